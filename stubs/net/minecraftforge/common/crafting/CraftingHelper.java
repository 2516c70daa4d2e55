// Stand-in for Minecraft 1.12.2 / Forge (not served here): recipe JSON and shape helpers.
package net.minecraftforge.common.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTException;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.OreIngredient;

public class CraftingHelper {
    public static class ShapedPrimer {
        public int height;
        public int width;
        public boolean mirrored;
        public NonNullList<Ingredient> input;
    }

    public static ShapedPrimer primer(int width, int height, boolean mirrored, NonNullList<Ingredient> input) {
        ShapedPrimer primer = new ShapedPrimer();
        primer.width = width;
        primer.height = height;
        primer.mirrored = mirrored;
        primer.input = input;
        return primer;
    }

    private static ShapedPrimer shape(List<String> rows, Map<Character, Ingredient> key, boolean mirrored) {
        // Width comes from the first row only; Forge requires rows of equal width, while here
        // shorter later rows throw and longer ones are cut.
        int width = rows.isEmpty() ? 0 : rows.get(0).length();
        NonNullList<Ingredient> input = NonNullList.func_191197_a(width * rows.size(), Ingredient.field_193370_a);
        for (int y = 0; y < rows.size(); y++) {
            for (int x = 0; x < width; x++) {
                char c = rows.get(y).charAt(x);
                if (c != ' ') {
                    Ingredient ingredient = key.get(c);
                    if (ingredient == null) {
                        throw new JsonParseException("Pattern key '" + c + "' is not defined");
                    }
                    input.set(x + y * width, ingredient);
                }
            }
        }
        return primer(width, rows.size(), mirrored, input);
    }

    public static ShapedPrimer parseShaped(JsonObject json, JsonContext context) {
        Map<Character, Ingredient> key = new HashMap<>();
        // Only each key's first character is used; Forge rejects longer keys, this stub does not.
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("key").entrySet()) {
            key.put(e.getKey().charAt(0), getIngredient(e.getValue(), context));
        }
        List<String> rows = new ArrayList<>();
        for (JsonElement row : json.getAsJsonArray("pattern")) {
            rows.add(row.getAsString());
        }
        return shape(rows, key, json.has("mirrored") && json.get("mirrored").getAsBoolean());
    }

    public static Ingredient getIngredient(JsonElement json, JsonContext context) {
        if (json.isJsonArray()) {
            List<ItemStack> stacks = new ArrayList<>();
            for (JsonElement e : (JsonArray) json) {
                stacks.addAll(List.of(getIngredient(e, context).func_193365_a()));
            }
            return Ingredient.func_193369_a(stacks.toArray(new ItemStack[0]));
        }
        JsonObject obj = json.getAsJsonObject();
        // Only forge:ore_dict is recognized; Forge fails on unknown ingredient types, whereas here
        // they are read as plain items.
        if (obj.has("type") && "forge:ore_dict".equals(obj.get("type").getAsString())) {
            return new OreIngredient(obj.get("ore").getAsString());
        }
        ItemStack stack = getItemStack(obj, context);
        if (!obj.has("data")) {
            stack.setItemDamage(OreDictionary.WILDCARD_VALUE);
        }
        return Ingredient.func_193369_a(stack);
    }

    public static ItemStack getItemStack(JsonObject json, JsonContext context) {
        String name = context.appendModId(json.get("item").getAsString());
        Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(name));
        if (item == null) {
            throw new JsonParseException("Unknown item '" + name + "'");
        }
        ItemStack stack = new ItemStack(item, json.has("count") ? json.get("count").getAsInt() : 1, json.has("data") ? json.get("data").getAsInt() : 0);
        if (json.has("nbt")) {
            JsonElement nbt = json.get("nbt");
            try {
                stack.func_77982_d(JsonToNBT.func_180713_a(nbt.isJsonObject() ? nbt.toString() : nbt.getAsString()));
            } catch (NBTException e) {
                throw new JsonParseException("Bad nbt in " + name, e);
            }
        }
        return stack;
    }
}
