/*
 * Draws what barrels and other storage blocks show on their front: display items, upgrade icons
 * and a lock icon. Each entry point pushes a matrix and moves to the block centre. It then turns
 * the model so its north face points along the block's facing, and shifts to the face's lower
 * corner. From there every drawing helper works in a unit square on the face, where x and y run
 * from 0 to 1 and negative z points out of the block. Light is sampled from the block in front, or
 * from a neighbour for side layouts, before anything is drawn.
 */
package com.midezo.sstoragelegacy.client.render;

import com.midezo.scorelegacy.settings.itemdisplay.DisplaySide;
import com.midezo.sstoragelegacy.block.BarrelBlock;
import com.midezo.sstoragelegacy.block.BarrelTileEntity;
import com.midezo.sstoragelegacy.block.StorageTileEntity;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

import org.lwjgl.opengl.GL11;

public class BarrelDisplayItemRenderer extends TileEntitySpecialRenderer<BarrelTileEntity> {
    private static final float SMALL_3D_ITEM_SCALE = 0.5F;
    private static final float BIG_2D_ITEM_SCALE = 0.5F;
    private static final float SMALL_2D_ITEM_SCALE = 0.25F;
    static final float CENTER_Y = 0.5F;
    private static final float BLOCK_ITEM_HALF_DEPTH = 0.25F;
    /**
     * One sixteenth of a block. It is the recess of a barrel face that has no flat top, and it
     * also sets the fixed depth that 3D items are flattened to.
     */
    static final float FLAT_BLOCK_THICKNESS = 0.0625F;
    private static final float UPGRADE_ITEM_SCALE = 0.125F;

    private static final ResourceLocation LOCK_TEXTURE = new ResourceLocation("sstoragelegacy", "textures/block/lock.png");
    /**
     * Registry name of the item drawn in place of an empty upgrade slot when empty slots are
     * shown.
     */
    private static final ResourceLocation UPGRADE_BASE = new ResourceLocation("sstoragelegacy", "upgrade_base");

    /**
     * Skips the barrel when the block at its position is not a BarrelBlock, when the barrel is
     * packed, or when there are neither items nor upgrades to draw.
     */
    @Override
    public void func_192841_a(BarrelTileEntity te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        IBlockState state = te.func_145831_w().func_180495_p(te.func_174877_v());
        if (!(state.func_177230_c() instanceof BarrelBlock) || te.isPacked()) {
            return;
        }

        boolean showItems = !te.getDisplayItems().isEmpty();
        boolean showUpgrades = shouldShowUpgrades(te);
        if (!showItems && !showUpgrades) {
            return;
        }

        EnumFacing facing = state.func_177229_b(BarrelBlock.FACING);
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x + 0.5D, y + 0.5D, z + 0.5D);
        rotateNorthTo(facing);
        // Moves to the face corner and recesses by thickness. A flat top gives z -0.5, which is
        // the face itself. Otherwise z is -0.4375, one sixteenth behind the face.
        GlStateManager.func_179137_b(-0.5D, -0.5D, -(0.5D - (te.isFlatTop() ? 0.0D : FLAT_BLOCK_THICKNESS)));
        applyFrontLight(te, facing);

