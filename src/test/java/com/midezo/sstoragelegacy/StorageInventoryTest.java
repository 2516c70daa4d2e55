/*
 * Exercises a placed barrel through each path that reaches its contents: dev commands, the
 * item-handler capability, a player's open container, the settings container, and upgrades set
 * directly or used on the block. at renders a slot as count plus item path, so several slots
 * compare as one string. The tests cover sorting, memory slots, the lock, stack-upgrade limits
 * including counts above a byte, and per-group upgrade limits under clicks and shift-clicks.
 */
package com.midezo.sstoragelegacy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midezo.scorelegacy.common.gui.SettingsContainerBase;
import com.midezo.scorelegacy.common.gui.StorageContainerBase;
import com.midezo.scorelegacy.inventory.InventoryHandler;
import com.midezo.scorelegacy.inventory.UpgradeHandler;
import com.midezo.scorelegacy.settings.memory.MemorySettingsCategory;
import com.midezo.sstoragelegacy.block.BarrelTileEntity;
import com.midezo.sstoragelegacy.block.StorageBlockBase;
import com.midezo.sstoragelegacy.block.StorageBlockWrapper;
import com.midezo.sstoragelegacy.block.StorageTileEntity;
import com.midezo.sstoragelegacy.common.gui.GuiHandler;
import com.midezo.sstoragelegacy.common.gui.StorageBlockContainer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import org.junit.jupiter.api.Test;

