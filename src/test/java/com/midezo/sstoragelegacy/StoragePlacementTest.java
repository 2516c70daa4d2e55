/*
 * Drives placing, breaking, packing and chest pairing through the dev command, then reads the
 * world back: block-state properties, the storage tiles, and the item stacks the world recorded as
 * spawned. items and spawned sum stack counts, so whole contents and whole spills compare as
 * single numbers. The shared fake player from FakePlayerFactory collects the chat messages for
 * refused breaks. For the shulker-box break, a flag on its capabilities is set and cleared again
 * afterwards.
 */
package com.midezo.sstoragelegacy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midezo.sstoragelegacy.block.BarrelBlock;
import com.midezo.sstoragelegacy.block.BarrelTileEntity;
import com.midezo.sstoragelegacy.block.ChestBlock;
import com.midezo.sstoragelegacy.block.ShulkerBoxBlock;
import com.midezo.sstoragelegacy.block.StorageTileEntity;
import com.midezo.sstoragelegacy.block.WoodType;
import com.midezo.sstoragelegacy.item.StorageItemData;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

/** Place storages from items, break them, pack them with tape, pair and split chests. */
class StoragePlacementTest {

    private static String run(String line) {
        return Launch.runCommand("sstoragedev " + line);
    }

    private static BlockPos at(int x, int z) {
        // Storages are placed on the block at y 63, so their blocks and tiles sit at y 64 with the
        // same x and z.
        return new BlockPos(x, 64, z);
    }

    private static StorageTileEntity te(int x, int z) {
        // The cast fails if the tile there is not a StorageTileEntity.
        return (StorageTileEntity) Launch.world.func_175625_s(at(x, z));
    }

    private static Object prop(int x, int z, net.minecraft.block.properties.IProperty<?> property) {
        return Launch.world.func_180495_p(at(x, z)).func_177229_b(property);
    }

    private static int items(StorageTileEntity te) {
        IItemHandler inv = te.getStorageWrapper().getInventoryHandler();
        int n = 0;
        // Sums counts across all inventory slots, so 70 stone split 64 + 6 reads as 70.
        for (int slot = 0; slot < inv.getSlots(); slot++) {
            n += inv.getStackInSlot(slot).func_190916_E();
        }
        return n;
    }

    private static int spawned(Item item) {
        // Sums over each spawned stack of the item, so a spill over several stacks counts whole.
        return Launch.world.spawnedStacks.stream().filter(s -> s.func_77973_b() == item).mapToInt(ItemStack::func_190916_E).sum();
    }

    private static EntityPlayer player() {
        // The same player comes back on each call for this world, so messages and flags set
        // through it persist within a test.
        return FakePlayerFactory.getMinecraft(Launch.world);
    }

    @Test
    void placeTakesLookContentsAndFacingFromItemAndPlacer() {
        Launch.start(false, true);
        // The item tag supplies the wood, both colours, the flat top, and contents with five stone
        // in slot 3; each shows up on the placed tile.
        run("place 2 63 0 up sstoragelegacy:barrel 90 stand {woodType:\"spruce\",mainColor:255,accentColor:65280,flatTop:1b,"
                + "contents:{inventory:{Items:[{Slot:3,id:\"minecraft:stone\",Count:5b}]}}}");
        BarrelTileEntity barrel = (BarrelTileEntity) te(2, 0);
        // With the placer argument 90 the barrel faces EAST.
        assertEquals(EnumFacing.EAST, prop(2, 0, BarrelBlock.FACING));
        assertEquals(WoodType.SPRUCE, barrel.getWoodType());
        assertEquals(255, barrel.getMainColor());
        assertEquals(65280, barrel.getAccentColor());
        assertTrue(barrel.isFlatTop());
        assertEquals(5, barrel.getStorageWrapper().getInventoryHandler().getStackInSlot(3).func_190916_E());
        // A shulker box faces the clicked side, a chest faces the placer.
        run("place 2 64 0 east sstoragelegacy:shulker_box 90 stand");
        // Placed against the east face of x 2, the box lands at x 3 and faces EAST, the clicked
        // side.
        assertEquals(EnumFacing.EAST, prop(3, 0, ShulkerBoxBlock.FACING));
        run("place 6 63 0 up sstoragelegacy:chest 0 stand");
        assertEquals(EnumFacing.NORTH, prop(6, 0, ChestBlock.FACING));
    }

