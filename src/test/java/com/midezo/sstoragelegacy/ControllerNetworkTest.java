/*
 * Checks, on the server side, how storages join a controller's network: by touching a connected
 * storage or I/O block, through a storage link, or by the storage tool. It also checks when they
 * drop out again: when the controller, a link or a bridging block is broken, when they are out of
 * range, or when the tool unlinks them. Blocks are placed and used through "sstoragedev" commands,
 * sent by the run helper, and a "place" line uses its item on the clicked face, so "place x 63 z
 * up" puts a block at (x, 64, z). The storage and controller helpers read tile entities back from
 * the world, and count adds up every stack of one item across a storage's slots. One test drives
 * the tool directly through a fake player and the mod's network channel.
 */
package com.midezo.sstoragelegacy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midezo.sstoragelegacy.block.ControllerTileEntity;
import com.midezo.sstoragelegacy.block.StorageIOTileEntity;
import com.midezo.sstoragelegacy.block.StorageTileEntity;
import com.midezo.sstoragelegacy.item.StorageToolItem;
import com.midezo.sstoragelegacy.network.ScrolledToolMessage;
import com.midezo.sstoragelegacy.network.StoragePacketHandler;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

/** The controller network and the storage tool. */
class ControllerNetworkTest {
    private static final BlockPos CONTROLLER = new BlockPos(0, 64, 0);
    /**
     * The "0 stand" suffix matches every other place line in these tests.
     */
    private static final String TOOL = "sstoragelegacy:storage_tool 0 stand";
    /**
     * A tool whose tag already holds the controller position as a long tag (the "L" suffix). Using
     * it on a storage tries to link that storage to the controller at (0, 64, 0).
     */
    private static final String LINKING_TOOL = TOOL + " {controllerPos:" + CONTROLLER.func_177986_g() + "L}";

    private static void run(String... lines) {
        for (String line : lines) {
            Launch.runCommand("sstoragedev " + line);
        }
    }

    private static StorageTileEntity storage(int x, int y, int z) {
        return (StorageTileEntity) Launch.world.func_175625_s(new BlockPos(x, y, z));
    }

    private static ControllerTileEntity controller() {
        return (ControllerTileEntity) Launch.world.func_175625_s(CONTROLLER);
    }