/** Opening storages, automation, upgrades and the rules of the storage core under them. */
class StorageInventoryTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    private static StorageTileEntity place(String block, BlockPos pos) {
        // Only pos's x reaches the command; y 63 and z 0 are fixed, so callers must pass (x, 64,
        // 0), the block above the clicked one.
        Launch.runCommand("sstoragedev place " + pos.func_177958_n() + " 63 0 up sstoragelegacy:" + block + " 0 stand");
        return (StorageTileEntity) Launch.world.func_175625_s(pos);
    }

    private static ItemStack stack(String name, int count) {
        return new ItemStack(Item.field_150901_e.func_82594_a(new ResourceLocation(name)), count);
    }

    private static String at(IItemHandler handler, int slot) {
        ItemStack stack = handler.getStackInSlot(slot);
        // An empty slot renders as just "0", while ten stone render as "10stone".
        return stack.func_190916_E() + (stack.func_190926_b() ? "" : stack.func_77973_b().getRegistryName().func_110623_a());
    }

    private static String front(BlockPos pos) {
        IBlockState state = Launch.world.func_180495_p(pos);
        // The cast assumes the block at pos is a StorageBlockBase.
        return ((StorageBlockBase) state.func_177230_c()).getFacing(state).func_176610_l();
    }

    private static boolean activate(EntityPlayerMP player, EnumFacing face) {
        IBlockState state = Launch.world.func_180495_p(POS);
        // Clicks the centre of the given face of the block at POS with the main hand.
        return state.func_177230_c().func_180639_a(Launch.world, POS, state, player, EnumHand.MAIN_HAND, face, 0.5f, 0.5f, 0.5f);
    }

    @Test
    void openMoveSortAndSettings() {
        Launch.start(false, true);
        StorageTileEntity tile = place("barrel", POS);
        Launch.runCommand("sstoragedev insert 0 64 0 minecraft:stone 10");
        Launch.runCommand("sstoragedev insert 0 64 0 minecraft:diamond 70");
        // Shift-clicking storage slot 1 hands one full stack of 64 to the command's player,
        // leaving 6 of the 70 diamonds beside the 10 stone.
        assertTrue(Launch.runCommand("sstoragedev shiftclick 0 64 0 1").contains("64xminecraft:diamond"));
        Launch.runCommand("sstoragedev sort 0 64 0");
        InventoryHandler inv = tile.getStorageWrapper().getInventoryHandler();
        // After sorting, diamonds lead in slot 0 and stone follows in slot 1.
        assertEquals("6diamond 10stone", at(inv, 0) + " " + at(inv, 1));

        EntityPlayerMP player = new EntityPlayerMP(Launch.world, "player");
        player.field_71071_by.func_70299_a(0, stack("minecraft:diamond", 20));
        // Picks a side that is not the front: south if the front is north, else north.
        EnumFacing side = EnumFacing.func_176739_a(front(POS)) == EnumFacing.NORTH ? EnumFacing.SOUTH : EnumFacing.NORTH;
        assertTrue(activate(player, side));
        StorageBlockContainer container = assertInstanceOf(StorageBlockContainer.class, player.field_71070_bA);
        // 27 barrel slots plus 27 main-inventory slots put the first hotbar slot at container
        // index 54, where the 20 diamonds sit; they merge into slot 0, so 6 + 20 = 26.
        container.func_184996_a(27 + 27, 0, ClickType.QUICK_MOVE, player);
        assertEquals(26, inv.getStackInSlot(0).func_190916_E());
        // A carried stack clicked onto the matching stack is saved with the contents.
        player.field_71071_by.func_70437_b(stack("minecraft:diamond", 5));
        container.func_184996_a(0, 0, ClickType.PICKUP, player);
        // The tile's written tag is read into a fresh detached barrel, so the 26 + 5 = 31 is
        // checked as saved and not only in memory.
        BarrelTileEntity saved = new BarrelTileEntity();
        saved.setDetachedBlock(tile.func_145838_q());
        saved.func_145839_a(tile.func_189515_b(new NBTTagCompound()));
        assertEquals(31, saved.getStorageWrapper().getInventoryHandler().getStackInSlot(0).func_190916_E());
        // Shift-clicking the 10 stone in storage slot 1 sends them to the player, where they land
        // in inventory index 8.
        container.func_184996_a(1, 0, ClickType.QUICK_MOVE, player);
        assertEquals(10, player.field_71071_by.func_70301_a(8).func_190916_E());

        // The settings button opens the settings container; a click there remembers slot 0, "back" returns.
        container.func_75140_a(player, 0);
        SettingsContainerBase settings = assertInstanceOf(SettingsContainerBase.class, player.field_71070_bA);
        settings.func_184996_a(0, 0, ClickType.PICKUP, player);
        assertTrue(tile.getStorageWrapper().getSettingsHandler().getTypeCategory(MemorySettingsCategory.class).isSlotSelected(0));
        // The remembered slot shows exactly one overlay colour in the storage container.
        assertEquals(1, ((StorageContainerBase) container).getSlotOverlayColors(0).size());
        settings.func_75140_a(player, 0);
        assertInstanceOf(StorageBlockContainer.class, player.field_71070_bA);
        // Reopening (as after an upgrade change) builds the new container before the old one closes.
        GuiHandler.openStorage(player, POS);
        assertTrue(tile.isOpen());
    }

    @Test
    void automationLockAndMemoryRules() {
        Launch.start(false, true);
        StorageTileEntity tile = place("barrel", POS);
        // The side argument is null, so this is the handler offered without a face.
        IItemHandler io = tile.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        assertTrue(Launch.runCommand("sstoragedev insert 0 64 0 minecraft:diamond 100").contains("Inserted 100 of 100"));
        // Memory: slot 0 remembers diamonds and keeps them when empty; other items go elsewhere, sort keeps the slot.
        tile.getStorageWrapper().getSettingsHandler().getTypeCategory(MemorySettingsCategory.class).selectSlot(0);
        // Extracting all 100 empties both diamond stacks, 64 then 36, yet slot 0 keeps its memory.
        assertTrue(Launch.runCommand("sstoragedev extract 0 64 0 100").contains("64xminecraft:diamond 36xminecraft:diamond"));
        // The empty remembered slot refuses stone, so it lands in slot 1 instead; an empty return
        // means nothing was left over.
        assertTrue(ItemHandlerHelper.insertItem(io, stack("minecraft:stone", 10), false).func_190926_b());
        assertEquals(10, io.getStackInSlot(1).func_190916_E());
        assertFalse(io.isItemValid(0, stack("minecraft:stone", 1)));
        Launch.runCommand("sstoragedev sort 0 64 0");
        // Sorting does not pull the stone into the remembered empty slot.
        assertTrue(io.getStackInSlot(0).func_190926_b());
        Launch.runCommand("sstoragedev insert 0 64 0 minecraft:diamond 5");
        // New diamonds go straight back into the remembered slot.
        assertEquals(5, io.getStackInSlot(0).func_190916_E());

        // Lock (the storage tool): only items already stored get in.
        Launch.runCommand("sstoragedev place 0 64 0 up sstoragelegacy:storage_tool 0 stand {mode:\"TOGGLE_LOCK\"}");
        assertTrue(tile.isLocked());
        io = tile.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        // Emeralds are not in the barrel, so all five come back; stone is already stored, so all
        // 80 go in and nothing returns.
        assertEquals(5, ItemHandlerHelper.insertItem(io, stack("minecraft:emerald", 5), false).func_190916_E());
        assertEquals(0, ItemHandlerHelper.insertItem(io, stack("minecraft:stone", 80), false).func_190916_E());
    }

    @Test
    void stackUpgradeLimitsAndNonStackables() {
        Launch.start(false, true);
        StorageTileEntity tile = place("gold_barrel", POS);
        UpgradeHandler upgrades = tile.getStorageWrapper().getUpgradeHandler();
        // Upgrades are put straight into upgrade slots 0 and 1, with no placement check.
        upgrades.setStackInSlot(0, stack("sstoragelegacy:stack_upgrade_tier_1", 1));
        upgrades.setStackInSlot(1, stack("sstoragelegacy:stack_upgrade_tier_2", 1));
        InventoryHandler inv = tile.getStorageWrapper().getInventoryHandler();
        // With tier 1 and tier 2 together a diamond slot holds 512, eight stacks of 64.
        assertEquals(512, inv.getSlotLimit(0));
        Launch.runCommand("sstoragedev insert 0 64 0 minecraft:diamond 600");
        Launch.runCommand("sstoragedev insert 0 64 0 minecraft:white_shulker_box 2");
        // 600 diamonds fill slot 0 with 512 and leave 600 − 512 = 88 in slot 1; the two shulker
        // boxes still take one slot each, so non-stackables gain nothing from the upgrades.
        assertEquals("88diamond 1white_shulker_box 1white_shulker_box", at(inv, 1) + " " + at(inv, 2) + " " + at(inv, 3));
        // Counts above a byte survive a rebuild from the contents NBT.
        StorageBlockWrapper wrapper = tile.getStorageWrapper();
        // 512 is past the 127 a signed byte can hold, which is what reloading from the contents
        // tag checks.
        wrapper.load(wrapper.getContentsNbt().func_74737_b());
        assertEquals("512diamond", at(wrapper.getInventoryHandler(), 0));
        // The upgrade handler is read again from the wrapper after the reload, and the later
        // changes go through it.
        upgrades = wrapper.getUpgradeHandler();
        upgrades.setStackInSlot(1, ItemStack.field_190927_a);
        // Tier 1 alone doubles the diamond base limit, 64 → 128.
        assertEquals(128, wrapper.getInventoryHandler().getBaseStackLimit(stack("minecraft:diamond", 1)));
        upgrades.setStackInSlot(0, stack("sstoragelegacy:stack_downgrade_tier_3", 1));
        // A tier-3 downgrade in place of tier 1 brings the slot limit down to 2.
        assertEquals(2, wrapper.getInventoryHandler().getSlotLimit(0));
        upgrades.setStackInSlot(0, stack("sstoragelegacy:stack_upgrade_omega_tier", 1));
        upgrades.setStackInSlot(1, stack("sstoragelegacy:stack_upgrade_tier_5", 1));
        // Omega together with tier 5 is expected to stop at Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, wrapper.getInventoryHandler().getSlotLimit(0));
    }

    @Test
    void upgradesByClickAndFillWithLimits() {
        Launch.start(false, true);
        StorageTileEntity tile = place("gold_barrel", POS);
        String notFront = "north".equals(front(POS)) ? "south" : "north";
        // Used on a side other than the front, the upgrade stays in hand (held after 1); on the
        // front it is installed (held after 0).
        assertTrue(Launch.runCommand("sstoragedev use 0 64 0 sstoragelegacy:stack_upgrade_tier_1 " + notFront).endsWith("held after 1"));
        assertTrue(Launch.runCommand("sstoragedev use 0 64 0 sstoragelegacy:stack_upgrade_tier_1 " + front(POS)).endsWith("held after 0"));

        // Shift-right-click on the front fills until the stack-upgrade group limit (2 per barrel) is reached.
        EntityPlayerMP player = new EntityPlayerMP(Launch.world, "player");
        player.func_70095_a(true);
        player.func_184611_a(EnumHand.MAIN_HAND, stack("sstoragelegacy:stack_upgrade_tier_2", 3));
        // The interaction event is posted straight on the Forge bus as a main-hand click on the
        // front face, so any handler for block right-clicks sees it.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, EnumHand.MAIN_HAND, POS, EnumFacing.func_176739_a(front(POS)), null));
        // Of three tier-2 upgrades only one goes in, because tier 1 already takes one of the
        // group's two places; 3 − 1 = 2 stay in hand.
        assertEquals(2, player.func_184614_ca().func_190916_E());
        // The group is full, so tier 3 is refused.
        assertTrue(Launch.runCommand("sstoragedev canadd 0 64 0 sstoragelegacy:stack_upgrade_tier_3").contains("no"));
        assertTrue(Launch.runCommand("sstoragedev canadd 0 64 0 sstoragelegacy:jukebox_upgrade").contains("yes"));
        assertTrue(Launch.runCommand("sstoragedev use 0 64 0 sstoragelegacy:jukebox_upgrade " + front(POS)).endsWith("held after 0"));
        // Once one jukebox upgrade is installed, another is refused.
        assertTrue(Launch.runCommand("sstoragedev canadd 0 64 0 sstoragelegacy:jukebox_upgrade").contains("no"));

        // Shift-clicks from the inventory: the filter slots of an open tab take nothing; no upgrade goes past its limit.
        BlockPos pos = new BlockPos(2, 64, 0);
        // A second barrel at x 2 keeps this part apart from the gold barrel at x 0.
        tile = place("iron_barrel", pos);
        Launch.runCommand("sstoragedev use 2 64 0 sstoragelegacy:hopper_upgrade " + front(pos));
        // Built directly, not opened through the GUI, so the player's open container is left as it
        // was.
        StorageBlockContainer container = new StorageBlockContainer(player, tile);
        // Opens the first upgrade tab so its filter slots are in play during the shift-clicks
        // below.
        container.getUpgradeContainers().values().iterator().next().setIsOpen(true);
        player.field_71071_by.func_70299_a(0, stack("minecraft:diamond", 5));
        // Index 54 + 27 = 81 is the first hotbar slot, behind 54 iron-barrel slots and 27
        // main-inventory slots.
        container.func_184996_a(54 + 27, 0, ClickType.QUICK_MOVE, player);
        player.field_71071_by.func_70299_a(1, stack("sstoragelegacy:jukebox_upgrade", 2));
        container.func_184996_a(54 + 28, 0, ClickType.QUICK_MOVE, player);
        // Only one of the two jukebox upgrades goes in, into upgrade slot 1 beside the hopper
        // upgrade in slot 0.
        assertEquals(1, tile.getStorageWrapper().getUpgradeHandler().getStackInSlot(1).func_190916_E());
        // The diamonds skip the open tab's filter slots and land in storage slot 0.
        assertEquals(5, tile.getStorageWrapper().getInventoryHandler().getStackInSlot(0).func_190916_E());
    }
}
