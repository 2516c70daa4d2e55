/*
 * Runs the mod's client side in a real game session and checks what only the client shows: the
 * renderers, screens, hopper tab, tooltips, colour handlers and recipe-viewer plugin. Each test
 * drives the session through text commands passed to Launch.runCommand; many of them return the
 * game's reply as a string, which the test then matches. The helper open sends one such command
 * and returns the screen it opened, checking first that the screen is bound to the container the
 * server opened and has been laid out. Most tests place blocks at (x, 63, z) facing up, so the
 * block lands one higher at (x, 64, z), and then read or click that position.
 */
package com.midezo.sstoragelegacy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midezo.scorelegacy.client.gui.StorageScreenBase;
import com.midezo.scorelegacy.client.gui.UpgradeGuiManager;
import com.midezo.scorelegacy.client.gui.settings.SettingsScreenBase;
import com.midezo.scorelegacy.client.gui.utils.Position;
import com.midezo.sstoragelegacy.block.ChestTileEntity;
import com.midezo.sstoragelegacy.block.LimitedBarrelTileEntity;
import com.midezo.sstoragelegacy.block.ShulkerBoxTileEntity;
import com.midezo.sstoragelegacy.block.StorageTileEntity;
import com.midezo.sstoragelegacy.block.WoodType;
import com.midezo.sstoragelegacy.client.StorageTooltipRenderer;
import com.midezo.sstoragelegacy.client.gui.DecorationTableGui;
import com.midezo.sstoragelegacy.client.gui.LimitedBarrelGui;
import com.midezo.sstoragelegacy.client.gui.LimitedBarrelSettingsGui;
import com.midezo.sstoragelegacy.client.gui.StorageBlockGui;
import com.midezo.sstoragelegacy.client.gui.upgrades.HopperUpgradeTab;
import com.midezo.sstoragelegacy.client.render.ChestRenderer;
import com.midezo.sstoragelegacy.client.render.LimitedBarrelRenderer;
import com.midezo.sstoragelegacy.client.render.ShulkerBoxRenderer;
import com.midezo.sstoragelegacy.common.gui.BlockSide;
import com.midezo.sstoragelegacy.common.gui.StorageBlockContainer;
import com.midezo.sstoragelegacy.init.ModContent;
import com.midezo.sstoragelegacy.item.BarrelItem;
import com.midezo.sstoragelegacy.item.StorageItemData;
import com.midezo.sstoragelegacy.item.StorageToolItem;
import com.midezo.sstoragelegacy.upgrades.IOMode;
import com.midezo.sstoragelegacy.upgrades.hopper.HopperUpgradeContainer;

import mezz.jei.JeiHost;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.launchwrapper.ClientRun;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The client run (needs its own JVM: the first Launch.start fixes the side). */
class ClientTest {
    /**
     * Shared game instance; every test reads the current screen and the colour handlers from it.
     */
    private static final Minecraft MC = Minecraft.func_71410_x();

    @BeforeAll
    static void clientSide() {
        // The first argument asks for the client side. If another test class already started the
        // JVM as a server, the side stays fixed, and the assertion below fails with a message
        // saying why.
        Launch.start(true, true);
        assertTrue(Launch.client, "ClientTest must run in a JVM of its own");
    }

    /**
     * Runs a command expected to open a container screen, then returns whatever screen is now
     * current. A command that opens no container screen fails inside this helper, at the cast or
     * at the container check.
     */
    private static GuiScreen open(String line) {
        Launch.runCommand(line);
        GuiScreen screen = MC.field_71462_r;
        // The screen shows the container the server opened for the player, laid out by initGui.
        assertSame(ClientRun.player.field_71070_bA, ((GuiContainer) screen).field_147002_h);
        // A width of 320 shows that initGui has run, so pixel positions used later by mouse and
        // hover commands match the laid-out screen.
        assertEquals(320, screen.width);
        return screen;
    }