        if (showItems) {
            renderDisplayItemsOnFront(te, CENTER_Y, 0);
        }
        if (showUpgrades) {
            // Upgrades are pulled back out by the same thickness, so they sit on the outer face
            // plane and not in the recess.
            renderUpgradesOnFront(te, te.isFlatTop() ? 0.0D : FLAT_BLOCK_THICKNESS);
        }
        GlStateManager.func_179121_F();
    }

    /**
     * Renders the display items on the front of a storage block.
     *
     * @param frontRecess distance items are recessed behind the block face
     * @param centerY     vertical center of the item layout in front-face coordinates
     */
    public static void renderDisplayItems(StorageTileEntity te, double x, double y, double z, EnumFacing facing, double frontRecess, float centerY) {
        renderDisplayItems(te, x, y, z, facing, frontRecess, centerY, 0.0D, 0.0D);
    }

    /**
     * Renders display items and decorations on the front of a storage block.
     *
     * @param centerShift   horizontal shift of the item group in front-face coordinates
     * @param upgradesShift horizontal shift applied to upgrades but not the lock
     */
    public static void renderDisplayItems(StorageTileEntity te, double x, double y, double z, EnumFacing facing, double frontRecess, float centerY, double centerShift, double upgradesShift) {
        boolean showItems = !te.getDisplayItems().isEmpty();
        boolean showUpgrades = shouldShowUpgrades(te);
        boolean showLock = shouldShowLock(te);
        // A packed block draws nothing even when items, upgrades or a lock are present.
        if (te.isPacked() || (!showItems && !showUpgrades && !showLock)) {
            return;
        }

        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x + 0.5D, y + 0.5D, z + 0.5D);
        rotateNorthTo(facing);
        GlStateManager.func_179137_b(-0.5D, -0.5D, -(0.5D - frontRecess));
        applyFrontLight(te, facing);

        // This push/pop keeps upgradesShift from moving the lock drawn below.
        if (showUpgrades) {
            GlStateManager.func_179094_E();
            GlStateManager.func_179137_b(upgradesShift, 0.0D, 0.0D);
            renderUpgradesOnFront(te, 0.0D);
            GlStateManager.func_179121_F();
        }

        // Inside this matrix, centerShift affects only the lock. Items are drawn later with their
        // own matrix.
        GlStateManager.func_179137_b(centerShift, 0.0D, 0.0D);

        if (showLock) {
            // The lock is a 1/16 square whose bottom edge sits at 13/16 of the face height.
            renderLockOnFront(te, 0.8125F);
        }

        GlStateManager.func_179121_F();

        // Items are drawn after the pop because side layouts need a different rotation from the
        // front one.
        if (showItems) {
            renderDisplayItemsOnSide(te, x, y, z, facing, frontRecess, centerY, centerShift);
        }
    }

    /**
     * Chooses between the front and a side face and picks the block to sample light from. A zero
     * centerShift always means the front; otherwise the first display item's side decides. This is
     * only called when items exist, so get(0) has an element.
     */
    private static void renderDisplayItemsOnSide(StorageTileEntity te, double x, double y, double z, EnumFacing facing,
            double frontRecess, float centerY, double centerShift) {
        DisplaySide side = centerShift == 0.0D ? DisplaySide.FRONT
                : te.getDisplayItems().get(0).getDisplaySide();
        BlockPos lightPos = te.func_174877_v().func_177972_a(facing);

        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x + 0.5D, y + 0.5D, z + 0.5D);
        rotateNorthTo(facing);

        if (side == DisplaySide.LEFT) {
            EnumFacing left = facing.func_176746_e();
            GlStateManager.func_179114_b(-90.0F, 0.0F, 1.0F, 0.0F);
            BlockPos end = te.func_174877_v();
            // A positive shift on the LEFT side moves one block further and takes light from the
            // block beyond that neighbour.
            if (centerShift > 0.0D) {
                GlStateManager.func_179109_b(0.0F, 0.0F, -1.0F);
                end = end.func_177972_a(left);
            }
            lightPos = end.func_177972_a(left);
        } else if (side == DisplaySide.RIGHT) {
            EnumFacing right = facing.func_176735_f();
            GlStateManager.func_179114_b(90.0F, 0.0F, 1.0F, 0.0F);
            BlockPos end = te.func_174877_v();
            if (centerShift < 0.0D) {
                GlStateManager.func_179109_b(0.0F, 0.0F, -1.0F);
                end = end.func_177972_a(right);
            }
            lightPos = end.func_177972_a(right);
        } else {
            // On the front, the group is shifted sideways by centerShift and lit from the block in
            // front.
            GlStateManager.func_179137_b(centerShift, 0.0D, 0.0D);
        }

        GlStateManager.func_179137_b(-0.5D, -0.5D, -(0.5D - frontRecess));
        applyLight(te, lightPos);
        renderDisplayItemsOnFront(te, centerY, 0);
        GlStateManager.func_179121_F();
    }

    static void applyFrontLight(StorageTileEntity te, EnumFacing front) {
        applyLight(te, te.func_174877_v().func_177972_a(front));
    }

    static void applyLight(StorageTileEntity te, BlockPos lightPos) {
        int light = te.func_145831_w().func_175626_b(lightPos, 0);
        // Combined light packs block light in the low 16 bits and sky light in the high bits. For
        // example, 15728880 splits into 240 and 240.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, light % 65536, light / 65536.0F);
    }

    /**
     * Renders display items on the front of a block.
     *
     * @param centerY vertical center of the layout in front-face coordinates
     */
    static void renderDisplayItemsOnFront(StorageTileEntity te, float centerY, int fixedSlotCount) {
        List<StorageTileEntity.DisplayItem> displayItems = te.getDisplayItems();
        Minecraft mc = Minecraft.func_71410_x();

        RenderHelper.func_74519_b();
        GlStateManager.func_179091_B();

        // With fixedSlotCount > 0, items are placed by their own slot index and any index at or
        // beyond the count is skipped. Otherwise they are laid out in list order.
        int count = fixedSlotCount > 0 ? fixedSlotCount : displayItems.size();
        for (int i = 0; i < displayItems.size(); i++) {
            StorageTileEntity.DisplayItem displayItem = displayItems.get(i);
            int index = fixedSlotCount > 0 ? displayItem.getSlotIndex() : i;
            if (index >= count) {
                continue;
            }

            ItemStack stack = displayItem.getItem();
            IBakedModel model = mc.func_175599_af().func_184393_a(stack, te.func_145831_w(), null);
            boolean is3d = model.func_177556_c();
            // A single item is drawn larger than items sharing the face
            float itemScale = count == 1
                    ? (is3d ? 1.0F : BIG_2D_ITEM_SCALE)
                    : (is3d ? SMALL_3D_ITEM_SCALE : SMALL_2D_ITEM_SCALE);
            // For 3D items the z scale always comes out at 0.125. A single item gives 1.0 ×
            // 0.0625/0.5, and a shared face gives 0.5 × 0.0625/0.25. 2D items keep a uniform
            // scale.
            float depth = is3d ? FLAT_BLOCK_THICKNESS / (SMALL_3D_ITEM_SCALE * itemScale) : 1.0F;
            // 3D items are moved slightly out of the face along negative z.
            float outwards = is3d ? 0.03225F : 0.0F;
            float[] front = getFrontOffset(index, count, centerY);

            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(front[0], front[1], -outwards);
            // Each item can be spun about the face normal by its own rotation in degrees.
            GlStateManager.func_179114_b(displayItem.getRotation(), 0.0F, 0.0F, 1.0F);
            GlStateManager.func_179152_a(itemScale, itemScale, itemScale * depth);
            if (is3d) {
                GlStateManager.func_179108_z();
            }
            mc.func_175599_af().func_181564_a(stack, ItemCameraTransforms.TransformType.FIXED);
            if (is3d) {
                GlStateManager.func_179133_A();
            }
            GlStateManager.func_179121_F();
        }

        GlStateManager.func_179101_C();
        RenderHelper.func_74518_a();
    }

    /**
     * Upgrades show when the block asks for them or while the player holds an item that reveals
     * them.
     */
    static boolean shouldShowUpgrades(StorageTileEntity te) {
        return te.shouldShowUpgrades() || StorageRenderState.holdsItemThatShowsUpgrades();
    }

    static void renderUpgradesOnFront(StorageTileEntity te, double outwards) {
        Minecraft mc = Minecraft.func_71410_x();
        boolean renderEmptySlots = StorageRenderState.holdsItemThatShowsUpgrades();
        // If this item is not registered, empty slots are skipped even while they would be shown.
        Item upgradeBase = Item.field_150901_e.func_82594_a(UPGRADE_BASE);

        RenderHelper.func_74519_b();
        GlStateManager.func_179091_B();
        int i = 0;
        for (ItemStack upgrade : te.getRenderUpgradeItems()) {
            if (upgrade.func_190926_b() && (!renderEmptySlots || upgradeBase == null)) {
                continue;
            }
            ItemStack toRender = upgrade.func_190926_b() ? new ItemStack(upgradeBase) : upgrade;
            GlStateManager.func_179094_E();
            // The counter i advances only for drawn icons, so skipped slots leave no gap. Icons
            // are 1/8 wide at 2/16 spacing from x = 1 downward: i = 0 is centred at 0.9375 and i =
            // 1 at 0.8125. The z nudge of 0.001 lifts them off the face.
            GlStateManager.func_179137_b(1.0F - i * 2 / 16.0F - UPGRADE_ITEM_SCALE / 2.0F, UPGRADE_ITEM_SCALE / 2.0F, -outwards - 0.001F);
            GlStateManager.func_179152_a(UPGRADE_ITEM_SCALE, UPGRADE_ITEM_SCALE, UPGRADE_ITEM_SCALE);
            mc.func_175599_af().func_181564_a(toRender, ItemCameraTransforms.TransformType.FIXED);
            GlStateManager.func_179121_F();
            i++;
        }
        GlStateManager.func_179101_C();
        RenderHelper.func_74518_a();
    }

    static boolean shouldShowLock(StorageTileEntity te) {
        // The lock needs a locked block and either the lock display being on or the player holding
        // a tool that toggles lock or lock display.
        return te.isLocked() && (te.shouldShowLock() || StorageRenderState.holdsToolInToggleLockOrLockDisplay());
    }

    static void renderLockOnFront(StorageTileEntity te, float yOffset) {
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_110434_K().func_110577_a(LOCK_TEXTURE);
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(0.46875D, yOffset, -0.001D);
        GlStateManager.func_179152_a(1.0F / 16.0F, 1.0F / 16.0F, 1.0F / 16.0F);
        // When the lock display is off, the lock appears only as a half-transparent preview.
        drawQuad(0.0F, 0.0F, 1.0F, 1.0F, te.shouldShowLock() ? 1.0F : 0.5F);
        GlStateManager.func_179121_F();
    }

    /**
     * Draws a textured unit quad at z 0 with blending, no culling and no lighting. It restores
     * that state, the colour and the alpha test afterwards. Seen from in front of the face, x
     * grows to the viewer's left, which is why U is reversed.
     */
    static void drawQuad(float minU, float minV, float maxU, float maxV, float alpha) {
        GlStateManager.func_179140_f();
        GlStateManager.func_179129_p();
        GlStateManager.func_179147_l();
        GlStateManager.func_187428_a(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE,
                GlStateManager.DestFactor.ZERO);
        GlStateManager.func_179141_d();
        // The 1/255 threshold lets the half-transparent lock pass, and 0.1 is restored after the
        // draw.
        GlStateManager.func_179092_a(GL11.GL_GREATER, 1.0F / 255.0F);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, alpha);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        // U runs from maxU at x 0 to minU at x 1, mirroring the texture along x.
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        buffer.func_181662_b(0.0D, 1.0D, 0.0D).func_187315_a(maxU, minV).func_181675_d();
        buffer.func_181662_b(0.0D, 0.0D, 0.0D).func_187315_a(maxU, maxV).func_181675_d();
        buffer.func_181662_b(1.0D, 0.0D, 0.0D).func_187315_a(minU, maxV).func_181675_d();
        buffer.func_181662_b(1.0D, 1.0D, 0.0D).func_187315_a(minU, minV).func_181675_d();
        tessellator.func_78381_a();

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179092_a(GL11.GL_GREATER, 0.1F);
        GlStateManager.func_179084_k();
        GlStateManager.func_179089_o();
        GlStateManager.func_179145_e();
    }

    /**
     * Rotates so the model's north face points along facing. NORTH needs no rotation.
     */
    static void rotateNorthTo(EnumFacing facing) {
        switch (facing) {
            case DOWN:
                GlStateManager.func_179114_b(-90.0F, 1.0F, 0.0F, 0.0F);
                break;
            case UP:
                GlStateManager.func_179114_b(90.0F, 1.0F, 0.0F, 0.0F);
                break;
            case SOUTH:
                GlStateManager.func_179114_b(180.0F, 0.0F, 1.0F, 0.0F);
                break;
            case WEST:
                GlStateManager.func_179114_b(90.0F, 0.0F, 1.0F, 0.0F);
                break;
            case EAST:
                GlStateManager.func_179114_b(-90.0F, 0.0F, 1.0F, 0.0F);
                break;
            default:
                break;
        }
    }

    /**
     * Returns {x, y} for an item slot in front-face coordinates, centered on {@code centerY}.
     */
    static float[] getFrontOffset(int index, int count, float centerY) {
        // With centerY 0.5, half is 0.25. Two items sit at (0.5, 0.75) and (0.5, 0.25). Three give
        // (0.5, 0.75), (0.75, 0.25) and (0.25, 0.25).
        float half = centerY / 2.0F;
        if (count == 1) {
            return new float[]{ 0.5F, centerY };
        } else if (count == 2) {
            return new float[]{ 0.5F, index == 0 ? half + centerY : half };
        } else if (count == 3) {
            float xOffset = index == 0 ? 0.5F : 0.75F - (index - 1) * 0.5F;
            return new float[]{ xOffset, index == 0 ? half + centerY : half };
        }
        // Counts of four or more use a 2×2 grid. With centerY 0.5, indices 0 to 3 land at (0.75,
        // 0.75), (0.25, 0.75), (0.75, 0.25) and (0.25, 0.25).
        return new float[]{(index == 0 || index == 2) ? half + centerY : half, (index == 0 || index == 1) ? half + centerY : half};
    }

}
