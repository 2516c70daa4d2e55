/*
 * Checks the mod's crafting recipes by filling a 3x3 crafting grid directly and asking the recipe
 * manager for a match. It covers tier upgrades that carry the stored contents over, the conversion
 * from a vanilla shulker box, barrel materials and the flat-top toggle, and it checks that names
 * and messages come out as readable text. The craft helper fills the grid from cell strings and
 * records the matched recipe in a static field, which the tests read right after each call. The
 * contents helper reads the "contents" tag of a crafted stack.
 */
package com.midezo.sstoragelegacy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midezo.sstoragelegacy.block.StorageTileEntity;
import com.midezo.sstoragelegacy.common.gui.StorageBlockContainer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** The recipes read from the mod's JSON through its factories, plus the flat-top toggle; and the lang file. */
class CraftingTest {
    /**
     * Short name for iron ingots, so the 3x3 grid calls stay readable.
     */
    private static final String I = "minecraft:iron_ingot";

    /** The recipe the last craft matched. */
    private static IRecipe recipe;

    /** Fills a 3x3 grid row by row ("-" empty, "name{nbt}") and crafts it the way the crafting table does. */
    private static ItemStack craft(String... cells) throws Exception {
        // InventoryCrafting needs a container to report to, and a minimal anonymous one is enough
        // for that. It refuses every player because no one interacts with it.
        InventoryCrafting inv = new InventoryCrafting(new Container() {
            @Override
            public boolean func_75145_c(EntityPlayer player) {
                return false;
            }
        }, 3, 3);
        // A call with fewer than nine cells fills only the first slots in row order; the rest of
        // the grid stays empty.
        for (int i = 0; i < cells.length; i++) {
            if (!"-".equals(cells[i])) {
                int brace = cells[i].indexOf('{');
                // The item name is the part of the cell before the first "{", and the rest, when
                // present, is parsed as the stack's NBT tag.
                ItemStack stack = new ItemStack(Item.func_111206_d(brace < 0 ? cells[i] : cells[i].substring(0, brace)));
                if (brace >= 0) {
                    stack.func_77982_d(JsonToNBT.func_180713_a(cells[i].substring(brace)));
                }
                inv.func_70299_a(i, stack);
            }
        }
        recipe = CraftingManager.func_192413_b(inv, Launch.world);
        return recipe == null ? ItemStack.field_190927_a : recipe.func_77572_b(inv);
    }

    private static String name(ItemStack stack) {
        return stack.func_190926_b() ? "none" : stack.func_77973_b().getRegistryName().toString();
    }

    private static NBTTagCompound contents(ItemStack stack) {
        return stack.func_77978_p().func_74775_l("contents");
    }

    @Test
    void shapedTierUpgradeKeepsContentsAndGrowsSlots() throws Exception {
        Launch.start(false, true);
        // A spruce barrel with 27 slots, one upgrade slot and 40 stone, held as a count that can
        // exceed one stack.
        String barrel = "sstoragelegacy:barrel{woodType:\"spruce\",contents:{numberOfInventorySlots:27,numberOfUpgradeSlots:1,"
                + "inventory:{Items:[{Slot:0,id:\"minecraft:stone\",Count:1b,realCount:40}]}}}";
        ItemStack out = craft(I, I, I, I, barrel, I, I, I, I);
        assertEquals("sstoragelegacy:iron_barrel", name(out));
        assertEquals("spruce", out.func_77978_p().func_74779_i("woodType"));
        // The upgrade grows the barrel from 27 to 54 inventory slots and from 1 to 2 upgrade
        // slots, while the wood type and the 40 stone carry over.
        assertEquals(54, contents(out).func_74762_e("numberOfInventorySlots"));
        assertEquals(2, contents(out).func_74762_e("numberOfUpgradeSlots"));
        assertEquals(40, contents(out).func_74775_l("inventory").func_150295_c("Items", 10).func_150305_b(0).func_74762_e("realCount"));
        // The storage must sit in the middle.
        assertEquals("none", name(craft(I, I, I, I, I, I, I, I, "sstoragelegacy:barrel")));
        // A packed double chest grows by twice the single step (27 to 54).
        ItemStack chest = craft(I, I, I, I, "sstoragelegacy:chest{doubleChest:1b,packed:1b,contents:{numberOfInventorySlots:54,"
                + "inventory:{Items:[{Slot:40,id:\"minecraft:dirt\",Count:3b}]}}}", I, I, I, I);
        assertEquals("sstoragelegacy:iron_chest", name(chest));
        // The packed double chest starts at 54 slots and grows by 54, twice the single step of 27,
        // giving 108. Its item in slot 40 keeps that slot.
        assertEquals(108, contents(chest).func_74762_e("numberOfInventorySlots"));
        assertEquals(40, contents(chest).func_74775_l("inventory").func_150295_c("Items", 10).func_150305_b(0).func_74762_e("Slot"));
    }

    @Test
    void shapelessTierUpgradeKeepsContents() throws Exception {
        Launch.start(false, true);
        // The iron block sits in the first cell and the shulker box in the last, so the two inputs
        // may be anywhere in the grid.
        ItemStack out = craft("minecraft:iron_block", "-", "-", "-", "-", "-", "-", "-",
                "sstoragelegacy:shulker_box{contents:{numberOfInventorySlots:27,inventory:{Items:[{Slot:0,id:\"minecraft:dirt\",Count:5b}]}}}");
        assertEquals("sstoragelegacy:iron_shulker_box", name(out));
        assertEquals(54, contents(out).func_74762_e("numberOfInventorySlots"));
        assertEquals(5, contents(out).func_74775_l("inventory").func_150295_c("Items", 10).func_150305_b(0).func_74762_e("Count"));
        // Without a tag the result is a plain new storage.
        assertNull(craft("sstoragelegacy:shulker_box", "minecraft:iron_block").func_77978_p());
    }

