/*
 * Draws a tiered shulker box either for a placed tile entity or, through the shared static
 * routine, for an item with no renderer. The per-block path reads the facing from the world state
 * and the lid progress, picks a tier alpha, and passes these with the colours to renderShulkerBox.
 * That routine sets depth and matrix state and rotates the upward-built model to the facing. It
 * then either draws the break texture once or stacks texture layers, pushing each later layer
 * toward the viewer with polygon offset. Display items are drawn last, and only while the lid is
 * shut.
 */
package com.midezo.sstoragelegacy.client.render;

import com.midezo.sstoragelegacy.block.ShulkerBoxBlock;
import com.midezo.sstoragelegacy.block.ShulkerBoxTileEntity;
import com.midezo.sstoragelegacy.block.StorageTier;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * The shulker box TESR: base, tinted main and accent layers, the tier (optionally faded) or the
 * destruction overlay, with the lid raised by the open progress; display items on the closed front.
 */
public class ShulkerBoxRenderer extends TileEntitySpecialRenderer<ShulkerBoxTileEntity> {
    /**
     * Every texture path shares this prefix; the static block builds the tier file names from it
     * too.
     */
    private static final String TEXTURES = "sstoragelegacy:textures/entity/shulker_box/";
    private static final ResourceLocation BASE = new ResourceLocation(TEXTURES + "base.png");
    private static final ResourceLocation TINTABLE_MAIN = new ResourceLocation(TEXTURES + "tintable_main.png");
    private static final ResourceLocation TINTABLE_ACCENT = new ResourceLocation(TEXTURES + "tintable_accent.png");
    /**
     * The static block fills this map with every tier at class load, so a lookup with a non-null
     * tier always finds a texture.
     */
    private static final Map<StorageTier, ResourceLocation> TIERS = new EnumMap<>(StorageTier.class);
    private static final Model MODEL = new Model();

    static {
        for (StorageTier tier : StorageTier.values()) {
            // WOOD maps to "wood_tier"; every other tier appends "tier" directly to its model
            // prefix.
            TIERS.put(tier, new ResourceLocation(TEXTURES + (tier == StorageTier.WOOD ? "wood_tier" : tier.getModelPrefix() + "tier") + ".png"));
        }
    }

    @Override
    public void func_192841_a(ShulkerBoxTileEntity te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        // Without a world, or once the block is no longer a box, it renders facing up.
        IBlockState state = te.func_145830_o() ? te.func_145831_w().func_180495_p(te.func_174877_v()) : null;
        // FACING is read only after the instanceof check, because reading a property the state
        // lacks throws in Minecraft.
        EnumFacing facing = state != null && state.func_177230_c() instanceof ShulkerBoxBlock ? state.func_177229_b(ShulkerBoxBlock.FACING) : EnumFacing.UP;
        float progress = te.getProgress(partialTicks);

        // The tier alpha is 1 when the tier is shown, 0.5 while the player holds an item that
        // reveals hidden tiers, and 0 otherwise, which draws no tier at all.
        renderShulkerBox(this, x, y, z, facing, progress, te.getMainColor(), te.getAccentColor(), te.getTier(),
                te.shouldShowTier() ? 1.0F : StorageRenderState.holdsItemThatShowsHiddenTiers() ? 0.5F : 0.0F, destroyStage);

        // The front items sit on the lid, so they show only while it is shut.
        if (te.func_145830_o() && progress <= 0.0F) {
            BarrelDisplayItemRenderer.renderDisplayItems(te, x, y, z, facing, 0.0D, BarrelDisplayItemRenderer.CENTER_Y);
        }
    }

