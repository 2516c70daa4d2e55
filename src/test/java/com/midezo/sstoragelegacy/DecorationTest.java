/*
 * Drives the decoration table end to end in a running world. openTable places and opens the table
 * and loads ingredients by shift-clicks, send pushes table settings as network messages, and
 * takeResult pulls the output slot and clears the carried stack. The tests check what a crafted
 * storage or a recorded paintbrush carries, and what each step takes from the table's slots and
 * stored parts. They also check that a paintbrush used in the world spends only items the painter
 * holds. The dye recipe is checked through the craft command, whose reply dyed parses, for
 * accepted and rejected grid layouts.
 */
package com.midezo.sstoragelegacy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midezo.sstoragelegacy.block.BarrelMaterial;
import com.midezo.sstoragelegacy.block.DecorationTableTileEntity;
import com.midezo.sstoragelegacy.common.gui.DecorationTableContainer;
import com.midezo.sstoragelegacy.init.ModContent;
import com.midezo.sstoragelegacy.item.BarrelMaterials;
import com.midezo.sstoragelegacy.item.PaintbrushItem;
import com.midezo.sstoragelegacy.item.StorageBlockItem;
import com.midezo.sstoragelegacy.item.StorageItemData;
import com.midezo.sstoragelegacy.network.DecorationTableMessage;
import com.midezo.sstoragelegacy.network.StoragePacketHandler;

import java.util.Collections;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import org.junit.jupiter.api.Test;

/** The decoration table, the paintbrush and dyeing a storage. */
class DecorationTest {
    /**
     * Registry name the tests expect as the trim material once stone is the decorative block.
     */
    private static final String STONE = "minecraft:stone";

    /** Places the table, opens it as a player would and fills it by shift-clicks from the inventory. */
    private static DecorationTableContainer openTable(EntityPlayerMP player, ItemStack... items) {
        // The table goes on top of the block at y 63, so it sits at y 64, which the next line
        // reads back.
        Launch.runCommand("sstoragedev place 0 63 0 up sstoragelegacy:decoration_table 0 stand");
        BlockPos pos = new BlockPos(0, 64, 0);
        IBlockState state = Launch.world.func_180495_p(pos);
        // Activating the block as the player is what puts the table container into the player's
        // open-container field; the cast below only holds if this opens the table.
        state.func_177230_c().func_180639_a(Launch.world, pos, state, player, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 0.5F, 0.5F);
        DecorationTableContainer container = (DecorationTableContainer) player.field_71070_bA;
        for (int i = 0; i < items.length; i++) {
            // Each item goes into inventory index i and is shift-clicked from container slot size
            // − 9 + i. This relies on the last nine container slots mapping to inventory indices
            // 0–8, so at most nine items may be passed.
            player.field_71071_by.func_70299_a(i, items[i]);
            container.func_184996_a(container.field_75151_b.size() - 9 + i, 0, ClickType.QUICK_MOVE, player);
        }
        // Set once the table is open: send() goes through sendToServer, and the tests expect its
        // messages to act on this player's table.
        SimpleNetworkWrapper.clientPlayer = player;
        return container;
    }

    /**
     * The tests read table state right after calling this, so they rely on the message being
     * handled before sendToServer returns.
     */
    private static void send(int action, int slot, int value) {
        StoragePacketHandler.INSTANCE.sendToServer(new DecorationTableMessage(action, slot, value));
    }

    private static ItemStack takeResult(EntityPlayerMP player, DecorationTableContainer container) {
        // Picking up the result slot is what pays for it; when the table cannot make the result,
        // the carried stack stays empty and so does the return value.
        container.func_184996_a(DecorationTableContainer.RESULT_SLOT, 0, ClickType.PICKUP, player);
        ItemStack taken = player.field_71071_by.func_70445_o();
        // Clearing the carried stack lets the next takeResult see only its own result.
        player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        return taken;
    }