    @Test
    void shulkerBoxFromVanillaKeepsColourContentsAndName() {
        Launch.start(false, true);
        // Crafts a red vanilla shulker box that holds seven diamonds and carries a custom name;
        // the reply lists the result's tag.
        String reply = Launch.runCommand("sstoragedev craft minecraft:red_shulker_box{BlockEntityTag:{Items:[{Slot:3b,"
                + "id:\"minecraft:diamond\",Count:7b}]},display:{Name:\"Loot\"}}");
        assertTrue(reply.contains("-> 1xsstoragelegacy:shulker_box"), reply);
        assertTrue(reply.contains("id:\"minecraft:diamond\"") && reply.contains("Count:7b"), reply);
        assertTrue(reply.contains("display:{Name:\"Loot\"}"), reply);
        // Both colours are expected to equal 0xB02E26.
        assertTrue(reply.contains("mainColor:" + 0xB02E26) && reply.contains("accentColor:" + 0xB02E26), reply);
        // Purple is the default look: no colours are set.
        assertTrue(Launch.runCommand("sstoragedev craft minecraft:purple_shulker_box").endsWith("-> 1xsstoragelegacy:shulker_box null"));
    }

    @Test
    void barrelMaterialsFollowTheGridPosition() throws Exception {
        Launch.start(false, true);
        // Stone in the top middle cell, right above the barrel in the centre, sets the "all"
        // material.
        ItemStack out = craft("-", "minecraft:stone", "-", "-", "sstoragelegacy:barrel");
        assertEquals("sstoragelegacy:barrel_material", recipe.getRegistryName().toString());
        assertEquals("minecraft:stone", out.func_77978_p().func_74775_l("materials").func_74779_i("all"));
        // The iron block in the cell to the barrel's right sets the "side_trim" material.
        ItemStack side = craft("sstoragelegacy:barrel", "minecraft:iron_block");
        assertEquals("minecraft:iron_block", side.func_77978_p().func_74775_l("materials").func_74779_i("side_trim"));
        // Refused: two barrels, a block with a tile entity, a material two slots away, and the
        // left and middle slots below the barrel together.
        assertEquals("none", name(craft("sstoragelegacy:barrel", "minecraft:stone", "sstoragelegacy:barrel")));
        assertEquals("none", name(craft("sstoragelegacy:barrel", "minecraft:chest")));
        assertEquals("none", name(craft("sstoragelegacy:barrel", "-", "minecraft:stone")));
        // Barrel in the top middle, with stone in both the left and the middle cells of the row
        // below.
        assertEquals("none", name(craft("-", "sstoragelegacy:barrel", "-", "minecraft:stone", "minecraft:stone")));
    }

    @Test
    void flatTopToggleAndController() throws Exception {
        Launch.start(false, true);
        // A lone barrel in the grid sets its flat-top flag.
        ItemStack flat = craft("-", "-", "-", "-", "sstoragelegacy:barrel");
        assertTrue(flat.func_77978_p().func_74767_n("flatTop"));
        ItemStack back = craft("sstoragelegacy:barrel{flatTop:1b}");
        // Crafting a flat-top barrel again turns the flag off. The check passes whether the result
        // has no tag at all or holds a false flag.
        assertFalse(back.func_77942_o() && back.func_77978_p().func_74767_n("flatTop"));
        // Only a lone barrel toggles.
        assertEquals("none", name(craft("sstoragelegacy:chest")));
        ItemStack controller = craft(I, "minecraft:redstone", I, "minecraft:redstone", "sstoragelegacy:barrel",
                "minecraft:redstone", I, "minecraft:redstone", I);
        assertEquals("sstoragelegacy:controller", name(controller));
        // The controller recipe is looked up again by the name of the matched recipe, and has to
        // be a shaped one.
        assertTrue(ForgeRegistries.RECIPES.getValue(recipe.getRegistryName()) instanceof net.minecraftforge.common.crafting.IShapedRecipe);
    }

    @Test
    void namesTitlesAndMessagesReadAsText() {
        Launch.start(false, true);
        // A display name holding the mod id or a "%" means a missing or unfilled translation.
        for (Item item : ForgeRegistries.ITEMS.getValuesCollection()) {
            String shown = item.func_77653_i(new ItemStack(item));
            assertFalse(shown.contains("sstoragelegacy") || shown.contains("%"), shown);
        }
        Launch.runCommand("sstoragedev place 0 63 0 up sstoragelegacy:nether_star_barrel 0 stand {woodType:\"spruce\"}");
        // 9000 stone is more than the barrel may drop as items, so the plain break below is
        // refused.
        Launch.runCommand("sstoragedev insert 0 64 0 minecraft:stone 9000");
        EntityPlayer player = FakePlayerFactory.getMinecraft(Launch.world);
        StorageTileEntity te = (StorageTileEntity) Launch.world.func_175625_s(new BlockPos(0, 64, 0));
        assertEquals("Spruce Nether Star Barrel", new StorageBlockContainer(player, te).getStorageTitle());
        assertTrue(Launch.runCommand("sstoragedev break 0 64 0").contains("refused"));
        // The refusal reaches the player as the last chat message the fake player received.
        ITextComponent message = player.receivedMessages.get(player.receivedMessages.size() - 1);
        assertEquals("Spruce Nether Star Barrel holds too many items to drop (528 item entities), use Packing Tape to pack it first",
                message.func_150254_d());
    }
}
