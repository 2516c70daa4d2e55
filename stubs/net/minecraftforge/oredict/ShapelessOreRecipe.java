// Stand-in for Minecraft 1.12.2 / Forge (not served here): a shapeless recipe with ore-name ingredients.
package net.minecraftforge.oredict;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.JsonContext;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ShapelessOreRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    protected ItemStack output;
    protected NonNullList<Ingredient> input;
    protected ResourceLocation group;

    public ShapelessOreRecipe(@Nullable ResourceLocation group, NonNullList<Ingredient> input, ItemStack result) {
        this.group = group;
        this.output = result.func_77946_l();
        this.input = input;
    }

    public static ShapelessOreRecipe factory(JsonContext context, JsonObject json) {
        NonNullList<Ingredient> input = NonNullList.func_191196_a();
        // An empty ingredients array is accepted here, unlike Forge, which throws a
        // JsonParseException for a shapeless recipe with no ingredients.
        for (JsonElement e : json.getAsJsonArray("ingredients")) {
            input.add(CraftingHelper.getIngredient(e, context));
        }
        String group = json.has("group") ? json.get("group").getAsString() : "";
        return new ShapelessOreRecipe(group.isEmpty() ? null : new ResourceLocation(group), input,
                CraftingHelper.getItemStack(json.getAsJsonObject("result"), context));
    }

    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            if (!inv.func_70301_a(i).func_190926_b()) {
                stacks.add(inv.func_70301_a(i));
            }
        }
        return stacks.size() == input.size() && assign(stacks, 0, new boolean[input.size()]);
    }

    private boolean assign(List<ItemStack> stacks, int index, boolean[] used) {
        if (index == stacks.size()) {
            return true;
        }
        for (int i = 0; i < input.size(); i++) {
            if (!used[i] && input.get(i).apply(stacks.get(index))) {
                used[i] = true;
                if (assign(stacks, index + 1, used)) {
                    return true;
                }
                used[i] = false;
            }
        }
        return false;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        return output.func_77946_l();
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        return width * height >= input.size();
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
}
