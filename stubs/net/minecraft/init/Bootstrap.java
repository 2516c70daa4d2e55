// Stand-in for Minecraft 1.12.2 / Forge (not served here): registers the vanilla blocks, items and ore names.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.item.crafting.ShapelessRecipes;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.oredict.OreDictionary;

public class Bootstrap {
    private static boolean registered;

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;
        // Only these blocks and items are registered here; the game's bootstrap registers every
        // vanilla one.
        block("air", Blocks.AIR, Items.AIR);
        block("stone", Blocks.STONE, null);
        block("dirt", Blocks.field_150346_d, null);
        block("cobblestone", Blocks.COBBLESTONE, null);
        block("planks", Blocks.PLANKS, null).setHasSubtypes(true);
        block("log", Blocks.LOG, null);
        block("glass", Blocks.GLASS, null);
        block("iron_block", Blocks.IRON_BLOCK, null);
        block("gold_block", Blocks.GOLD_BLOCK, null);
        block("diamond_block", Blocks.DIAMOND_BLOCK, null);
        block("obsidian", Blocks.OBSIDIAN, null);
        block("redstone_block", Blocks.REDSTONE_BLOCK, null);
        block("chest", Blocks.field_150486_ae, null);
        block("trapped_chest", Blocks.TRAPPED_CHEST, null);
        block("hopper", Blocks.HOPPER, null);
        for (EnumDyeColor color : EnumDyeColor.values()) {
            // Each box is a plain block item limited to one per stack; the game uses a dedicated
            // shulker box item class.
            Item box = block(color.func_176610_l() + "_shulker_box", Blocks.SHULKER_BOXES[color.ordinal()], null).func_77625_d(1);
            OreDictionary.registerOre("dye" + oreColor(color), new ItemStack(Items.field_151100_aR, 1, color.getDyeDamage()));
            OreDictionary.registerOre("shulkerBox", box);
        }
        item("diamond", Items.field_151045_i, "gemDiamond");
        item("dye", Items.field_151100_aR, null).setHasSubtypes(true);
        item("iron_ingot", Items.IRON_INGOT, "ingotIron");
        item("iron_pickaxe", new ItemPickaxe(), null);
        item("gold_ingot", Items.GOLD_INGOT, "ingotGold");
        item("stick", Items.STICK, "stickWood");
        item("redstone", Items.REDSTONE, "dustRedstone");
        item("emerald", Items.EMERALD, "gemEmerald");
        item("paper", Items.PAPER, "paper");
        item("string", Items.STRING, "string");
        item("slime_ball", Items.SLIME_BALL, "slimeball");
        item("ender_pearl", Items.ENDER_PEARL, "enderpearl");
        item("coal", Items.COAL, null);
        Item nugget = item("iron_nugget", new Item(), "nuggetIron");
        compacting("iron_nugget", nugget, Items.IRON_INGOT);
        compacting("iron_ingot", Items.IRON_INGOT, Item.func_150898_a(Blocks.IRON_BLOCK));
        // Glowstone has only the 2x2 recipe; its way back is a configured decompression of the mod.
        Item dust = item("glowstone_dust", new Item(), "dustGlowstone");
        // The glowstone block is built with the ground material here, where the game's uses glass.
        ForgeRegistries.RECIPES.register(new ShapedRecipes("", 2, 2, NonNullList.func_191197_a(4, Ingredient.func_193369_a(new ItemStack(dust))),
                new ItemStack(block("glowstone", new Block(Material.GROUND), null))).setRegistryName(new ResourceLocation("glowstone")));
        for (EnumDyeColor color : EnumDyeColor.values()) {
            OreDictionary.registerOre("dye", new ItemStack(Items.field_151100_aR, 1, color.getDyeDamage()));
        }
        String[] ores = {"stone", "stone", "dirt", "dirt", "cobblestone", "cobblestone", "planks", "plankWood", "log", "logWood",
            "glass", "blockGlass", "iron_block", "blockIron", "gold_block", "blockGold", "diamond_block", "blockDiamond",
            "obsidian", "obsidian", "redstone_block", "blockRedstone", "chest", "chest", "chest", "chestWood",
            "trapped_chest", "chest", "trapped_chest", "chestTrapped"};
        // The game's smelting calls also pass an experience reward for each recipe; these pass
        // none.
        FurnaceRecipes.instance().addSmeltingRecipe(new ItemStack(Blocks.COBBLESTONE), new ItemStack(Blocks.STONE));
        FurnaceRecipes.instance().addSmeltingRecipe(new ItemStack(Blocks.LOG, 1, OreDictionary.WILDCARD_VALUE), new ItemStack(Items.COAL, 1, 1));
        // The stonecutter's blocks (the first five have variants), a raw food and an ore, each cooked in the furnace.
        String[] stonecut = {"stone_slab", "stonebrick", "sandstone", "quartz_block", "cobblestone_wall", "stone_stairs",
            "stone_brick_stairs", "sandstone_stairs", "brick_block", "brick_stairs", "quartz_stairs"};
        for (int i = 0; i < stonecut.length; i++) {
            block(stonecut[i], new Block(Material.field_151576_e), null).setHasSubtypes(i < 5);
        }
        FurnaceRecipes.instance().addSmeltingRecipe(new ItemStack(item("beef", new Item(), null)), new ItemStack(item("cooked_beef", new Item(), null)));
        FurnaceRecipes.instance().addSmeltingRecipe(new ItemStack(block("iron_ore", new Block(Material.field_151576_e), null)), new ItemStack(Items.IRON_INGOT));
        for (int i = 0; i < ores.length; i += 2) {
            OreDictionary.registerOre(ores[i + 1], Item.field_150901_e.func_82594_a(new ResourceLocation(ores[i])));
        }
    }

    private static String oreColor(EnumDyeColor color) {
        String name = color == EnumDyeColor.SILVER ? "light_gray" : color.func_176610_l();
        StringBuilder s = new StringBuilder();
        for (String part : name.split("_")) {
            s.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return s.toString();
    }

    /** The vanilla pair: nine small make one big (3x3), one big gives nine small back. */
    private static void compacting(String name, Item small, Item big) {
        Ingredient one = Ingredient.func_193369_a(new ItemStack(small));
        ForgeRegistries.RECIPES.register(new ShapedRecipes("", 3, 3, NonNullList.func_191197_a(9, one), new ItemStack(big)).setRegistryName(new ResourceLocation(name + "_to_" + big.getRegistryName().func_110623_a())));
        ForgeRegistries.RECIPES.register(new ShapelessRecipes("", new ItemStack(small, 9), NonNullList.func_193580_a(Ingredient.field_193370_a, Ingredient.func_193369_a(new ItemStack(big)))).setRegistryName(new ResourceLocation(name + "_from_" + big.getRegistryName().func_110623_a())));
    }

    private static Item block(String name, Block block, Item item) {
        block.setRegistryName(new ResourceLocation(name));
        block.func_149663_c(name);
        ForgeRegistries.BLOCKS.register(block);
        return item(name, item == null ? new ItemBlock(block) : item, null);
    }

    private static Item item(String name, Item item, String ore) {
        item.setRegistryName(new ResourceLocation(name)).func_77655_b(name);
        ForgeRegistries.ITEMS.register(item);
        if (ore != null) {
            OreDictionary.registerOre(ore, item);
        }
        return item;
    }
}
