/*
 * Drives the storage mod through the sstoragedev command and through direct block, event and
 * network calls, then checks slot counts, saved tags, block names and command replies. The helpers
 * tile, count and name read back the storage at (x, 64, 0), which is where a block lands when it
 * is placed on the up face of (x, 63, 0). Every test calls Launch.start first. Tests that change
 * shared state (the network wrapper's client player, config values) put it back in a finally
 * block, so later tests see the old values.
 */
package com.midezo.sstoragelegacy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midezo.sstoragelegacy.block.*;
import com.midezo.sstoragelegacy.common.gui.StorageBlockContainer;
import com.midezo.sstoragelegacy.item.StorageBlockItem;
import com.midezo.sstoragelegacy.network.*;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.*;
import net.minecraft.inventory.Container;
import net.minecraft.item.*;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.*;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.*;
import net.minecraftforge.fml.client.event.ConfigChangedEvent.OnConfigChangedEvent;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import org.junit.jupiter.api.Test;

/** Limited barrels, tier upgrades, stash, config and the dev sub-commands. */
class StorageToolingTest {

    /**
     * Adds the dev command name, so each test line holds only the sub-command and its arguments;
     * the assertions search the returned reply text.
     */
    private static String run(String line) {
        return Launch.runCommand("sstoragedev " + line);
    }

    /**
     * Reads the tile one block above the y 63 used in the place commands; the cast fails if a tile
     * of another kind stands there.
     */
    private static StorageTileEntity tile(int x) {
        return (StorageTileEntity) Launch.world.func_175625_s(new BlockPos(x, 64, 0));
    }

    private static int count(StorageTileEntity te, int slot) {
        // The count the inventory handler shows for the slot, which for limited or compressed
        // storages can differ from what is stored raw.
        return te.getStorageWrapper().getInventoryHandler().getStackInSlot(slot).func_190916_E();
    }

    private static FakePlayer player() {
        return FakePlayerFactory.getMinecraft(Launch.world);
    }

    /**
     * The registry path of the tile's block without its namespace, e.g. iron_barrel after a
     * basic-to-iron upgrade.
     */
    private static String name(StorageTileEntity te) {
        return te.func_145838_q().getRegistryName().func_110623_a();
    }

