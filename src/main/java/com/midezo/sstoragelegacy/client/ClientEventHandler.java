/*
 * Client-side Forge event listeners that change how input is handled and draw HUD text for the
 * mod's items and blocks. A left click on the front of a limited barrel is cancelled in creative;
 * otherwise, if the block digs slowly, item use is denied and a hit delay is set through
 * reflection. A right click on a container slot can stash through a server message, and scrolling
 * the wheel while holding a storage tool sends a scroll message. Two overlay handlers run after
 * the HUD is drawn: one shows a storage tool's message, and one lists the items a paintbrush lacks
 * for the aimed block, reusing a static cache between frames.
 */
package com.midezo.sstoragelegacy.client;

import com.midezo.sstoragelegacy.block.ControllerBlock;
import com.midezo.sstoragelegacy.block.LimitedBarrelBlock;
import com.midezo.sstoragelegacy.block.StorageBlockBase;
import com.midezo.sstoragelegacy.item.PaintbrushItem;
import com.midezo.sstoragelegacy.item.StorageItemContents;
import com.midezo.sstoragelegacy.item.StorageToolItem;
import com.midezo.sstoragelegacy.network.ScrolledToolMessage;
import com.midezo.sstoragelegacy.network.StashMessage;
import com.midezo.sstoragelegacy.network.StoragePacketHandler;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.input.Mouse;

public class ClientEventHandler {

    /**
     * Name of the private PlayerControllerMP field that onLeftClickBlock writes through the
     * reflection helper, which looks the field up by this exact string.
     */
    private static final String BLOCK_HIT_DELAY = "field_78781_i";
    /**
     * Shared by the text of both overlays.
     */
    private static final int OVERLAY_COLOR = 0x00FFFFFF; // Text color

