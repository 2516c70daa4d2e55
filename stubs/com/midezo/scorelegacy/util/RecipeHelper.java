// Replacement for the absent library mod com.midezo.scorelegacy: compacting and uncompacting through the crafting recipes.
package com.midezo.scorelegacy.util;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.items.ItemHandlerHelper;

public final class RecipeHelper {
    public enum CompactingShape {
        TWO_BY_TWO,
        THREE_BY_THREE,
        TWO_BY_TWO_UNCRAFTABLE,
        THREE_BY_THREE_UNCRAFTABLE
    }

    public static class CompactingResult {
        private final ItemStack result;

        public CompactingResult(ItemStack result) {
            this.result = result;
        }

        public ItemStack getResult() {
            return result.func_77946_l();
        }
    }

    public static class UncompactingResult {
        private final ItemStack result;
        private final CompactingShape compactUsingShape;

        public UncompactingResult(ItemStack result, CompactingShape compactUsingShape) {
            this.result = result;
            this.compactUsingShape = compactUsingShape;
        }

        public ItemStack getResult() {
            return result.func_77946_l();
        }

        public CompactingShape getCompactUsingShape() {
            return compactUsingShape;
        }
    }

    private static final Map<List<Object>, ItemStack> CRAFT_CACHE = new HashMap<>();
    private static final Map<ItemStackKey, Optional<UncompactingResult>> UNCOMPACTING_CACHE = new HashMap<>();
    private static Supplier<String[]> alwaysCompacted = () -> new String[0];

    private RecipeHelper() {}

    public static void addAlwaysCompactedSource(Supplier<String[]> patterns) {
        alwaysCompacted = patterns;
    }

    /** The result of a size x size grid filled with the item (size 1 is the item alone); empty when none. */
    private static ItemStack craft(ItemStack item, int size) {
        ItemStack one = ItemHandlerHelper.copyStackWithSize(item, 1);
        return CRAFT_CACHE.computeIfAbsent(Arrays.asList(new ItemStackKey(item), size), k -> {
            InventoryCrafting grid = new InventoryCrafting(new Container() {
                @Override
                public boolean func_75145_c(EntityPlayer player) {
                    return false;
                }
            }, size, size);
            for (int i = 0; i < size * size; i++) {
                grid.func_70299_a(i, one.func_77946_l());
            }
            IRecipe recipe = CraftingManager.func_192413_b(grid, null);
            return recipe == null ? ItemStack.field_190927_a : recipe.func_77572_b(grid);
        }).func_77946_l();
    }

    private static boolean isAlwaysCompacted(ItemStack item) {
        String name = String.valueOf(item.func_77973_b().getRegistryName());
        for (String pattern : alwaysCompacted.get()) {
            String namePart = pattern;
            int at = pattern.lastIndexOf('@');
            if (at >= 0) {
                namePart = pattern.substring(0, at);
                if (!pattern.substring(at + 1).equals(String.valueOf(item.func_77960_j()))) {
                    continue;
                }
            }
            if (namePart.endsWith("*") ? name.startsWith(namePart.substring(0, namePart.length() - 1)) : name.equals(namePart)) {
                return true;
            }
        }
        return false;
    }

    public static Set<CompactingShape> getItemCompactingShapes(ItemStack item) {
        Set<CompactingShape> shapes = EnumSet.noneOf(CompactingShape.class);
        if (item.func_190926_b()) {
            return shapes;
        }
        boolean always = isAlwaysCompacted(item);
        for (int size = 3; size >= 2; size--) {
            ItemStack result = craft(item, size);
            if (result.func_190926_b()) {
                continue;
            }
            shapes.add(size == 3 ? CompactingShape.THREE_BY_THREE : CompactingShape.TWO_BY_TWO);
            ItemStack back = craft(result, 1);
            if (always || (back.func_190916_E() == size * size && ItemHandlerHelper.canItemStacksStack(ItemHandlerHelper.copyStackWithSize(back, 1), ItemHandlerHelper.copyStackWithSize(item, 1)))) {
                shapes.add(size == 3 ? CompactingShape.THREE_BY_THREE_UNCRAFTABLE : CompactingShape.TWO_BY_TWO_UNCRAFTABLE);
            }
        }
        return shapes;
    }

    public static CompactingResult getCompactingResult(ItemStack item, int gridSize) {
        return new CompactingResult(item.func_190926_b() ? ItemStack.field_190927_a : craft(item, gridSize));
    }

    @Nullable
    public static UncompactingResult getUncompactingResult(ItemStack item) {
        if (item.func_190926_b()) {
            return null;
        }
        return UNCOMPACTING_CACHE.computeIfAbsent(new ItemStackKey(item), k -> {
            ItemStack result = craft(item, 1);
            int count = result.func_190916_E();
            if (result.func_190926_b() || (count != 4 && count != 9)) {
                return Optional.empty();
            }
            ItemStack back = craft(result, count == 9 ? 3 : 2);
            if (back.func_190926_b() || !ItemHandlerHelper.canItemStacksStack(ItemHandlerHelper.copyStackWithSize(back, 1), ItemHandlerHelper.copyStackWithSize(item, 1))) {
                return Optional.empty();
            }
            return Optional.of(new UncompactingResult(ItemHandlerHelper.copyStackWithSize(result, 1),
                    count == 9 ? CompactingShape.THREE_BY_THREE_UNCRAFTABLE : CompactingShape.TWO_BY_TWO_UNCRAFTABLE));
        }).orElse(null);
    }
}
