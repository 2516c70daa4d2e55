package com.midezo.sstoragelegacy.client.render;

import com.midezo.sstoragelegacy.block.LimitedBarrelBlock;
import com.midezo.sstoragelegacy.block.LimitedBarrelTileEntity;
import com.midezo.sstoragelegacy.block.VerticalFacing;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.util.EnumFacing;

/**
 * Draws the front extras of a limited barrel: each slot's display item in its quadrant, the
 * upgrades, and the lock while a lock tool is held. Body, tint, tier and the shown lock come from
 * the block model.
 */
public class LimitedBarrelRenderer extends TileEntitySpecialRenderer<LimitedBarrelTileEntity> {
    @Override
    public void func_192841_a(LimitedBarrelTileEntity te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        IBlockState state = te.func_145831_w().func_180495_p(te.func_174877_v());
        if (!(state.func_177230_c() instanceof LimitedBarrelBlock) || te.isPacked()) {
            return;
        }
        LimitedBarrelBlock block = (LimitedBarrelBlock) state.func_177230_c();

        boolean showItems = !te.getDisplayItems().isEmpty();
        boolean showUpgrades = BarrelDisplayItemRenderer.shouldShowUpgrades(te);
        // The model draws the lock when it is shown; this only adds the faded one for the tool.
        boolean showLock = te.isLocked() && !te.shouldShowLock() && StorageRenderState.holdsToolInToggleLockOrLockDisplay();
        if (!showItems && !showUpgrades && !showLock) {
            return;
        }

        EnumFacing horizontal = block.getHorizontalDirection(state);
        VerticalFacing vertical = block.getVerticalFacing(state);
        double recess = te.isFlatTop() ? 0.0D : BarrelDisplayItemRenderer.FLAT_BLOCK_THICKNESS;
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x + 0.5D, y + 0.5D, z + 0.5D);
        // An up or down barrel keeps the face's top toward its horizontal facing, as the slot
        // quadrants of LimitedBarrelBlock.getInteractionSlot do.
        BarrelDisplayItemRenderer.rotateNorthTo(horizontal);
        if (vertical != VerticalFacing.NO) {
            BarrelDisplayItemRenderer.rotateNorthTo(vertical.getDirection());
        }
        GlStateManager.func_179137_b(-0.5D, -0.5D, -(0.5D - recess));
        BarrelDisplayItemRenderer.applyFrontLight(te, block.getFacing(state));

        if (showItems) {
            // Items are placed by slot index, so each stays in the quadrant of its slot.
            BarrelDisplayItemRenderer.renderDisplayItemsOnFront(te, BarrelDisplayItemRenderer.CENTER_Y, block.getSlotCount());
        }
        if (showUpgrades) {
            BarrelDisplayItemRenderer.renderUpgradesOnFront(te, recess);
        }
        if (showLock) {
            // A single item fills the middle, so its lock goes on top; otherwise the middle is free.
            BarrelDisplayItemRenderer.renderLockOnFront(te, block.getSlotCount() == 1 ? 0.8125F : 0.46875F);
        }
        GlStateManager.func_179121_F();
    }
}