    /**
     * Without a renderer (item rendering) the normal layers are drawn even for a destroy stage.
     */
    static void renderShulkerBox(@Nullable ShulkerBoxRenderer renderer, double x, double y, double z, EnumFacing facing, float progress,
                                 int mainColor, int accentColor, StorageTier tier, float tierAlpha, int destroyStage) {
        // Depth test with LEQUAL and depth writes on lets the repeated draws of the same model at
        // the same depth pass.
        GlStateManager.func_179126_j();
        GlStateManager.func_179143_c(GL11.GL_LEQUAL);
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179094_E();
        // Rescale normal is enabled here and disabled again at the end, before the matrix is
        // popped.
        GlStateManager.func_179091_B();
        // Translating to the block centre before the rotation and back after it makes the model
        // turn about its middle, not a corner.
        GlStateManager.func_179137_b(x + 0.5, y + 0.5, z + 0.5);
        rotateUpTo(facing);
        GlStateManager.func_179137_b(-0.5, -0.5, -0.5);

        // The break texture is bound through the renderer instance, so item rendering with a null
        // renderer falls through to the layers.
        if (destroyStage >= 0 && renderer != null) {
            renderer.func_147499_a(field_178460_a[destroyStage]);
            GlStateManager.func_179128_n(GL11.GL_TEXTURE);
            GlStateManager.func_179094_E();
            // Scaling the texture matrix by 4 makes the crack texture repeat across the model's
            // texture space. The pop and the return to modelview afterward keep the scale from
            // reaching later draws.
            GlStateManager.func_179152_a(4.0F, 4.0F, 1.0F);
            GlStateManager.func_179109_b(0.0625F, 0.0625F, 0.0625F);
            GlStateManager.func_179128_n(GL11.GL_MODELVIEW);
            MODEL.render(progress);
            GlStateManager.func_179128_n(GL11.GL_TEXTURE);
            GlStateManager.func_179121_F();
            GlStateManager.func_179128_n(GL11.GL_MODELVIEW);
        } else {
            // Same layer stacking as the chest; the plain base shows wherever a tint is missing.
            int layerIndex = 0;
            // With only a main colour set, the base is layer 0, main is 1 and the tier is 2. With
            // neither colour set, the base is 0 and the tier is 1.
            if (mainColor == -1 || accentColor == -1) {
                layer(layerIndex++, BASE, -1, progress);
            }
            if (mainColor != -1) {
                layer(layerIndex++, TINTABLE_MAIN, mainColor, progress);
            }
            if (accentColor != -1) {
                layer(layerIndex++, TINTABLE_ACCENT, accentColor, progress);
            }
            if (tierAlpha >= 1.0F) {
                layer(layerIndex, TIERS.get(tier), -1, progress);
            } else if (tierAlpha > 0.0F) {
                // A fractional tier alpha is drawn with blending straight onto the model instead
                // of through layer, and blending is turned off again afterward.
                GlStateManager.func_179147_l();
                // Colour is blended by source alpha, while destination alpha is replaced with the
                // source's.
                GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
                Minecraft.func_71410_x().func_110434_K().func_110577_a(TIERS.get(tier));
                GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, tierAlpha);
                MODEL.render(progress);
                GlStateManager.func_179084_k();
            }
        }

        // Colour is reset to opaque white so the last tint or tier alpha does not carry into later
        // rendering.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179101_C();
        GlStateManager.func_179121_F();
    }

    /**
     * Binds one texture, tints it with a packed 0xRRGGBB colour (white for a negative colour) and
     * draws the model. For example, 0x3366CC gives red 0.2, green 0.4 and blue 0.8.
     */
    private static void layer(int layerIndex, ResourceLocation texture, int color, float progress) {
        if (layerIndex > 0) {
            GlStateManager.func_179088_q();
            // The offset grows with the index, so later layers win the depth test over earlier
            // ones on the same faces. Index 2 gives factor -2 and units -20.
            GlStateManager.func_179136_a(-1.0F * layerIndex, -10.0F * layerIndex);
        }
        Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
        if (color >= 0) {
            GlStateManager.func_179131_c((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, 1.0F);
        } else {
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        }
        MODEL.render(progress);
        if (layerIndex > 0) {
            // Offset is zeroed and disabled after each offset layer, so the next call starts from
            // plain depth.
            GlStateManager.func_179136_a(0.0F, 0.0F);
            GlStateManager.func_179113_r();
        }
    }

    /**
     * The model is built opening upward; this turns it to the facing. UP needs no rotation.
     */
    private static void rotateUpTo(EnumFacing facing) {
        // Down, north and south turn about the X axis, west and east about Z; UP falls to the
        // default.
        switch (facing) {
            case DOWN:
                GlStateManager.func_179114_b(180.0F, 1.0F, 0.0F, 0.0F);
                break;
            case NORTH:
                GlStateManager.func_179114_b(-90.0F, 1.0F, 0.0F, 0.0F);
                break;
            case SOUTH:
                GlStateManager.func_179114_b(90.0F, 1.0F, 0.0F, 0.0F);
                break;
            case WEST:
                GlStateManager.func_179114_b(90.0F, 0.0F, 0.0F, 1.0F);
                break;
            case EAST:
                GlStateManager.func_179114_b(-90.0F, 0.0F, 0.0F, 1.0F);
                break;
            default:
                break;
        }
    }

    /** A lower shell and a lid that overlaps it and rises by up to half a block. */
    private static class Model extends ModelBase {
        private final ModelRenderer base;
        private final ModelRenderer lid;

        Model() {
            // A 64x64 texture sheet, with the lid's UVs at the top-left and the base's starting 28
            // pixels down.
            this.field_78090_t = 64;
            this.field_78089_u = 64;
            this.base = new ModelRenderer(this, 0, 28);
            this.lid = new ModelRenderer(this, 0, 0);
            this.base.func_78789_a(0.0F, 0.0F, 0.0F, 16, 8, 16);
            // At progress 0 the lid sits at y 4 and spans 4 to 16 pixels, overlapping the base's
            // top 4 pixels. At progress 0.5 it moves to 8 and its top reaches 20, above the block.
            this.lid.func_78789_a(0.0F, 0.0F, 0.0F, 16, 12, 16);
        }

        void render(float progress) {
            // Progress 0..1 lifts the lid by 0..8 pixels, matching the growing block bounds.
            this.lid.func_78793_a(0.0F, 4.0F + 8.0F * progress, 0.0F);
            // The scale of 1/16 turns pixel units into block units. The lid is positioned on every
            // call because its height depends on progress.
            this.lid.func_78785_a(1.0F / 16.0F);
            this.base.func_78785_a(1.0F / 16.0F);
        }
    }
}