    @Test
    void proxyBindsRenderersTabsAndEventHandler() {
        // Each test calls start again; with the side already fixed by the first call, this readies
        // the session for a fresh test.
        Launch.start(true, true);
        TileEntityRendererDispatcher renderers = TileEntityRendererDispatcher.field_147556_a;
        assertInstanceOf(LimitedBarrelRenderer.class, renderers.renderers.get(LimitedBarrelTileEntity.class));
        assertInstanceOf(ShulkerBoxRenderer.class, renderers.renderers.get(ShulkerBoxTileEntity.class));
        assertInstanceOf(ChestRenderer.class, renderers.renderers.get(ChestTileEntity.class));

        // The barrel lands at (0, 64, 0), and the hopper upgrade is then used on it from below.
        Launch.runCommand("sstoragedev place 0 63 0 up sstoragelegacy:barrel 0 stand");
        Launch.runCommand("sstoragedev use 0 64 0 sstoragelegacy:hopper_upgrade down");
        StorageScreenBase screen = (StorageScreenBase) open("click 0 64 0");
        StorageBlockContainer container = (StorageBlockContainer) screen.field_147002_h;
        // Only one upgrade is installed, so the first upgrade container is the hopper.
        HopperUpgradeContainer hopper = (HopperUpgradeContainer) container.getUpgradeContainers().values().iterator().next();
        assertInstanceOf(HopperUpgradeTab.class, UpgradeGuiManager.createTab(hopper, new Position(0, 0), screen));
        // The hopper tab right of the screen takes its side buttons' clicks once its header opened it.
        for (String line : new String[] {"mouse 253 76", "mouse 250 40", "mouse 253 76"}) {
            Launch.runCommand(line);
        }
        assertEquals(IOMode.PULL, hopper.getSideIOMode(BlockSide.LEFT));
        // The tooltip joins the mode and the side name, the latter in dark grey, with " / ".
        assertEquals("Tooltip: Pull / " + TextFormatting.DARK_GRAY + "Left side (West)", Launch.runCommand("hover 253 76"));

        // The event handler: sneak and scroll with the tool, no screen open, cycles its mode on the server.
        MC.displayGuiScreen(null);
        Launch.runCommand("give sstoragelegacy:storage_tool");
        StorageToolItem.Mode before = StorageToolItem.getMode(ClientRun.player.func_184614_ca());
        Launch.runCommand("sneak");
        Launch.runCommand("scroll 120");
        // The mode is read from the held stack after the round trip, so a change proves that the
        // server applied the message.
        assertNotEquals(before, StorageToolItem.getMode(ClientRun.player.func_184614_ca()));
    }

    @Test
    void configLineSyncsTheModsConfig() {
        Launch.start(true, true);
        try {
            // The new slot count has to be set before the barrel is placed, because the barrel's
            // inventory size comes from the config value at that point.
            Launch.runCommand("config storages.woodBarrel.inventorySlotCount 36");
            Launch.runCommand("sstoragedev place 0 63 0 up sstoragelegacy:barrel 0 stand");
            assertEquals(36, ((StorageTileEntity) Launch.world.func_175625_s(new BlockPos(0, 64, 0))).getStorageWrapper().getInventoryHandler().getSlots());
        } finally {
            // Restored in finally, even if the assertion fails, so barrels placed by later tests
            // in the same JVM get 27 slots again.
            Launch.runCommand("config storages.woodBarrel.inventorySlotCount 27");
        }
    }

    @Test
    void eachContainerOpensItsScreen() {
        Launch.start(true, true);
        Launch.runCommand("sstoragedev place 0 63 0 up sstoragelegacy:barrel 0 stand");
        Launch.runCommand("sstoragedev place 2 63 0 up sstoragelegacy:limited_barrel_2 0 stand");
        Launch.runCommand("sstoragedev place 4 63 0 up sstoragelegacy:decoration_table 0 stand");
        assertInstanceOf(StorageBlockGui.class, open("click 0 64 0"));
        // An exact class check: the plain barrel's settings button opens the base settings screen
        // and not a subclass.
        assertEquals(SettingsScreenBase.class, open("button 0").getClass());
        // The limited barrel faces north: its front deposits, any other face opens.
        assertInstanceOf(LimitedBarrelGui.class, open("click 2 64 0 up"));
        assertInstanceOf(LimitedBarrelSettingsGui.class, open("button 0"));
        assertInstanceOf(DecorationTableGui.class, open("click 4 64 0"));
    }

    @Test
    void hoverShowsTheSlotsTooltip() {
        Launch.start(true, true);
        // The controller goes to hotbar slot 0 and the barrel to slot 1; the hover positions (80,
        // 184) and (98, 184) point at those two slots.
        Launch.runCommand("give sstoragelegacy:controller");
        Launch.runCommand("give sstoragelegacy:barrel");
        // Marks the barrel stack as flat-top and packed, so its tooltip gains those two extra
        // lines.
        StorageItemData.setFlatTop(ClientRun.player.field_71071_by.func_70301_a(1), true).func_77978_p().func_74757_a("packed", true);
        Launch.runCommand("sstoragedev place 0 63 0 up sstoragelegacy:barrel 0 stand");
        open("click 0 64 0");
        assertTrue(Launch.runCommand("hover 80 184").startsWith("Tooltip: Storage Controller / "));
        // Name, flat top, packed, then the hint; with shift held the contents show instead of the hint.
        assertTrue(Launch.runCommand("hover 98 184").matches("Tooltip: [^/]+( / [^/]+){2} / " + StorageTooltipRenderer.getShiftHint()));
        // The static shift flag is set only around the hover and cleared again straight after, so
        // other tooltips are not affected.
        GuiScreen.shiftKeyDown = true;
        String shifted = Launch.runCommand("hover 98 184");
        GuiScreen.shiftKeyDown = false;
        assertEquals(3, shifted.split(" / ").length);
    }