    @Test
    void limitedBarrelDepositsByHitTakesByLeftClickAndDyes() {
        Launch.start(false, true);
        run("place 5 63 0 up sstoragelegacy:limited_barrel_4 0 stand");
        BlockPos pos = new BlockPos(5, 64, 0);
        StorageTileEntity barrel = tile(5);
        // the dev command hits the centre of the north front: bottom right, slot 2; dye then colours that slot only
        run("use 5 64 0 minecraft:stone*16 north");
        // The reply must show one of the two dyes still in hand, so exactly one dye was used on
        // the hit slot.
        assertTrue(run("use 5 64 0 minecraft:dye*2 north").contains("held after 1"));
        assertEquals(16, count(barrel, 2));
        // The saved tag holds a slotColorN int for each coloured slot; slot 0 has no key, so only
        // slot 2 was dyed.
        NBTTagCompound tag = barrel.func_189515_b(new NBTTagCompound());
        assertTrue(tag.func_74762_e("slotColor2") == EnumDyeColor.BLACK.func_176765_a() && !tag.func_74764_b("slotColor0"));
        FakePlayer player = player();
        IBlockState state = Launch.world.func_180495_p(pos);
        LimitedBarrelBlock block = (LimitedBarrelBlock) state.func_177230_c();
        // seen from the north the low x half is the right: top left is slot 0, bottom right slot 3
        for (int i = 0; i < 2; i++) {
            // First pass: 5 dirt at hit (0.8, 0.8), the high-x top quarter, which is slot 0.
            // Second pass: 5 cobblestone at (0.2, 0.2), the low-x bottom quarter, which is slot 3.
            player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(i == 0 ? Blocks.field_150346_d : Blocks.COBBLESTONE, 5));
            block.func_180639_a(Launch.world, pos, state, player, EnumHand.MAIN_HAND, EnumFacing.NORTH, 0.8f - i * 0.6f, 0.8f - i * 0.6f, 0f);
        }
        // Packs three counts into one number: slot 0 times 100, plus slot 3, plus slot 1 times
        // 1000. So 5 dirt, 5 cobblestone and an empty slot 1 give 500 + 5 + 0 = 505, and any item
        // in slot 1 would add thousands.
        assertEquals(505, count(barrel, 0) * 100 + count(barrel, 3) + count(barrel, 1) * 1000);
        // Empties the player inventory so the later check on its second main slot sees only the
        // stack taken by the creative click.
        player.field_71071_by.func_174888_l();
        // survival left-click: the slot comes from a ray from the eyes (bottom right, x 5.2); sneaking takes one
        player.field_70165_t = 5.2;
        player.field_70163_u = 62.58;
        player.field_70161_v = -1.5;
        player.func_70095_a(true);
        // Called on the block directly rather than through the event bus, so this is the survival
        // path, with no creative flag set.
        block.func_180649_a(Launch.world, pos, player);
        player.func_70095_a(false);
        assertEquals(4, count(barrel, 3));
        // creative left-click goes through the event handler: bottom left (x 5.8) gives the stack
        player.field_70165_t = 5.8;
        player.field_71075_bZ.field_75098_d = true;
        // The event has no hit vector, so the slot must come from the player position: x 5.8 is
        // the high-x half, bottom left, which is slot 2 with the 16 stone placed earlier.
        LeftClickBlock left = new LeftClickBlock(player, pos, EnumFacing.NORTH, null);
        MinecraftForge.EVENT_BUS.post(left);
        // Creative mode is switched off again before the assertions, so the rest of the test runs
        // in survival.
        player.field_71075_bZ.field_75098_d = false;
        assertTrue(left.isCanceled() && count(barrel, 2) == 0);
        assertEquals(16, player.field_71071_by.field_70462_a.get(1).func_190916_E());
        // a sneaking right-click on the front with dye (4: blue) colours every slot for one dye
        player.func_70095_a(true);
        // Dye metadata 4, three in hand, so the check below proves exactly one dye was used.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151100_aR, 3, 4));
        RightClickBlock right = new RightClickBlock(player, EnumHand.MAIN_HAND, pos, EnumFacing.NORTH, null);
        MinecraftForge.EVENT_BUS.post(right);
        player.func_70095_a(false);
        assertTrue(right.isCanceled());
        assertEquals(2, player.func_184614_ca().func_190916_E());
        tag = barrel.func_189515_b(new NBTTagCompound());
        // All four slots must now carry blue, which replaces the black set on slot 2 earlier.
        for (int i = 0; i < 4; i++) {
            assertEquals(EnumDyeColor.BLUE.func_176765_a(), tag.func_74762_e("slotColor" + i));
        }
        // the colours survive a save and load
        barrel.func_145839_a(tag);
        assertEquals(tag.func_74762_e("slotColor1"), barrel.func_189515_b(new NBTTagCompound()).func_74762_e("slotColor1"));
    }

    @Test
    void tierUpgradesKeepContentsAndAddSlots() {
        Launch.start(false, true);
        run("place 5 63 0 up sstoragelegacy:barrel 0 stand");
        run("insert 5 64 0 minecraft:stone 100");
        run("tier 5 64 0 sstoragelegacy:basic_to_iron_tier_upgrade");
        StorageTileEntity barrel = tile(5);
        // 100 stone were inserted before the upgrade. With 64 per slot that is 64 in slot 0 and 36
        // in slot 1, so 36 in slot 1 shows the contents stayed in place while the slots grew to 54
        // and the upgrade slots to 2.
        assertEquals("iron_barrel", name(barrel));
        assertEquals(54, barrel.getStorageWrapper().getInventoryHandler().getSlots());
        assertEquals(2, barrel.getStorageWrapper().getUpgradeHandler().getSlots());
        assertEquals(36, count(barrel, 1));
        // the wrong starting tier is refused, and so is an open storage
        assertTrue(run("tier 5 64 0 sstoragelegacy:basic_to_iron_tier_upgrade").contains("Can't upgrade"));
        FakePlayer player = player();
        // Setting the player's open container to this barrel's container makes the storage count
        // as open, so the next upgrade is refused.
        player.field_71070_bA = new StorageBlockContainer(player, barrel);
        assertTrue(run("tier 5 64 0 sstoragelegacy:iron_to_gold_tier_upgrade").contains("Can't upgrade"));
        // Closes the container so that later commands no longer find the barrel open.
        player.field_71070_bA.func_75134_a(player);
        player.func_71053_j();
        // a double chest: both halves change, the main half grows by the slots of both
        run("place 8 63 0 up sstoragelegacy:chest 0 stand");
        run("place 9 63 0 up sstoragelegacy:chest 0 stand");
        run("insert 8 64 0 minecraft:dirt 70");
        run("tier 8 64 0 sstoragelegacy:basic_to_gold_tier_upgrade");
        // The insert went to the block at x 8, yet the main tile is the one at x 9. The 70 dirt
        // become 64 plus 6 in slot 1 of the shared inventory, and 162 slots is twice 81.
        StorageTileEntity main = tile(8).getMainTile();
        assertTrue(main == tile(9) && name(tile(8)).equals("gold_chest") && name(main).equals("gold_chest"));
        assertEquals(162, main.getStorageWrapper().getInventoryHandler().getSlots());
        assertEquals(6, count(main, 1));
        // through a controller: the storages it knows are upgraded while the held stack lasts
        for (String line : new String[] {"20 63 0 up sstoragelegacy:controller", "21 63 0 up sstoragelegacy:shulker_box",
                "19 63 0 up sstoragelegacy:barrel", "22 63 0 up sstoragelegacy:barrel", "20 64 0 up sstoragelegacy:basic_to_diamond_tier_upgrade*2"}) {
            run("place " + line + " 0 stand");
        }
        // Splitting on diamond_ gives one more piece than there are matches, so two upgraded names
        // give three pieces, and 3 - 1 = 2.
        assertEquals(2, (name(tile(19)) + name(tile(21)) + name(tile(22))).split("diamond_").length - 1);
    }

    @Test
    void tierUpgradeTurnsVanillaChestsAndShulkerBoxesIntoStorages() {
        Launch.start(false, true);
        run("place 11 63 0 up minecraft:chest 0 stand");
        run("place 12 63 0 up minecraft:chest 0 stand");
        run("insert 11 64 0 minecraft:diamond 7");
        run("insert 12 64 0 minecraft:stick 5");
        // a double chest takes two upgrades: one is not enough
        assertTrue(run("place 11 64 0 up sstoragelegacy:basic_tier_upgrade 0 stand").contains("PASS"));
        // From a held stack of three, two are used (one for each half), leaving 1 in hand.
        assertTrue(run("place 11 64 0 up sstoragelegacy:basic_to_iron_tier_upgrade*3 0 stand").contains("Held after: 1"));
        StorageTileEntity main = tile(11).getMainTile();
        // Both halves share a main tile, which is the x 12 half; 108 slots is twice 54, and the
        // chest keeps oak wood.
        assertTrue(main == tile(12).getMainTile() && main != tile(11) && name(main).equals("iron_chest"));
        assertEquals(WoodType.OAK, main.getWoodType());
        assertEquals(108, main.getStorageWrapper().getInventoryHandler().getSlots());
        // info on either half lists the merged contents: the 7 diamonds put in at x 11 and the 5
        // sticks put in at x 12.
        String info = run("info 12 64 0");
        assertTrue(info.contains("=7diamond") && info.contains("=5stick"), info);
        // a red vanilla shulker box keeps its items and its colour
        run("place 14 63 0 up minecraft:red_shulker_box 0 stand");
        run("insert 14 64 0 minecraft:diamond 4");
        run("place 14 64 0 up sstoragelegacy:basic_tier_upgrade 0 stand");
        assertEquals("shulker_box", name(tile(14)));
        assertEquals(4, count(tile(14), 0));
        // The saved mainColor must equal the colour StorageBlockItem gives for red.
        assertEquals(StorageBlockItem.colorOf(EnumDyeColor.RED), tile(14).func_189515_b(new NBTTagCompound()).func_74762_e("mainColor"));
    }

    /**
     * Sends the message through the packet handler; the assertions right after each send expect it
     * to be handled for clientPlayer by the time the call returns.
     */
    private static void send(StashMessage message) {
        StoragePacketHandler.INSTANCE.sendToServer(message);
    }

    @Test
    void stashMessageMovesStacksIntoACarriedOrClickedBox() {
        Launch.start(false, true);
        FakePlayer player = player();
        Container container = player.field_71070_bA;
        // The window id of the player's open container; the test expects a message with any other
        // id to change nothing.
        int window = container.field_75152_c;
        var before = SimpleNetworkWrapper.clientPlayer;
        // Points the wrapper's client player at the fake player; the finally block restores the
        // previous value.
        SimpleNetworkWrapper.clientPlayer = player;
        try {
            // carried diamonds onto a box in a slot; a stale window id changes nothing
            container.func_75139_a(9).func_75215_d(new ItemStack(Item.func_111206_d("sstoragelegacy:shulker_box")));
            player.field_71071_by.func_70437_b(new ItemStack(Items.field_151045_i, 20));
            // The window id is off by one, so the 20 carried diamonds must remain.
            send(new StashMessage(window + 1, 9));
            assertEquals(20, player.field_71071_by.func_70445_o().func_190916_E());
            send(new StashMessage(window, 9));
            assertTrue(player.field_71071_by.func_70445_o().func_190926_b());
            // the carried box onto dirt in a slot; a vanilla shulker box never goes in
            player.field_71071_by.func_70437_b(container.func_75139_a(9).func_75211_c());
            container.func_75139_a(10).func_75215_d(new ItemStack(Blocks.field_150346_d, 30));
            container.func_75139_a(11).func_75215_d(new ItemStack(Blocks.SHULKER_BOXES[3]));
            send(new StashMessage(window, 10));
            send(new StashMessage(window, 11));
            assertTrue(container.func_75139_a(10).func_75211_c().func_190926_b());
            // The vanilla box stays in its slot, while the dirt left slot 10 for the carried box.
            assertEquals(1, container.func_75139_a(11).func_75211_c().func_190916_E());
            ItemStack box = player.field_71071_by.func_70445_o();
            // Builds a tile from the carried stack to read the box contents: the diamonds are in
            // slot 0, then the dirt in slot 1.
            StorageTileEntity inBox = ((StorageBlockBase) Block.func_149634_a(box.func_77973_b())).createDetachedTile(box);
            assertEquals(20, count(inBox, 0));
            assertEquals(30, count(inBox, 1));
        } finally {
            SimpleNetworkWrapper.clientPlayer = before;
        }
    }

    @Test
    void configValuesApplyAndTheChangeEventResyncsLimits() {
        Launch.start(false, true);
        // Keeps the original limits array so the finally block can put it back.
        String[] limits = ModConfig.upgrades.maxUpgradesPerStorage;
        try {
            // The values are set before placing, and the barrel placed next must have 9 slots and
            // 3 upgrade slots.
            ModConfig.storages.woodBarrel.inventorySlotCount = 9;
            ModConfig.storages.woodBarrel.upgradeSlotCount = 3;
            ModConfig.storages.limitedBarrel1.baseSlotLimitMultiplier = 2;
            // The entry has spaces around the id; the test still expects diamonds to be refused
            // (Inserted 0 of 5).
            ModConfig.shulkerBoxDisallowedItems.disallowedItems = new String[] {" minecraft:diamond "};
            run("place 5 63 0 up sstoragelegacy:barrel 0 stand");
            assertEquals(9, tile(5).getStorageWrapper().getInventoryHandler().getSlots());
            assertEquals(3, tile(5).getStorageWrapper().getUpgradeHandler().getSlots());
            run("place 7 63 0 up sstoragelegacy:shulker_box 0 stand");
            assertTrue(run("insert 7 64 0 minecraft:diamond 5").contains("Inserted 0 of 5"));
            run("place 9 63 0 up sstoragelegacy:limited_barrel_1 0 stand");
            // 300 stone are offered and 128 taken, which is 64 times the multiplier of 2.
            assertTrue(run("insert 9 64 0 minecraft:stone 300").contains("Inserted 128 of 300"));
            assertTrue(run("canadd 5 64 0 sstoragelegacy:stack_upgrade_tier_1").contains("yes"));
            // The new limit string is read when the change event for this mod id is posted; after
            // that the same canadd reports group_limit.
            ModConfig.upgrades.maxUpgradesPerStorage = new String[] {"barrel|stack_upgrades|0"};
            MinecraftForge.EVENT_BUS.post(new OnConfigChangedEvent("sstoragelegacy"));
            assertTrue(run("canadd 5 64 0 sstoragelegacy:stack_upgrade_tier_1").contains("group_limit"));
        } finally {
            // Writes back the values later tests rely on, and posts the event again so the limits
            // are rebuilt from the restored array.
            ModConfig.storages.woodBarrel.inventorySlotCount = 27;
            ModConfig.storages.woodBarrel.upgradeSlotCount = 1;
            ModConfig.storages.limitedBarrel1.baseSlotLimitMultiplier = 32;
            ModConfig.shulkerBoxDisallowedItems.disallowedItems = new String[0];
            ModConfig.upgrades.maxUpgradesPerStorage = limits;
            MinecraftForge.EVENT_BUS.post(new OnConfigChangedEvent("sstoragelegacy"));
        }
    }

    @Test
    void everyDevSubCommandAnswersAndItsErrorPathsReport() {
        Launch.start(false, true);
        // Nine iron nuggets, each with a leading space, enough for one ingot.
        String nuggets = " minecraft:iron_nugget".repeat(9);
        // Each entry is a sub-command and a fragment expected in its reply, split at the bar. The
        // entries run in order on one barrel at (5, 64, 0): 70 stone fill slot 0 with 64 and slot
        // 1 with 6, extracting 5 leaves 59 in slot 0, the shift-click hands those 59 to the
        // player, 5 dirt go in, and sort gives 0=5dirt 1=6stone.
        String[] lines = {
                "place 5 63 0 up sstoragelegacy:barrel 0 stand|SUCCESS", "insert 5 64 0 minecraft:stone 70|Inserted 70 of 70",
                "extract 5 64 0 5|Extracted: 5xminecraft:stone", "shiftclick 5 64 0 0|Player got: 59xminecraft:stone",
                "shiftin 5 64 0 minecraft:dirt 5|left in hotbar 0", "sort 5 64 0|Sorted", "info 5 64 0|0=5dirt 1=6stone",
                "use 5 64 0 sstoragelegacy:stack_upgrade_tier_1 north|held after 0",
                "canadd 5 64 0 sstoragelegacy:stack_upgrade_tier_1|yes", "tier 5 64 0 sstoragelegacy:basic_to_iron_tier_upgrade|Upgraded",
                "drops 5 64 0|Drop sstoragelegacy:iron_barrel", "bogus 5 64 0|/sstoragedev sort",
                "tier 5 64 0 minecraft:stone|is not a tier upgrade", "canadd 5 64 0 minecraft:stone|is not an upgrade",
                "break 5 64 0|broken", "info 5 64 0|No storage at", "craft" + nuggets + "|-> 1xminecraft:iron_ingot",
                "craft minecraft:dirt|no recipe", "cook smelting minecraft:cobblestone|-> 1xminecraft:stone@0",
"stonecut minecraft:stone|Stonecut minecraft:stone",
                "stashtest|Carried diamonds onto box: true", "|/sstoragedev sort",
                "place 5 63 0 bogus minecraft:stone 0 stand|Unknown face bogus",
                "place 5 63 0 up sstoragelegacy:barrel 0 stand {bad|Bad nbt"};
        for (String line : lines) {
            // The bar must be escaped in the regex. An empty command (the |/sstoragedev sort
            // entry) sends only the command name and expects the usage text.
            String[] parts = line.split("\\|");
            String reply = run(parts[0]);
            // On failure the message shows the command and the full reply.
            assertTrue(reply.contains(parts[1]), parts[0] + " -> " + reply);
        }
    }
}