    @Test
    void breakSpillsContentsAndUpgradesButShulkerBoxKeepsThem() {
        Launch.start(false, true);
        run("place 4 63 0 up sstoragelegacy:barrel 90 stand {mainColor:255}");
        run("insert 4 64 0 minecraft:stone 100");
        // Used on the east face, which is the front a barrel gets with argument 90, as the
        // previous test shows.
        run("use 4 64 0 sstoragelegacy:stack_upgrade_tier_1 east");
        assertFalse(te(4, 0).getStorageWrapper().hasNoUpgrades());
        run("break 4 64 0");
        assertEquals(Blocks.AIR, Launch.world.func_180495_p(at(4, 0)).func_177230_c());
        // The 100 stone and the single installed upgrade spill as separate items.
        assertEquals(100, spawned(Item.func_150898_a(Blocks.STONE)));
        assertEquals(1, spawned(Item.field_150901_e.func_82594_a(new net.minecraft.util.ResourceLocation("sstoragelegacy:stack_upgrade_tier_1"))));
        // The storage's own drop is found by its mainColor tag; it must carry no contents, since
        // they were spilled.
        ItemStack barrel = Launch.world.spawnedStacks.stream().filter(s -> s.func_77978_p() != null && s.func_77978_p().func_74764_b("mainColor")).findFirst().get();
        assertFalse(barrel.func_77978_p().func_74764_b("contents"));

        Launch.world.spawnedStacks.clear();
        run("place 6 63 0 up sstoragelegacy:shulker_box 90 stand");
        run("insert 6 64 0 minecraft:stone 100");
        // The flag on the shared player is set only around this break and cleared at once, so it
        // does not carry into later calls.
        player().field_71075_bZ.field_75098_d = true;
        run("break 6 64 0");
        player().field_71075_bZ.field_75098_d = false;
        List<ItemStack> drops = Launch.world.spawnedStacks;
        // Only the box drops; nothing is spilled.
        assertEquals(1, drops.size());
        ItemStack box = drops.get(0);
        assertTrue(blockOf(box) instanceof ShulkerBoxBlock);
        // Rebuilds a tile from the dropped item to count the 100 stone it carries.
        StorageTileEntity fromItem = ((ShulkerBoxBlock) blockOf(box)).createDetachedTile(box);
        assertEquals(100, items(fromItem));
    }

    private static net.minecraft.block.Block blockOf(ItemStack stack) {
        return net.minecraft.block.Block.func_149634_a(stack.func_77973_b());
    }

    @Test
    void breakIsRefusedForTooManyDropsUnlessSneakingAndForAnAdminInfinityUpgrade() {
        Launch.start(false, true);
        run("place 4 63 0 up sstoragelegacy:iron_barrel 90 stand");
        // 3456 stone, 54 full stacks of 64.
        run("insert 4 64 0 minecraft:stone 3456");
        // A plain break is refused: the tile keeps all 3456 and the player gets a message
        // mentioning 216.
        run("break 4 64 0");
        assertEquals(3456, items(te(4, 0)));
        assertTrue(player().receivedMessages.get(0).func_150254_d().contains("216"));
        // Sneaking overrides the refusal and spills everything.
        run("break 4 64 0 sneak");
        assertEquals(3456, spawned(Item.func_150898_a(Blocks.STONE)));

        run("place 6 63 0 up sstoragelegacy:barrel 90 stand");
        run("use 6 64 0 sstoragelegacy:infinity_upgrade east");
        // With the infinity upgrade the break is refused and the tile stays.
        run("break 6 64 0");
        assertNotNull(te(6, 0));
        // The count is 2 because the shared player still holds the message from the first refusal.
        assertEquals(2, player().receivedMessages.size());
    }

