/*
 * Checks hopper and compression upgrades on barrels placed along z at x 0, drives them with
 * sstoragedev commands and reads counts back through the inventory handler. The barrel helper
 * places a barrel at (0, 64, z) and, when an upgrade is named, uses it on the down face. ticks
 * lets time pass by repeating an info command. count sums one item over all slots, while slot
 * formats a single slot's shown or raw stack.
 */
package com.midezo.sstoragelegacy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midezo.scorelegacy.inventory.InventoryHandler;
import com.midezo.sstoragelegacy.block.StorageTileEntity;
import com.midezo.sstoragelegacy.common.gui.BlockSide;
import com.midezo.sstoragelegacy.common.gui.StorageBlockContainer;
import com.midezo.sstoragelegacy.upgrades.IOMode;
import com.midezo.sstoragelegacy.upgrades.hopper.HopperUpgradeContainer;

import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

/** Compression and hopper upgrades on barrels. Barrels placed from above face down (their front). */
class UpgradeFeatureTest {

    private static void run(String... lines) {
        for (String line : lines) {
            Launch.runCommand("sstoragedev " + line);
        }
    }

    private static void barrel(int z, String upgrade) {
        run("place 0 63 " + z + " up sstoragelegacy:barrel 0 stand");
        if (upgrade != null) {
            // The down face is the front of a barrel placed from above, so the upgrade is used on
            // its front.
            run("use 0 64 " + z + " sstoragelegacy:" + upgrade + " down");
        }
    }

    private static StorageTileEntity tile(int z) {
        return (StorageTileEntity) Launch.world.func_175625_s(new BlockPos(0, 64, z));
    }

    /** Total of the named item over the barrel's slots. */
    private static int count(int z, String item) {
        IItemHandler inv = tile(z).getStorageWrapper().getInventoryHandler();
        int n = 0;
        for (int slot = 0; slot < inv.getSlots(); slot++) {
            ItemStack s = inv.getStackInSlot(slot);
            // Matches on the registry path only, so the namespace is ignored; empty slots add 0.
            n += !s.func_190926_b() && s.func_77973_b().getRegistryName().func_110623_a().equals(item) ? s.func_190916_E() : 0;
        }
        return n;
    }

    /**
     * The tests count each run of the info command as one tick.
     */
    private static void ticks(int n) {
        for (int i = 0; i < n; i++) {
            run("info 0 64 0");
        }
    }

    /**
     * With raw set this gives the stored stack, otherwise the stack the handler shows. The result
     * is the count followed by the path, e.g. 11iron_ingot, or an empty string for an empty slot.
     */
    private static String slot(InventoryHandler inv, int slot, boolean raw) {
        ItemStack s = raw ? inv.getRawStack(slot) : inv.getStackInSlot(slot);
        return s.func_190926_b() ? "" : s.func_190916_E() + s.func_77973_b().getRegistryName().func_110623_a();
    }

    @Test
    void hopperUpgradePullsFromTopAndPushesToBottomAsTicksPass() {
        Launch.start(false, true);
        barrel(1, null);  // south of a down-facing barrel: its top side, pulling
        barrel(-1, null); // north: its bottom side, pushing
        barrel(0, "hopper_upgrade");
        assertTrue(!tile(0).getStorageWrapper().hasNoUpgrades());
        // Diamonds go into the middle barrel to be pushed, and iron ingots into the barrel at z 1
        // to be pulled.
        run("insert 0 64 0 minecraft:diamond 5", "insert 0 64 1 minecraft:iron_ingot 3");
        ticks(8); // one transfer of one item each way (basic: every 8 ticks, 1 item)
        // After one transfer each way, 5 - 1 = 4 diamonds stay and 1 reaches z -1, while 3 - 1 = 2
        // ingots stay at z 1 and 1 reaches the middle.
        assertEquals(4, count(0, "diamond"));
        assertEquals(1, count(-1, "diamond"));
        assertEquals(1, count(0, "iron_ingot"));
        assertEquals(2, count(1, "iron_ingot"));
    }