    @Test
    void breakKeepsTheGuardAndDropsByTheHeldTool() {
        Launch.start(true, true);
        Launch.runCommand("sstoragedev place 0 63 0 up sstoragelegacy:iron_barrel 0 stand");
        // The iron barrel is filled with 3456 stone before it is broken.
        Launch.runCommand("sstoragedev insert 0 64 0 minecraft:stone 3456");
        // Breaking a full storage without sneaking is refused with a message and no drops; the
        // message mentions 216.
        assertTrue(Launch.runCommand("break 0 64 0").matches("Message: .*216 .*"));
        Launch.runCommand("sneak");
        // While sneaking the break goes ahead: one drop for the barrel plus 54 stacks of stone,
        // since 3456 = 54 × 64.
        assertEquals(1 + 54, Launch.runCommand("break 0 64 0").split("Dropped ").length - 1);
        for (int x : new int[] {2, 4}) {
            Launch.runCommand("sstoragedev place " + x + " 63 0 up sstoragelegacy:shulker_box 0 stand");
            Launch.runCommand("sstoragedev insert " + x + " 64 0 minecraft:stone 100");
        }
        // Breaking the first shulker box with an empty hand leaves the world unchanged.
        assertEquals("No visible change", Launch.runCommand("break 2 64 0"));
        Launch.runCommand("give minecraft:iron_pickaxe");
        // With a pickaxe in hand, the second box drops as an item that keeps its contents (Count
        // 36b appears in the tag).
        assertTrue(Launch.runCommand("break 4 64 0").matches("Dropped 1xsstoragelegacy:shulker_box \\{contents:.*Count:36b.*"));
    }

    @Test
    void colourHandlersGiveMainAndAccent() {
        Launch.start(true, true);
        // The tag sets the main colour to 0xFF0000 (16711680) and the accent colour to 0xFF (255).
        Launch.runCommand("sstoragedev place 0 63 0 up sstoragelegacy:barrel 0 stand {mainColor:16711680,accentColor:255}");
        Launch.runCommand("sstoragedev place 2 63 0 up sstoragelegacy:limited_barrel_1 0 stand {mainColor:65280,accentColor:16}");
        BlockPos barrel = new BlockPos(0, 64, 0);
        BlockPos limited = new BlockPos(2, 64, 0);
        IBlockState state = Launch.world.func_180495_p(barrel);
        // Tint index 0 gives the main colour, index 1 the accent, and any other index gives -1,
        // meaning no tint.
        assertEquals(0xFF0000, MC.func_184125_al().colorMultiplier(state, Launch.world, barrel, 0));
        assertEquals(0xFF, MC.func_184125_al().colorMultiplier(state, Launch.world, barrel, 1));
        assertEquals(-1, MC.func_184125_al().colorMultiplier(state, Launch.world, barrel, 2));
        // Without a world and position the block handler has no tile entity to read, so it falls
        // back to -1.
        assertEquals(-1, MC.func_184125_al().colorMultiplier(state, null, null, 0));
        assertEquals(16, MC.func_184125_al().colorMultiplier(Launch.world.func_180495_p(limited), Launch.world, limited, 1));
        // The item handler reads the same two colours from the stack tag, main at index 0 and
        // accent at index 1.
        ItemStack stack = StorageItemData.setAccentColor(StorageItemData.setMainColor(new ItemStack(ModContent.BARREL), 7), 9);
        assertEquals(7, MC.getItemColors().colorMultiplier(stack, 0));
        assertEquals(9, MC.getItemColors().colorMultiplier(stack, 1));
    }

    @Test
    void recipeViewerPluginRegistersSubtypesAndExamples() {
        Launch.start(true, true);
        Item barrel = Item.func_150898_a(ModContent.BARREL);
        ItemStack acacia = StorageItemData.setFlatTop(StorageItemData.setWoodType(new ItemStack(barrel), WoodType.ACACIA), true);
        // The subtype key for the barrel item is built from its wood name and its flat-top flag.
        assertEquals("{woodName:acacia,flatTop:true}", JeiHost.getSubtypeInterpreters().get(barrel).apply(acacia));
        // One subtype interpreter is registered for each storage in ModContent.
        assertEquals(ModContent.getAllStorages().size(), JeiHost.getSubtypeInterpreters().size());
        boolean twoColours = false;
        for (Object recipe : JeiHost.getRecipes("minecraft.crafting")) {
            ItemStack out = ((IRecipe) recipe).func_77571_b();
            // Searches the crafting examples for a barrel output that is yellow as its main colour
            // and lime as its accent.
            twoColours |= out.func_77973_b() == barrel && StorageItemData.getMainColor(out) == BarrelItem.colorOf(EnumDyeColor.YELLOW)
                    && StorageItemData.getAccentColor(out) == BarrelItem.colorOf(EnumDyeColor.LIME);
        }
        assertTrue(twoColours);
    }
}
