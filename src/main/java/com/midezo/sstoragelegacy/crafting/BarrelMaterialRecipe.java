/*
 * Turns one barrel plus surrounding material items in a crafting grid into a copy of that barrel
 * with updated part materials. The match check scans the grid once. It requires exactly one
 * barrel, only items that have a material name, all of them inside the 3x3 block centred on the
 * barrel, and limits on how many sit in each row. The result step finds the barrel again and
 * expands its stored materials. Each surrounding item then overwrites the parts that its position
 * maps to through getMaterialsAt, and the gaps are filled from defaults before the map is
 * compacted and written back.
 */
package com.midezo.sstoragelegacy.crafting;

import com.midezo.sstoragelegacy.block.BarrelBlock;
import com.midezo.sstoragelegacy.block.BarrelMaterial;
import com.midezo.sstoragelegacy.block.LimitedBarrelBlock;
import com.midezo.sstoragelegacy.item.BarrelMaterials;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;
import net.minecraftforge.registries.IForgeRegistryEntry;

import static com.midezo.sstoragelegacy.block.BarrelMaterial.*;

public class BarrelMaterialRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    /**
     * Resolves the stack's item to its block; only the two barrel block classes count as a barrel.
     */
    private static boolean isBarrel(ItemStack stack) {
        final Block block = Block.func_149634_a(stack.func_77973_b());
        return block instanceof BarrelBlock || block instanceof LimitedBarrelBlock;
    }

    @Override
    public boolean func_77569_a(@Nonnull InventoryCrafting inv, @Nonnull World world) {
        // A value of -1 means no barrel has been seen yet, which also lets a second barrel be
        // detected and rejected.
        int barrelRow = -1;
        int barrelCol = -1;

        // Bounding box of all material slots, started inverted so that the first material sets all
        // four bounds.
        int minRow = Integer.MAX_VALUE;
        int minCol = Integer.MAX_VALUE;
        int maxRow = Integer.MIN_VALUE;
        int maxCol = Integer.MIN_VALUE;

        // Material count per row index; rows that are absent read as 0.
        final Map<Integer, Integer> blocksPerRow = new HashMap<>();

        for (int row = 0; row < inv.func_174923_h(); row++) {
            for (int col = 0; col < inv.func_174922_i(); col++) {
                final ItemStack stack = inv.func_70463_b(col, row);

                if (stack.func_190926_b())
                    continue;

                // A second barrel anywhere rejects the whole grid.
                if (isBarrel(stack)) {
                    if (barrelRow >= 0)
                        return false;

                    barrelRow = row;
                    barrelCol = col;
                }
                else {
                    // Any non-barrel item without a material name rejects the grid.
                    if (BarrelMaterials.getMaterialName(stack) == null)
                        return false;

                    // The scan runs row by row, left to right, so a non-zero count on reaching the
                    // barrel's column in a lower row means a material already sits to the left.
                    // For example, with the barrel at row 0, col 1 and materials at row 1, cols 0
                    // and 1, the second one is rejected. Before the barrel is found barrelCol is
                    // -1, so this never fires early.
                    if (barrelCol == col && barrelRow < row && blocksPerRow.getOrDefault(row, 0) > 0)
                        return false; // Below the barrel, the middle slot can't be combined with the one to its left

                    blocksPerRow.merge(row, 1, Integer::sum);

                    minRow = Math.min(minRow, row);
                    minCol = Math.min(minCol, col);
                    maxRow = Math.max(maxRow, row);
                    maxCol = Math.max(maxCol, col);
                }
            }
        }

        // Needs a barrel and at least one material, all within one row and one column of the
        // barrel. At most 3 materials may sit in the row above, and at most 2 in the barrel's row
        // and in the row below.
        return barrelRow >= 0 && !blocksPerRow.isEmpty()
                && minRow >= barrelRow - 1 && maxRow <= barrelRow + 1
                && minCol >= barrelCol - 1 && maxCol <= barrelCol + 1
                && blocksPerRow.getOrDefault(barrelRow - 1, 0) <= 3
                && blocksPerRow.getOrDefault(barrelRow, 0) <= 2
                && blocksPerRow.getOrDefault(barrelRow + 1, 0) <= 2;
    }

    @Override
    @Nonnull
    public ItemStack func_77572_b(@Nonnull InventoryCrafting inv) {
        // The position is found again here, because nothing is kept from the match check; the
        // outer loop condition stops the scan once the inner break has found a barrel.
        int barrelRow = -1;
        int barrelCol = -1;
        ItemStack barrel = ItemStack.field_190927_a;

        for (int row = 0; row < inv.func_174923_h() && barrel.func_190926_b(); row++) {
            for (int col = 0; col < inv.func_174922_i(); col++) {
                final ItemStack stack = inv.func_70463_b(col, row);

                if (isBarrel(stack)) {
                    barrelRow = row;
                    barrelCol = col;
                    // The grid stack is copied and its count set to 1, so one barrel is produced
                    // even if the slot holds more.
                    barrel = stack.func_77946_l();
                    barrel.func_190920_e(1);
                    break;
                }
            }
        }

        // With no barrel in the grid there is no result.
        if (barrel.func_190926_b())
            return ItemStack.field_190927_a;

        // Starts from the barrel's existing materials, expanded, so that parts with no material
        // item placed next to them keep their current value.
        final Map<BarrelMaterial, String> materials = new EnumMap<>(BarrelMaterial.class);
        materials.putAll(BarrelMaterials.uncompact(BarrelMaterials.get(barrel)));

        for (int row = 0; row < inv.func_174923_h(); row++) {
            for (int col = 0; col < inv.func_174922_i(); col++) {
                final ItemStack stack = inv.func_70463_b(col, row);
                // The barrel's own slot and empty slots give null and are skipped, as are items
                // with no material name.
                final String material = row == barrelRow && col == barrelCol || stack.func_190926_b()
                        ? null : BarrelMaterials.getMaterialName(stack);

                if (material == null)
                    continue;

                // The first part listed for a position is always overwritten; the rest are set
                // only where no value exists yet, whether it came from the barrel's data or from
                // an earlier slot. So a top-left item sets TOP before the top-middle item is
                // reached, and the top-middle item then only sets TOP_INNER_TRIM.
                boolean first = true;
                for (BarrelMaterial barrelMaterial : getMaterialsAt(row, col, barrelRow, barrelCol)) {
                    if (first || !materials.containsKey(barrelMaterial))
                        materials.put(barrelMaterial, material);

                    first = false;
                }
            }
        }
        // Defaults are filled in before compacting; the compacted map is stored on the barrel
        // before covered tints are removed from it.
        BarrelMaterials.fillEmptyFromDefaults(materials);

        final Map<BarrelMaterial, String> compacted = BarrelMaterials.compact(materials);
        BarrelMaterials.set(barrel, compacted);
        BarrelMaterials.removeCoveredTints(barrel, compacted);

        return barrel;
    }

    /**
     * Maps a slot's position relative to the barrel to the parts it supplies, with the
     * always-overwritten part first. Left maps to base parts, right to trim parts, and the middle
     * column above and below supplies several parts.
     */
    private static List<BarrelMaterial> getMaterialsAt(int row, int col, int barrelRow, int barrelCol) {
        if (row < barrelRow) // Above
            return col < barrelCol ? Collections.singletonList(TOP)
                    : col == barrelCol ? Arrays.asList(TOP_INNER_TRIM, TOP, TOP_TRIM)
                    : Collections.singletonList(TOP_TRIM);

        if (row == barrelRow) // Side
            return Collections.singletonList(col < barrelCol ? SIDE : SIDE_TRIM);

        // Below
        return col < barrelCol ? Collections.singletonList(BOTTOM)
                : col == barrelCol ? Arrays.asList(BOTTOM, BOTTOM_TRIM)
                : Collections.singletonList(BOTTOM_TRIM);
    }

    /**
     * Needs at least two slots, since a barrel and at least one material are required; a 1x1 grid
     * gives 1 and fails.
     */
    @Override
    public boolean func_194133_a(int width, int height) {
        return width * height > 1;
    }

    @Override
    @Nonnull
    public ItemStack func_77571_b() {
        // There is no fixed output, because the result depends on the grid.
        return ItemStack.field_190927_a;
    }

    @Override
    public boolean func_192399_d() {
        return true;
    }

    /**
     * The JSON is ignored; every entry yields a new recipe with identical behaviour.
     */
    public static class Factory implements IRecipeFactory {
        @Override
        public IRecipe parse(JsonContext context, JsonObject json) {
            return new BarrelMaterialRecipe();
        }
    }
}