    @SubscribeEvent
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock ev) {
        EntityPlayer entityPlayer = ev.getEntityPlayer();

        if (!ev.getWorld().field_72995_K) {
            // Only handled on the client side.
            return;
        }

        IBlockState state = ev.getWorld().func_180495_p(ev.getPos());
        // Only clicks aimed at the barrel's front are intercepted, as the block itself judges;
        // clicks on other faces or on other blocks pass through untouched.
        if (state.func_177230_c() instanceof LimitedBarrelBlock && ((LimitedBarrelBlock) state.func_177230_c()).isLookingAtFront(entityPlayer, ev.getPos(), state)) {
            if (entityPlayer.field_71075_bZ.field_75098_d) {
                // Clicking the front in creative does not break the barrel:
                ev.setCanceled(true);
            }
            else if (entityPlayer.getDigSpeed(state, ev.getPos()) < 2.0f) {
                // Reached outside creative only when the dig speed against this state is below 2;
                // denying item use stops the held item from acting on this click.
                ev.setUseItem(Event.Result.DENY);

                // Set the player controller's block hit delay.
                PlayerControllerMP playerControllerMP = Minecraft.func_71410_x().field_71442_b;
                // Writes 5 into the named field on the client's player controller; the name above
                // must match a field of PlayerControllerMP or the lookup fails at runtime.
                ObfuscationReflectionHelper.setPrivateValue(PlayerControllerMP.class, playerControllerMP, 5, BLOCK_HIT_DELAY);
            }
        }
    }

    @SubscribeEvent
    public void onGuiMouse(GuiScreenEvent.MouseInputEvent.Pre event) {
        // Only a press of mouse button 1, not its release, inside a non-creative container screen
        // is handled; every other mouse event goes on to normal processing.
        if (!(event.getGui() instanceof GuiContainer) || (event.getGui() instanceof GuiContainerCreative) || Mouse.getEventButton() != 1 ||
                !Mouse.getEventButtonState()) {
            return;
        }

        GuiContainer gui = (GuiContainer) event.getGui();
        Slot slot = gui.getSlotUnderMouse();
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        // tryStash is called with true to decide whether this slot can be stashed; the server is
        // told only when it returns true.
        if (slot != null && player != null && StorageItemContents.tryStash(slot, player, true)) {
            // The message carries one id read from the open gui's container and one read from the
            // slot, so the server can find the same slot; cancelling stops the screen's own
            // handling of this click.
            StoragePacketHandler.INSTANCE.sendToServer(new StashMessage(gui.field_147002_h.field_75152_c, slot.field_75222_d));
            event.setCanceled(true);
        }
    }

    /**
     * Cache for the paintbrush overlay, shared by all handler instances; the aimed position and
     * the exact stack object decide whether the stored requirements still apply.
     */
    private static BlockPos paintbrushCachePos = null;
    private static ItemStack paintbrushCacheStack = null;
    private static PaintbrushItem.ItemRequirements paintbrushCache = null;

    @SubscribeEvent
    public void onRenderPaintbrushOverlay(final RenderGameOverlayEvent.Post event) {
        // Get Minecraft instance
        Minecraft mc = Minecraft.func_71410_x();

        // Early escape, on multiple conditions
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL || mc.field_71439_g == null || mc.field_71441_e == null || mc.field_71462_r != null || mc.field_71476_x == null || mc.field_71476_x.field_72313_a != RayTraceResult.Type.BLOCK) {
            return;
        }

        ItemStack mainhand = mc.field_71439_g.func_184614_ca();
        ItemStack offhand = mc.field_71439_g.func_184592_cb();
        // The main hand wins when both hands hold a paintbrush; if neither does, a shared
        // ItemStack constant is used instead.
        ItemStack paintbrush = mainhand.func_77973_b() instanceof PaintbrushItem ? mc.field_71439_g.func_184614_ca() : (offhand.func_77973_b() instanceof PaintbrushItem ? mc.field_71439_g.func_184592_cb() : ItemStack.field_190927_a);
        BlockPos pos = mc.field_71476_x.func_178782_a();
        Block block = mc.field_71441_e.func_180495_p(pos).func_177230_c();

        if (paintbrush.func_190926_b() || !(block instanceof StorageBlockBase || block instanceof ControllerBlock)) {
            return; //Nothing to do here.
        }

        // Recomputes when the aimed position changes (always on the first call, since the cached
        // position starts null), when a different stack object is held, or when the long read from
        // the world is a multiple of 20, so a steady aim still refreshes now and then.
        if (!pos.equals(paintbrushCachePos) || paintbrush != paintbrushCacheStack || (mc.field_71441_e.func_82737_E() % 20L) == 0) {
            paintbrushCache = PaintbrushItem.getItemRequirements(paintbrush, mc.field_71439_g, mc.field_71441_e, pos);
            paintbrushCachePos = pos;
            paintbrushCacheStack = paintbrush;
        }

        // A null result or an empty missing list draws nothing.
        if (paintbrushCache == null || paintbrushCache.getItemsMissing().isEmpty()) {
            return;
        }

        ScaledResolution sr = event.getResolution();
        String overlay = I18n.func_135052_a("item.sstoragelegacy.paintbrush.overlay.missing_items");
        // The heading sits 85 rows above the bottom of the scaled screen and the item row 10 rows
        // below it; the storage tool text is drawn at height - 75.
        int top = sr.func_78328_b() - 75 - 10;
        mc.field_71466_p.func_175063_a(overlay, (sr.func_78326_a() - mc.field_71466_p.func_78256_a(overlay)) / 2.0f + 1, top, OVERLAY_COLOR);

        // Icons are 18 wide and centred as a row: with a scaled width of 320 and 3 missing items,
        // xStart is (320 - 54) / 2 = 133, so icons land at 133, 151 and 169.
        int xStart = (sr.func_78326_a() - paintbrushCache.getItemsMissing().size() * 18) / 2;
        RenderHelper.func_74520_c();
        for (ItemStack missing : paintbrushCache.getItemsMissing()) {
            // Two item renderer calls draw each stack at the same position before the loop steps
            // 18 to the right.
            mc.func_175599_af().func_180450_b(missing, xStart, top + 10);
            mc.func_175599_af().func_175030_a(mc.field_71466_p, missing, xStart, top + 10);
            xStart += 18;
        }
        RenderHelper.func_74518_a();
    }

    @SubscribeEvent
    public void onMouse (MouseEvent event)
    {
    	Minecraft mm = Minecraft.func_71410_x();
    	EntityPlayerSP player = mm.field_71439_g;
    	// Needs a wheel movement, the same Minecraft field the paintbrush overlay requires to be
    	// null, a player passing the flag check, and a StorageToolItem in the main hand; the off
    	// hand is ignored here, though onRenderOverlay accepts it.
    	if(event.getDwheel() != 0 && mm.field_71462_r == null && player != null && player.func_70093_af() && player.func_184614_ca().func_77973_b() instanceof StorageToolItem)
    	{
    		// Only the direction is sent, true for a positive wheel delta; cancelling stops any
    		// further handling of this wheel event.
    		StoragePacketHandler.INSTANCE.sendToServer(new ScrolledToolMessage(event.getDwheel() > 0));
    		event.setCanceled(true);
    	}
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Only the ALL element's post event is used, so the text is drawn once per frame and not
        // once for each HUD part.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) {
            return;
        }

        ItemStack mainhand = mc.field_71439_g.func_184614_ca();
        ItemStack offhand = mc.field_71439_g.func_184592_cb();
        ItemStack stack;
        // The main hand takes priority; with no storage tool in either hand, nothing is drawn.
        if (mainhand.func_77973_b() instanceof StorageToolItem) {
            stack = mainhand;
        } else if (offhand.func_77973_b() instanceof StorageToolItem) {
            stack = offhand;
        } else {
            return;
        }

        String overlay = StorageToolItem.getOverlayMessage(stack);
        FontRenderer fontRenderer = mc.field_71466_p;

        ScaledResolution sr = event.getResolution();
        int width = sr.func_78326_a();
        int height = sr.func_78328_b();
        // Centred horizontally, 75 rows above the bottom of the scaled screen.
        fontRenderer.func_175063_a(overlay, (width - fontRenderer.func_78256_a(overlay)) / 2.0f, height - 75, OVERLAY_COLOR);
    }
}