    @Test
    void packingTapePacksAndTheDropPlacesAgainWithContents() {
        Launch.start(false, true);
        run("place 4 63 0 up sstoragelegacy:barrel 90 stand {woodType:\"birch\"}");
        run("insert 4 64 0 minecraft:stone 70");
        run("use 4 64 0 sstoragelegacy:packing_tape");
        assertTrue(te(4, 0).isPacked());
        // Packed, the tile offers no item handler for the null side.
        assertNull(te(4, 0).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null));
        run("break 4 64 0");
        // The packed barrel drops as one item with its contents inside, nothing spilled.
        assertEquals(1, Launch.world.spawnedStacks.size());
        ItemStack drop = Launch.world.spawnedStacks.get(0);
        // The dropped tag goes to the place command, which unpacks it: the 70 stone and the birch
        // wood come back.
        run("place 6 63 0 up sstoragelegacy:barrel 90 stand " + drop.func_77978_p());
        assertFalse(te(6, 0).isPacked());
        assertEquals(70, items(te(6, 0)));
        assertEquals(WoodType.BIRCH, te(6, 0).getWoodType());
        // Tape does not pack a shulker box, whose contents travel with it anyway.
        run("place 8 63 0 up sstoragelegacy:shulker_box 90 stand");
        run("use 8 64 0 sstoragelegacy:packing_tape");
        assertFalse(te(8, 0).isPacked());
    }

    @Test
    void chestsPairShareSplitAndPackAsOneDoubleChest() {
        Launch.start(false, true);
        run("place 4 63 4 up sstoragelegacy:chest 0 stand");
        run("place 5 63 4 up sstoragelegacy:chest 0 stand");
        // Chests at x 4 and x 5 pair up; the right half at x 5 is the main tile holding the shared
        // inventory.
        assertEquals(ChestBlock.Type.LEFT, prop(4, 4, ChestBlock.TYPE));
        assertEquals(ChestBlock.Type.RIGHT, prop(5, 4, ChestBlock.TYPE));
        assertSame(te(5, 4), te(4, 4).getMainTile());
        run("insert 4 64 4 minecraft:stone 2000");
        // All 2000 inserted through the left half are counted on the main tile; 2000 fits in 54 ×
        // 64 = 3456.
        assertEquals(2000, items(te(5, 4)));
        // Breaking the other half takes its share (slots 27..53) back out and spills it.
        run("break 4 64 4");
        assertEquals(ChestBlock.Type.SINGLE, prop(5, 4, ChestBlock.TYPE));
        assertEquals(27, te(5, 4).getStorageWrapper().getNumberOfInventorySlots());
        // The single chest keeps 27 × 64 = 1728, and 2000 − 1728 = 272 are spilled.
        assertEquals(27 * 64, items(te(5, 4)));
        assertEquals(2000 - 27 * 64, spawned(Item.func_150898_a(Blocks.STONE)));
        // A differently coloured neighbour stays single; sneaking against a chest's side attaches.
        run("place 8 63 4 up sstoragelegacy:chest 0 stand");
        run("place 9 63 4 up sstoragelegacy:chest 0 stand {mainColor:255}");
        // mainColor 255 at x 9 differs from the plain chest at x 8, so it stays single.
        assertEquals(ChestBlock.Type.SINGLE, prop(9, 4, ChestBlock.TYPE));
        // Sneak-placing against the west face of x 8 puts the chest at x 7, which becomes the left
        // half and takes its neighbour's NORTH facing despite argument 90.
        run("place 8 64 4 west sstoragelegacy:chest 90 sneak");
        assertEquals(ChestBlock.Type.LEFT, prop(7, 4, ChestBlock.TYPE));
        assertEquals(EnumFacing.NORTH, prop(7, 4, ChestBlock.FACING));

        Launch.world.spawnedStacks.clear();
        // Taping one half packs the pair; breaking the other half at x 7 then drops them as one
        // item and removes x 8 as well.
        run("use 8 64 4 sstoragelegacy:packing_tape");
        run("break 7 64 4");
        assertEquals(1, Launch.world.spawnedStacks.size());
        ItemStack drop = Launch.world.spawnedStacks.get(0);
        assertTrue(StorageItemData.isDoubleChest(drop));
        assertEquals(Blocks.AIR, Launch.world.func_180495_p(at(8, 4)).func_177230_c());
        // Placing the double-chest drop at x 4 also fills x 3 with the left half; x 4 becomes the
        // right, main half with 54 slots.
        run("place 4 63 8 up sstoragelegacy:chest 0 stand " + drop.func_77978_p());
        assertEquals(ChestBlock.Type.RIGHT, prop(4, 8, ChestBlock.TYPE));
        assertSame(te(4, 8), te(3, 8).getMainTile());
        assertEquals(54, te(4, 8).getStorageWrapper().getNumberOfInventorySlots());
        // Breaking the main half hands its trailing slots to the other half.
        run("insert 3 64 8 minecraft:stone 2000");
        // 2000 fills main slots 0–26 with 1728 and puts 272 in slots 27 onward; breaking the main
        // half leaves x 3 single, holding those 272.
        run("break 4 64 8");
        assertEquals(ChestBlock.Type.SINGLE, prop(3, 8, ChestBlock.TYPE));
        assertEquals(2000 - 27 * 64, items(te(3, 8)));
    }
}
