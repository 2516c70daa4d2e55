/*
 * While the local player holds a storage tool in link mode, draws outlines for a controller and
 * its linked blocks. The render method exits early otherwise, then switches to untextured, unlit,
 * blended lines two pixels wide. If the tool's stored controller link equals this controller's
 * position, the controller is outlined in light blue. Each linked block's box, shifted to be
 * relative to the controller, is outlined in lime with a lime line to it from the controller's
 * center. All state is restored in reverse order.
 */
package com.midezo.sstoragelegacy.client.render;

import com.midezo.sstoragelegacy.block.ControllerTileEntity;
import com.midezo.sstoragelegacy.item.StorageToolItem;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;

import org.lwjgl.opengl.GL11;

/**
 * The controller: while a storage tool is held in link mode, outlines this controller in light
 * blue if the tool is linked to it, and outlines its linked blocks in lime with lines to them.
 */
public class ControllerRenderer extends TileEntitySpecialRenderer<ControllerTileEntity>
{
    private static final float[] LIME = new float[] {0.5F, 0.8F, 0.1F};

    private static final float[] LIGHT_BLUE = new float[] {0.23F, 0.7F, 0.85F};

    /** {@inheritDoc} */
    @Override
    public void func_192841_a(ControllerTileEntity controller, double x, double y, double z, float partialTicks, int destroyStage, float alpha)
    {
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        // With no player, the empty stack makes the check below return.
        ItemStack tool = player == null ? ItemStack.field_190927_a : getTool(player);

        // Returning before the matrix push keeps the GL matrix stack balanced on this path.
        if (tool.func_190926_b() || StorageToolItem.getMode(tool) != StorageToolItem.Mode.LINK)
        {
            return;
        }

        BlockPos controllerPos = controller.func_174877_v();

        GlStateManager.func_179094_E();
        // After this translation, coordinates are relative to the controller block, so the unit
        // box drawn below covers the controller itself.
        GlStateManager.func_179137_b(x, y, z);
        Minecraft.func_71410_x().field_71460_t.func_175072_h();
        GlStateManager.func_179090_x();
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        GlStateManager.func_187441_d(2.0F);

        /* the controller the tool is linked to is outlined in light blue */
        if (controllerPos.equals(StorageToolItem.getControllerLink(tool)))
        {
            // Growing the box by 0.002 pushes the outline just outside the block faces so the
            // lines are not hidden by the faces they lie on.
            RenderGlobal.func_189697_a(new AxisAlignedBB(0.0, 0.0, 0.0, 1.0, 1.0, 1.0).func_186662_g(0.002), LIGHT_BLUE[0], LIGHT_BLUE[1], LIGHT_BLUE[2], 1);
        }

        for (BlockPos linkedPos : controller.getLinkedBlocks())
        {
            IBlockState state = controller.func_145831_w().func_180495_p(linkedPos);
            // The state's box is local to its block and is shifted by the linked position minus
            // the controller position. For example, a full block at the controller plus (3, 0, -2)
            // spans (3, 0, -2) to (4, 1, -1) with center (3.5, 0.5, -1.5).
            AxisAlignedBB box = state.func_185900_c(controller.func_145831_w(), linkedPos).func_72317_d(linkedPos.func_177958_n() - controllerPos.func_177958_n(), linkedPos.func_177956_o() - controllerPos.func_177956_o(), linkedPos.func_177952_p() - controllerPos.func_177952_p());

            RenderGlobal.func_189697_a(box.func_186662_g(0.002), LIME[0], LIME[1], LIME[2], 1);
            // The line runs from the controller's center to the center of the shifted box, not to
            // the block's corner.
            drawLine(new Vec3d(0.5, 0.5, 0.5), box.func_189972_c());
        }

        // These calls undo the setup steps in reverse order, ending with the matrix pop that
        // matches the push.
        GlStateManager.func_179084_k();
        GlStateManager.func_179145_e();
        GlStateManager.func_179098_w();
        Minecraft.func_71410_x().field_71460_t.func_180436_i();
        GlStateManager.func_179121_F();
    }

    /** A held storage tool: mainhand or offhand. */
    private static ItemStack getTool(EntityPlayerSP player)
    {
        // The main hand is checked first, so when both hands hold a storage tool, the main-hand
        // tool is used.
        if (player.func_184614_ca().func_77973_b() instanceof StorageToolItem)
        {
            return player.func_184614_ca();
        }

        return player.func_184592_cb().func_77973_b() instanceof StorageToolItem ? player.func_184592_cb() : ItemStack.field_190927_a;
    }

    /** Draws a line between the center of the controller and the center of a linked block. */
    private static void drawLine(Vec3d from, Vec3d to)
    {
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();

        // In GL_LINES mode each pair of position-and-color vertices makes one segment, drawn at
        // the line width set earlier.
        buffer.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181706_f);
        buffer.func_181662_b(from.field_72450_a, from.field_72448_b, from.field_72449_c).func_181666_a(LIME[0], LIME[1], LIME[2], 1).func_181675_d();
        buffer.func_181662_b(to.field_72450_a, to.field_72448_b, to.field_72449_c).func_181666_a(LIME[0], LIME[1], LIME[2], 1).func_181675_d();
        tessellator.func_78381_a();
    }

    /** {@inheritDoc} */
    @Override
    public boolean func_188185_a(ControllerTileEntity te)
    {
        return true;
    }
}