    @Test
    void tableDecoratesBarrelAndConsumesIngredients() {
        Launch.start(false, true);
        EntityPlayerMP player = new EntityPlayerMP(Launch.world, "decorator");
        DecorationTableContainer container = openTable(player, new ItemStack(Blocks.STONE, 2),
                new ItemStack(Items.field_151100_aR, 1, 1), new ItemStack(ModContent.BARREL, 2));
        DecorationTableTileEntity tile = container.getTile();
        // Slot 4 is switched off inheriting the storage's own material, as the assertion below
        // confirms, so the stone in the decorative slot becomes the trim.
        send(DecorationTableMessage.INHERITANCE, 4, 0);
        send(DecorationTableMessage.MAIN_COLOR, 0, 0xFF0000);
        send(DecorationTableMessage.ACCENT_COLOR, 0, 0x00FF00);
        assertFalse(tile.isSlotMaterialInherited(4));
        // Ingredients in order: two stone, one dye with damage 1 and two barrels; one result
        // should use one of each kind.
        ItemStack result = takeResult(player, container);
        assertEquals(Item.func_150898_a(ModContent.BARREL), result.func_77973_b());
        assertEquals(Collections.singletonMap(BarrelMaterial.ALL_TRIM, STONE), BarrelMaterials.get(result));
        assertEquals(0xFF0000, StorageItemData.getMainColor(result));
        // The trim material covers the accent colour.
        assertEquals(-1, StorageItemData.getAccentColor(result));
        // Stone drops 2 → 1, the single dye is used up, barrels drop 2 → 1, and the one stone
        // turned into parts leaves 16 stored after this trim.
        assertEquals(1, tile.getDecorativeBlocks().getStackInSlot(0).func_190916_E());
        assertTrue(tile.getDyes().getStackInSlot(0).func_190926_b());
        assertEquals(1, tile.getStorageBlock().getStackInSlot(0).func_190916_E());
        assertEquals(Integer.valueOf(16), tile.getPartsStored().get(STONE));

        // The second barrel lacks red dye: the result stays in the table.
        assertEquals(Collections.singleton("dye_red"), tile.getMissingDyes());
        assertTrue(takeResult(player, container).func_190926_b());
        // The refused pickup leaves the remaining barrel in its slot.
        assertEquals(1, tile.getStorageBlock().getStackInSlot(0).func_190916_E());
        // Without the colour the stored parts pay for the trim, and no stone is used.
        send(DecorationTableMessage.MAIN_COLOR, 0, -1);
        // Stored parts drop 16 → 8, so one trim here costs 8 parts, while the decorative slot
        // keeps its single stone.
        assertEquals(STONE, BarrelMaterials.get(takeResult(player, container)).get(BarrelMaterial.ALL_TRIM));
        assertEquals(1, tile.getDecorativeBlocks().getStackInSlot(0).func_190916_E());
        assertEquals(Integer.valueOf(8), tile.getPartsStored().get(STONE));

        // Breaking the table drops what is left in its slots.
        Launch.runCommand("sstoragedev break 0 64 0");
        // Only the leftover stone is looked for among the spawned stacks.
        assertTrue(Launch.world.spawnedStacks.stream().anyMatch(stack -> stack.func_77973_b() == Item.func_150898_a(Blocks.STONE)));
    }

    @Test
    void paintbrushCopiesDesignAndPaintsOnlyWithItems() {
        Launch.start(false, true);
        EntityPlayerMP player = new EntityPlayerMP(Launch.world, "decorator");
        DecorationTableContainer container = openTable(player, new ItemStack(Blocks.STONE), new ItemStack(ModContent.PAINTBRUSH));
        send(DecorationTableMessage.INHERITANCE, 4, 0);
        send(DecorationTableMessage.MAIN_COLOR, 0, 0xFF0000);
        // Taking the result yields the brush itself, carrying the design, as the item check below
        // shows.
        ItemStack brush = takeResult(player, container);
        // Recording the design costs nothing.
        assertEquals(1, container.getTile().getDecorativeBlocks().getStackInSlot(0).func_190916_E());
        assertEquals(ModContent.PAINTBRUSH, brush.func_77973_b());

        // The barrel to paint sits at x 2, next to the table at x 0.
        Launch.runCommand("sstoragedev place 2 63 0 up sstoragelegacy:barrel 0 stand");
        BlockPos barrel = new BlockPos(2, 64, 0);
        // Placing the brush against the barrel at y 64 with the brush's tag applies the recorded
        // design; the same line is reused for both attempts.
        String paint = "sstoragedev place 2 64 0 up sstoragelegacy:paintbrush 0 stand " + brush.func_77978_p();
        // The assertions read this player's inventory and messages, so the paint command must act
        // through the same shared player for this world.
        FakePlayer painter = FakePlayerFactory.getMinecraft(Launch.world);
        painter.field_71071_by.func_70299_a(5, new ItemStack(Blocks.STONE, 3));
        Launch.runCommand(paint);
        // Without the dye the paint is refused with a single chat message.
        assertEquals(1, painter.receivedMessages.size());
        // getItemRequirements lists what is short; the first entry should be the dye with damage 1
        // that the red main colour needs.
        ItemStack lacking = PaintbrushItem.getItemRequirements(brush, painter, Launch.world, barrel).getItemsMissing().get(0);
        assertEquals(Items.field_151100_aR, lacking.func_77973_b());
        assertEquals(1, lacking.func_77960_j());
        // Nothing is applied and the three stone stay untouched, so an incomplete set of items
        // spends none of them.
        assertTrue(BarrelMaterials.get(ModContent.BARREL.getStorageStack(Launch.world, barrel)).isEmpty());
        assertEquals(3, painter.field_71071_by.func_70301_a(5).func_190916_E());

        // The missing dye in slot 6 completes the requirements for the same command.
        painter.field_71071_by.func_70299_a(6, new ItemStack(Items.field_151100_aR, 1, 1));
        Launch.runCommand(paint);
        ItemStack painted = ModContent.BARREL.getStorageStack(Launch.world, barrel);
        assertEquals(Collections.singletonMap(BarrelMaterial.ALL_TRIM, STONE), BarrelMaterials.get(painted));
        assertEquals(0xFF0000, StorageItemData.getMainColor(painted));
        // One stone and the one dye are spent: slot 5 goes 3 → 2 and slot 6 is emptied.
        assertEquals(2, painter.field_71071_by.func_70301_a(5).func_190916_E());
        assertTrue(painter.field_71071_by.func_70301_a(6).func_190926_b());
    }