    /**
     * Sums the counts across all slots, because one item can be spread over several slots.
     */
    private static int count(StorageTileEntity te, Item item) {
        IItemHandler inventory = te.getStorageWrapper().getInventoryHandler();
        int n = 0;
        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            n += inventory.getStackInSlot(slot).func_77973_b() == item ? inventory.getStackInSlot(slot).func_190916_E() : 0;
        }
        return n;
    }

    private static Item item(String name) {
        return Item.field_150901_e.func_82594_a(new ResourceLocation(name));
    }

    @Test
    void networkJoinsDepositsLinksExposesAndDetaches() {
        // The first argument false starts the server side, which this class needs.
        Launch.start(false, true);
        // The barrel at (1, 64, 0) stands before the controller is placed, so it has to join
        // afterwards. The barrel at (0, 64, -1) is placed after the controller, and the one at (6,
        // 64, 0) is not touching the network and is linked with the tool. The controller then
        // takes 100 stone, the I/O block takes 30 dirt, and 40 items are extracted through it.
        run("place 1 63 0 up sstoragelegacy:barrel 0 stand",
                "place 0 63 0 up sstoragelegacy:controller 0 stand",
                "place 0 63 -1 up sstoragelegacy:barrel 0 stand",
                "place 6 63 0 up sstoragelegacy:barrel 0 stand",
                "place 6 64 0 up " + LINKING_TOOL,
                "use 0 64 0 minecraft:stone*100",
                "place 0 63 1 up sstoragelegacy:storage_io 0 stand",
                "insert 0 64 1 minecraft:dirt 30",
                "extract 0 64 1 40");
        StorageTileEntity before = storage(1, 64, 0), after = storage(0, 64, -1), linked = storage(6, 64, 0);
        assertEquals(CONTROLLER, after.getControllerPos());
        assertTrue(linked.isLinked());
        assertTrue(controller().getLinkedBlocks().iterator().hasNext());
        assertEquals(3, controller().getConnectedStorageTiles().size());
        int stone = count(before, item("minecraft:stone")) + count(after, item("minecraft:stone")) + count(linked, item("minecraft:stone"));
        int dirt = count(before, item("minecraft:dirt")) + count(after, item("minecraft:dirt")) + count(linked, item("minecraft:dirt"));
        // 100 stone plus 30 dirt went in and 40 items came out, so 90 items are left across the
        // three barrels, wherever each one landed.
        assertEquals(130 - 40, stone + dirt);

        // Breaking the controller clears the controller position on both the joined barrels and
        // the linked one, and also removes the link flag.
        run("break 0 64 0");
        assertNull(before.getControllerPos());
        assertNull(linked.getControllerPos());
        assertFalse(linked.isLinked());
    }

    @Test
    void toolCyclesByScrollTogglesLinksAndActsFromOffHand() {
        Launch.start(false, true);
        run("place 0 63 0 up sstoragelegacy:controller 0 stand",
                "place 5 63 0 up sstoragelegacy:barrel 0 stand");
        // The fake player holds a fresh tool in its main hand, and its mode then changes through
        // messages.
        FakePlayer player = FakePlayerFactory.getMinecraft(Launch.world);
        ItemStack tool = new ItemStack(item("sstoragelegacy:storage_tool"));
        player.func_184611_a(EnumHand.MAIN_HAND, tool);
        // Makes the fake player the sender of messages sent to the server, so the scroll handler
        // changes the tool in that player's hand.
        SimpleNetworkWrapper.clientPlayer = player;
        // Scrolling one way moves the mode from its start to TOGGLE_LOCK, and scrolling the other
        // way below brings it back to LINK.
        StoragePacketHandler.INSTANCE.sendToServer(new ScrolledToolMessage(true));
        assertEquals(StorageToolItem.Mode.TOGGLE_LOCK, StorageToolItem.getMode(tool));
        click(player, 5, 64, 0);
        assertTrue(storage(5, 64, 0).isLocked());

        StoragePacketHandler.INSTANCE.sendToServer(new ScrolledToolMessage(false));
        assertEquals(StorageToolItem.Mode.LINK, StorageToolItem.getMode(tool));
        // In LINK mode, the first click on the controller stores its position in the tool, and the
        // next click on a storage links that storage to it.
        click(player, 0, 64, 0);
        assertEquals(CONTROLLER, StorageToolItem.getControllerLink(tool));
        click(player, 5, 64, 0);
        assertEquals(CONTROLLER, storage(5, 64, 0).getControllerPos());
        assertTrue(controller().getStoragePositions().contains(new BlockPos(5, 64, 0)));

        // With the tool in the off hand, a barrel placed far from the controller is linked to it
        // as it is placed. The hand is emptied afterwards.
        player.func_184611_a(EnumHand.OFF_HAND, tool);
        run("place 8 63 3 up sstoragelegacy:barrel 0 stand");
        player.func_184611_a(EnumHand.OFF_HAND, ItemStack.field_190927_a);
        assertTrue(storage(8, 64, 3).isLinked());
        assertEquals(CONTROLLER, storage(8, 64, 3).getControllerPos());
    }

    /**
     * Calls the held item's use-on-block hook on the top face with the main hand, the same way a
     * right-click that reaches the item first would.
     */
    private static void click(FakePlayer player, int x, int y, int z) {
        player.func_184614_ca().func_77973_b().onItemUseFirst(player, Launch.world, new BlockPos(x, y, z), EnumFacing.UP,
                0.5f, 0.5f, 0.5f, EnumHand.MAIN_HAND);
    }

    @Test
    void inputAndOutputBlocksRefuseTheOtherDirection() {
        Launch.start(false, true);
        // The input block at (0, 64, 1) refuses extraction and the output block at (-1, 64, 0)
        // refuses insertion. Only the 3 dirt put in through the input and the 4 items taken out
        // through the output take effect.
        run("place 0 63 0 up sstoragelegacy:controller 0 stand",
                "place 1 63 0 up sstoragelegacy:barrel 0 stand",
                "insert 1 64 0 minecraft:stone 10",
                "place 0 63 1 up sstoragelegacy:storage_input 0 stand",
                "place -1 63 0 up sstoragelegacy:storage_output 0 stand",
                "extract 0 64 1 5",
                "insert -1 64 0 minecraft:dirt 5",
                "insert 0 64 1 minecraft:dirt 3",
                "extract -1 64 0 4");
        // 10 stone minus the 4 taken out through the output leaves 6; the refused extraction of 5
        // took nothing.
        assertEquals(6, count(storage(1, 64, 0), item("minecraft:stone")));
        assertEquals(3, count(storage(1, 64, 0), item("minecraft:dirt")));
    }

    @Test
    void breakingLinkIoAndStorageDetachesThem() {
        Launch.start(false, true);
        // The two chests at (0, 64, -1) and (1, 64, -1) sit side by side. The link is placed on
        // the east face of the barrel at x 9, so it lands at (10, 64, 0), where the linking tool
        // is then used. The barrel at x 11 touches only the link, and the gold barrel at x 2
        // touches only the barrel at (1, 64, 0).
        run("place 0 63 0 up sstoragelegacy:controller 0 stand",
                "place 0 63 -1 up sstoragelegacy:chest 0 stand",
                "place 1 63 -1 up sstoragelegacy:chest 0 stand",
                "place 1 63 0 up sstoragelegacy:barrel 0 stand",
                "place 0 63 1 up sstoragelegacy:storage_io 0 stand",
                "place 9 63 0 up sstoragelegacy:barrel 0 stand",
                "place 9 64 0 east sstoragelegacy:storage_link 0 stand",
                "place 10 64 0 up " + LINKING_TOOL,
                "place 11 63 0 up sstoragelegacy:barrel 0 stand",
                "place 2 63 0 up sstoragelegacy:gold_barrel 0 stand");
        assertEquals(CONTROLLER, storage(9, 64, 0).getControllerPos());
        assertEquals(CONTROLLER, storage(11, 64, 0).getControllerPos());

        // Breaks the link, the I/O block and the barrel that bridges the gold barrel.
        run("break 10 64 0", "break 0 64 1", "break 1 64 0");
        assertNull(storage(9, 64, 0).getControllerPos());
        assertNull(storage(11, 64, 0).getControllerPos());
        // Reached only through the broken barrel: out; through the other half of a double chest: still in.
        assertNull(storage(2, 64, 0).getControllerPos());
        assertEquals(CONTROLLER, storage(1, 64, -1).getControllerPos());
        // Only the two chest halves are still on the network.
        assertEquals(2, controller().getStoragePositions().size());
        assertFalse(controller().getLinkedBlocks().iterator().hasNext());
    }

    @Test
    void storagesAndIoBlocksBeyondRangeStayOut() {
        Launch.start(false, true);
        run("place 0 63 0 up sstoragelegacy:controller 0 stand");
        // A row of 15 barrels leads east from the controller. The barrels stacked at x 15 and x 16
        // show where the reach ends.
        for (int x = 1; x <= 15; x++) {
            run("place " + x + " 63 0 up sstoragelegacy:barrel 0 stand");
        }
        run("place 15 64 0 up sstoragelegacy:barrel 0 stand",
                "place 16 63 0 up sstoragelegacy:storage_io 0 stand",
                "place 16 64 0 up sstoragelegacy:barrel 0 stand");
        // Reached through the chain at x 15, the stacked barrel joins. The I/O block at x 16, and
        // the barrel resting on it, stay out.
        assertEquals(CONTROLLER, storage(15, 65, 0).getControllerPos());
        assertNull(storage(16, 65, 0).getControllerPos());
        assertNull(((StorageIOTileEntity) Launch.world.func_175625_s(new BlockPos(16, 64, 0))).getControllerPos());
    }

    @Test
    void toolRefusesDistantOrConnectedStoragesAndUnlinksOnSecondClick() {
        Launch.start(false, true);
        // The barrel at x 16 is too far away to link, the one at x 1 already touches the
        // controller, and the one at (15, 64, 5) is a valid target. The same tool tag is used on
        // each of them.
        run("place 0 63 0 up sstoragelegacy:controller 0 stand",
                "place 1 63 0 up sstoragelegacy:barrel 0 stand",
                "place 16 63 0 up sstoragelegacy:barrel 0 stand",
                "place 15 63 5 up sstoragelegacy:barrel 0 stand",
                "place 16 64 0 up " + LINKING_TOOL,
                "place 1 64 0 up " + LINKING_TOOL,
                "place 15 64 5 up " + LINKING_TOOL);
        assertNull(storage(16, 64, 0).getControllerPos());
        assertFalse(storage(1, 64, 0).isLinked());
        assertTrue(storage(15, 64, 5).isLinked());

        // Using the linking tool a second time on a storage that is already linked removes it from
        // the network.
        run("place 15 64 5 up " + LINKING_TOOL);
        assertNull(storage(15, 64, 5).getControllerPos());
        assertFalse(controller().getStoragePositions().contains(new BlockPos(15, 64, 5)));
    }
}