    @Test
    void hopperOutputFilterRefusesOtherItemsAndOffSideMovesNothing() {
        Launch.start(false, true);
        barrel(-1, null);
        barrel(0, "hopper_upgrade");
        FakePlayer player = FakePlayerFactory.getMinecraft(Launch.world);
        StorageBlockContainer container = new StorageBlockContainer(player, tile(0));
        // The hopper is this barrel's only upgrade, so the first upgrade container is the
        // hopper's.
        HopperUpgradeContainer hopper = (HopperUpgradeContainer) container.getUpgradeContainers().values().iterator().next();
        // Clicking a filter slot sets a copy: the carried ingot stays, and shift-moves pass the filter slots by.
        player.field_71071_by.func_70437_b(new ItemStack(Items.IRON_INGOT));
        container.func_184996_a(hopper.getOutputFilterSlots().get(0).field_75222_d, 0, ClickType.PICKUP, player);
        assertEquals(1, player.field_71071_by.func_70445_o().func_190916_E());
        // All 10 cobblestone must end up in the barrel, none in a filter slot.
        run("shiftin 0 64 0 minecraft:cobblestone 10");
        assertEquals(10, count(0, "cobblestone"));
        run("insert 0 64 0 minecraft:diamond 5", "insert 0 64 0 minecraft:iron_ingot 5");
        // Nine ticks allow one push, and only iron ingot is in the output filter, so 1 ingot moves
        // and no diamonds do.
        ticks(9);
        assertEquals(0, count(-1, "diamond"));
        assertEquals(1, count(-1, "iron_ingot"));
        // Two toggles from the starting mode must bring the bottom side to OFF.
        hopper.toggleSideIO(BlockSide.BOTTOM);
        hopper.toggleSideIO(BlockSide.BOTTOM);
        assertEquals(IOMode.OFF, hopper.getSideIOMode(BlockSide.BOTTOM));
        // Over 17 more ticks nothing is pushed: the lower barrel keeps 1 ingot, and 5 - 1 = 4 stay
        // above.
        ticks(17);
        assertEquals(1, count(-1, "iron_ingot"));
        assertEquals(4, count(0, "iron_ingot"));
    }

    @Test
    void compressionUpgradeStoresAndCompactsTheIronChain() {
        Launch.start(false, true);
        barrel(0, "compression_upgrade");
        // 1 block and 25 nuggets make 81 + 25 = 106 nuggets, which show as 106 / 81 = 1 block and
        // 106 / 9 = 11 ingots, rounded down.
        run("insert 0 64 0 minecraft:iron_block 1", "insert 0 64 0 minecraft:iron_nugget 25");
        InventoryHandler inv = tile(0).getStorageWrapper().getInventoryHandler();
        // Every chain slot shows the shared total (81 + 25 nuggets) in its own item.
        assertEquals("1iron_block 11iron_ingot 106iron_nugget", slot(inv, 0, false) + " " + slot(inv, 1, false) + " " + slot(inv, 2, false));
        // Stored compacted: 9 nuggets became an ingot.
        assertEquals("1iron_block 2iron_ingot 7iron_nugget", slot(inv, 0, true) + " " + slot(inv, 1, true) + " " + slot(inv, 2, true));
        // Taking 1 from slot 0 removes the block's 81 nuggets and leaves 25, which show as 2
        // ingots and no block.
        run("extract 0 64 0 1");
        assertEquals(" 2iron_ingot 25iron_nugget", slot(inv, 0, false) + " " + slot(inv, 1, false) + " " + slot(inv, 2, false));
        // A packed limited barrel placed again keeps its part (its placement reads the settings first).
        run("place 0 63 2 up sstoragelegacy:limited_barrel_2 0 stand", "use 0 64 2 sstoragelegacy:compression_upgrade north",
                "insert 0 64 2 minecraft:iron_ingot 2", "use 0 64 2 sstoragelegacy:packing_tape up", "break 0 64 2");
        // The tag of the first stack the world spawned on break, the packed barrel, is passed as
        // the new barrel's nbt; its slot 1 must show the 2 ingots as 2 x 9 = 18 nuggets.
        run("place 0 63 3 up sstoragelegacy:limited_barrel_2 0 stand " + Launch.world.spawnedStacks.get(0).func_77978_p());
        assertEquals("18iron_nugget", slot(tile(3).getStorageWrapper().getInventoryHandler(), 1, false));
    }

    @Test
    void compressionChainsThroughConfiguredDecompressionAndRefusesMixedContents() {
        Launch.start(false, true);
        barrel(0, "compression_upgrade");
        // Glowstone has no recipe back to dust: the configured "minecraft:glowstone=4xminecraft:glowstone_dust" is.
        run("insert 0 64 0 minecraft:glowstone 1", "insert 0 64 0 minecraft:glowstone_dust 7", "extract 0 64 0 2");
        InventoryHandler inv = tile(0).getStorageWrapper().getInventoryHandler();
        // 1 glowstone and 7 dust make 4 + 7 = 11 dust, shown as 2 glowstone. Extracting those 2
        // uses 8 dust, leaving 3 dust and no whole glowstone, so slot 0 shows empty.
        assertEquals(" 3glowstone_dust", slot(inv, 0, false) + " " + slot(inv, 1, false));
        // Items that form no chain keep the upgrade out.
        barrel(1, null);
        // Ingots and diamonds form no chain, so using the upgrade on the front must leave the
        // barrel with no upgrades.
        run("insert 0 64 1 minecraft:iron_ingot 1", "insert 0 64 1 minecraft:diamond 1", "use 0 64 1 sstoragelegacy:compression_upgrade down");
        assertTrue(tile(1).getStorageWrapper().hasNoUpgrades());
    }
}