    /** The tag of what `/sstoragedev craft` makes with the dye recipe, or null when that recipe makes nothing. */
    private static NBTTagCompound dyed(String grid) throws Exception {
        // The grid reads row-major, three cells per row, with "-" for an empty cell and
        // item@damage for a damaged item, as the layouts below show.
        String reply = Launch.runCommand("sstoragedev craft " + grid);
        int at = reply.indexOf("storage_dye -> ");
        // Parses from the first brace after the recipe name to the end of the reply; null means
        // the reply never mentions storage_dye.
        return at < 0 ? null : JsonToNBT.func_180713_a(reply.substring(reply.indexOf('{', at)).trim());
    }

    private static int color(EnumDyeColor dye) {
        // Uses the mod's own palette so the expectations follow it rather than fixed numbers.
        return StorageBlockItem.colorOf(dye);
    }

    @Test
    void dyesColourAStorageByTheirPlace() throws Exception {
        Launch.start(false, true);
        // Barrel at index 1, top middle, and dye at index 4, the centre, directly below it.
        NBTTagCompound below = dyed("- sstoragelegacy:barrel - - minecraft:dye@1");
        assertEquals(color(EnumDyeColor.RED), below.func_74762_e("mainColor"));
        // A dye below on its own colours both main and accent.
        assertEquals(color(EnumDyeColor.RED), below.func_74762_e("accentColor"));
        // Left sets the main colour, right the accent; each wins over the dye below.
        NBTTagCompound sides = dyed("minecraft:dye@11 sstoragelegacy:chest minecraft:dye@10 - minecraft:dye@1");
        assertEquals(color(EnumDyeColor.YELLOW), sides.func_74762_e("mainColor"));
        assertEquals(color(EnumDyeColor.LIME), sides.func_74762_e("accentColor"));
    }

    @Test
    void dyeRecipeRejectsOtherLayouts() throws Exception {
        Launch.start(false, true);
        // Dye above the barrel instead of below.
        assertNull(dyed("- minecraft:dye@1 - - sstoragelegacy:barrel"));
        // Barrel at centre index 4 and dye at index 8, bottom right rather than directly below.
        assertNull(dyed("- - - - sstoragelegacy:barrel - - - minecraft:dye@1"));
        // Barrel at index 2, the end of the top row, and dye at index 3, the start of the next
        // row: neighbours in the token list but not below, so rows must not wrap.
        assertNull(dyed("- - sstoragelegacy:barrel minecraft:dye@1"));
        // Two storages, with the dye below the first one.
        assertNull(dyed("sstoragelegacy:barrel sstoragelegacy:barrel - minecraft:dye@1"));
        // A non-dye item left of the barrel spoils an otherwise valid layout.
        assertNull(dyed("minecraft:stone sstoragelegacy:barrel - - minecraft:dye@1"));
        // A storage with no dye at all.
        assertNull(dyed("- sstoragelegacy:barrel"));
    }
}
