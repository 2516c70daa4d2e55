// Stand-in for Minecraft 1.12.2 / Forge (not served here): a shaped recipe with ore-name ingredients.
package net.minecraftforge.oredict;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.IShapedRecipe;
import net.minecraftforge.common.crafting.JsonContext;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ShapedOreRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IShapedRecipe {
    protected ItemStack output;
    protected NonNullList<Ingredient> input;
    protected int width;
    protected int height;
    protected boolean mirrored;
    protected ResourceLocation group;

    public ShapedOreRecipe(@Nullable ResourceLocation group, ItemStack result, CraftingHelper.ShapedPrimer primer) {
        this.group = group;
        this.output = result.func_77946_l();
        this.width = primer.width;
        this.height = primer.height;
        this.mirrored = primer.mirrored;
        this.input = primer.input;
    }

    public static ShapedOreRecipe factory(JsonContext context, JsonObject json) {
        String group = json.has("group") ? json.get("group").getAsString() : "";
        return new ShapedOreRecipe(group.isEmpty() ? null : new ResourceLocation(group),
                CraftingHelper.getItemStack(json.getAsJsonObject("result"), context), CraftingHelper.parseShaped(json, context));
    }

    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world) {
        for (int x = 0; x <= inv.func_174922_i() - width; x++) {
            for (int y = 0; y <= inv.func_174923_h() - height; y++) {
                if (matchesAt(inv, x, y, false) || mirrored && matchesAt(inv, x, y, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matchesAt(InventoryCrafting inv, int startX, int startY, boolean mirror) {
        for (int x = 0; x < inv.func_174922_i(); x++) {
            for (int y = 0; y < inv.func_174923_h(); y++) {
                int sx = x - startX, sy = y - startY;
                Ingredient target = Ingredient.field_193370_a;
                if (sx >= 0 && sy >= 0 && sx < width && sy < height) {
                    target = input.get((mirror ? width - sx - 1 : sx) + sy * width);
                }
                if (!target.apply(inv.func_70463_b(x, y))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        return output.func_77946_l();
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        return width >= this.width && height >= this.height;
    }

    @Override
    public ItemStack func_77571_b() {
        return output;
    }

    @Override
    public NonNullList<Ingredient> func_192400_c() {
        return input;
    }

    @Override
    public String func_193358_e() {
        return group == null ? "" : group.toString();
    }

    @Override
    public int getRecipeWidth() {
        return width;
    }

    @Override
    public int getRecipeHeight() {
        return height;
    }
}
