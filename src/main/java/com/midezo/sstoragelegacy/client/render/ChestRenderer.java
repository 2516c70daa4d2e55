package com.midezo.sstoragelegacy.client.render;

import com.midezo.scorelegacy.settings.itemdisplay.DisplaySide;
import com.midezo.sstoragelegacy.block.ChestBlock;
import com.midezo.sstoragelegacy.block.ChestTileEntity;
import com.midezo.sstoragelegacy.block.StorageTier;
import com.midezo.sstoragelegacy.block.StorageTileEntity;
import com.midezo.sstoragelegacy.block.WoodType;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * The chest TESR: renders the wood base, the tinted main and accent layers, the tier (optionally
 * faded), the packed overlay and the destruction overlay, and the display items of the main chest
 * via BarrelDisplayItemRenderer.
 */
public class ChestRenderer extends TileEntitySpecialRenderer<ChestTileEntity>
{
    private static final String TEXTURES = "sstoragelegacy:textures/entity/chest/";

    /** y center used for the display items on the chest front. */
    private static final float DISPLAY_CENTER_Y = 0.4378125F;

    private static final Map<ChestBlock.Type, Textures> TEXTURES_BY_TYPE = new EnumMap<>(ChestBlock.Type.class);
    private static final Map<ChestBlock.Type, Model> MODELS = new EnumMap<>(ChestBlock.Type.class);

    static
    {
        for (ChestBlock.Type type : ChestBlock.Type.values())
        {
            // A single chest uses no prefix, so its files sit directly under TEXTURES. The other
            // types use their serialized name plus an underscore, e.g. "<name>_tintable_main.png".
            TEXTURES_BY_TYPE.put(type, new Textures(type == ChestBlock.Type.SINGLE ? "" : type.func_176610_l() + "_"));
            MODELS.put(type, new Model(type));
        }
    }

    /** Resolved once per texture-name prefix: the tintable layers, the packed overlay, every wood, every tier. */
    private static final class Textures
    {
        final ResourceLocation tintableMain;
        final ResourceLocation tintableAccent;
        final ResourceLocation packed;
        final Map<WoodType, ResourceLocation> woods = new EnumMap<>(WoodType.class);
        final Map<StorageTier, ResourceLocation> tiers = new EnumMap<>(StorageTier.class);

        Textures(String prefix)
        {
            this.tintableMain = new ResourceLocation(TEXTURES + prefix + "tintable_main.png");
            this.tintableAccent = new ResourceLocation(TEXTURES + prefix + "tintable_accent.png");
            this.packed = new ResourceLocation(TEXTURES + prefix + "packed.png");

            for (WoodType woodType : WoodType.values())
            {
                this.woods.put(woodType, new ResourceLocation(TEXTURES + prefix + woodType.func_176610_l() + ".png"));
            }

            for (StorageTier tier : StorageTier.values())
            {
                // The WOOD tier uses the fixed name "wood_tier". Any other tier's model prefix is
                // joined straight onto "tier", so any separator has to come from the prefix
                // itself.
                String name = tier == StorageTier.WOOD ? "wood_tier" : tier.getModelPrefix() + "tier";
                this.tiers.put(tier, new ResourceLocation(TEXTURES + prefix + name + ".png"));
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void func_192841_a(ChestTileEntity te, double x, double y, double z, float partialTicks, int destroyStage, float alpha)
    {
        // Without a world, or when the block at this position is no longer a ChestBlock, the state
        // is unusable. The chest then renders as a south-facing single chest.
        IBlockState state = te.func_145830_o() ? te.func_145831_w().func_180495_p(te.func_174877_v()) : null;
        boolean isChest = state != null && state.func_177230_c() instanceof ChestBlock;
        EnumFacing facing = isChest ? state.func_177229_b(ChestBlock.FACING) : EnumFacing.SOUTH;
        ChestBlock.Type type = isChest ? state.func_177229_b(ChestBlock.TYPE) : ChestBlock.Type.SINGLE;

        if (isChest && type != ChestBlock.Type.SINGLE)
        {
            // The halves of a double chest take the brighter light of the two, per channel, so
            // they never show a brightness seam. The packed value holds the block-light coordinate
            // in its low 16 bits and the sky-light coordinate above them. For example, own = 240 *
            // 65536 + 32 and other = 80 * 65536 + 160 give block 160 and sky 240.
            int own = te.func_145831_w().func_175626_b(te.func_174877_v(), 0);
            int other = te.func_145831_w().func_175626_b(te.func_174877_v().func_177972_a(ChestBlock.getConnectedDirection(state)), 0);
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, Math.max(own % 65536, other % 65536), Math.max(own / 65536, other / 65536));
        }

        // Without a world there is no main tile to look up, so this chest's own display items
        // decide the lock visibility.
        StorageTileEntity main = te.func_145830_o() ? te.getMainTile() : te;

        renderChest(this, x, y, z, facing, type, te.getLidAngle(partialTicks),
                te.getWoodType(), te.getMainColor(), te.getAccentColor(),
                te.getTier(), te.isPacked(),
                !main.getDisplayItems().isEmpty() && main.getDisplayItems().get(0).getDisplaySide() == DisplaySide.FRONT,
                /* tier fully shown, half-faded while holding an item that shows hidden tiers, otherwise hidden */
                te.shouldShowTier() ? 1.0F : StorageRenderState.holdsItemThatShowsHiddenTiers() ? 0.5F : 0.0F,
                destroyStage);

        // Only the main chest draws the display items, so a double chest shows them once. The
        // right half shifts the center by -0.5 and the left half by +0.5, and only the left half
        // shifts the upgrades, by 1.0.
        if (te.func_145830_o() && te.isMainChest())
        {
            double centerShift = type == ChestBlock.Type.RIGHT ? -0.5 : type == ChestBlock.Type.LEFT ? 0.5 : 0.0;
            double upgradesShift = type == ChestBlock.Type.LEFT ? 1.0 : 0.0;

            BarrelDisplayItemRenderer.renderDisplayItems(te, x, y, z, facing, 1.0 / 16.0, DISPLAY_CENTER_Y, centerShift, upgradesShift);
        }
    }

    /**
     * Renders a chest: wood base, tintable main and accent layers, the tier, the packed overlay,
     * or the destruction overlay when a destroy stage is given and a renderer is available.
     * {@code tierAlpha} below 1 hides the tier layer's body and, above 0, draws it faded over the chest.
     */
    static void renderChest(@Nullable ChestRenderer renderer, double x, double y, double z, EnumFacing facing, ChestBlock.Type type,
                            float lidAngle, @Nullable WoodType woodType, int mainColor, int accentColor,
                            StorageTier tier, boolean packed, boolean showsItem, float tierAlpha, int destroyStage)
    {
        Textures textures = TEXTURES_BY_TYPE.get(type);
        Model model = MODELS.get(type);
        // A colour of -1 means no tint for that layer.
        boolean hasMain = mainColor != -1;
        boolean hasAccent = accentColor != -1;
        // This is a cubic ease-out of the lid: eased = 1 - (1 - a)^3. For example, a = 0.5 gives 1
        // - 0.125 = 0.875, so the lid moves fast at first and slows near the end.
        float eased = 1.0F - lidAngle;

        eased = 1.0F - eased * eased * eased;

        GlStateManager.func_179126_j();
        // With GL_LEQUAL, the coplanar layers drawn over the same faces still pass the depth test.
        GlStateManager.func_179143_c(GL11.GL_LEQUAL);
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179094_E();
        GlStateManager.func_179091_B();
        // The chest is moved to the block center, rotated there, then moved back, so the facing
        // rotation pivots on the block center and not on a corner.
        GlStateManager.func_179137_b(x + 0.5, y + 0.5, z + 0.5);
        GlStateManager.func_179114_b(-facing.func_185119_l(), 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179137_b(-0.5, -0.5, -0.5);

        // Without a renderer, the normal layers are drawn even when a destroy stage is given.
        if (destroyStage >= 0 && renderer != null)
        {
            renderer.func_147499_a(field_178460_a[destroyStage]);
            // The crack texture is scaled by 4 on u and v over the model's UVs, and this scale must
            // be popped from the texture stack. The mode must also be back on modelview before
            // rendering and at the end, or later transforms land on the wrong matrix.
            GlStateManager.func_179128_n(GL11.GL_TEXTURE);
            GlStateManager.func_179094_E();
            GlStateManager.func_179152_a(4.0F, 4.0F, 1.0F);
            GlStateManager.func_179109_b(0.0625F, 0.0625F, 0.0625F);
            GlStateManager.func_179128_n(GL11.GL_MODELVIEW);
            model.render(eased, true, false);
            GlStateManager.func_179128_n(GL11.GL_TEXTURE);
            GlStateManager.func_179121_F();
            GlStateManager.func_179128_n(GL11.GL_MODELVIEW);
        }
        else
        {
            /* each further layer (wood, main, accent, tier) gets a growing polygon offset so
             * the coplanar layers don't z-fight and keep their order */
            int layerIndex = 0;

            // The wood base is skipped only when both tint layers cover the chest and no wood is
            // set. A null wood falls back to DEFAULT.
            if (woodType != null || !hasMain || !hasAccent)
            {
                beginLayer(layerIndex);
                layer(model, textures.woods.get(woodType != null ? woodType : WoodType.DEFAULT), -1, eased, false);
                endLayer(layerIndex++);
            }

            if (hasMain)
            {
                beginLayer(layerIndex);
                layer(model, textures.tintableMain, mainColor, eased, false);
                endLayer(layerIndex++);
            }

            if (hasAccent)
            {
                beginLayer(layerIndex);
                layer(model, textures.tintableAccent, accentColor, eased, false);
                endLayer(layerIndex++);
            }

            /* the tier layer; its lock is left out while a display item shows on the front */
            beginLayer(layerIndex);

            ResourceLocation tierTexture = textures.tiers.get(tier);

            // At full alpha the tier draws its body and lock together. Below that, only its lock
            // is drawn at full strength, and the body follows faded when alpha is above 0. At
            // alpha 0 the body is not drawn at all.
            if (tierAlpha >= 1.0F)
            {
                layer(model, tierTexture, -1, eased, true, !showsItem);
                endLayer(layerIndex);
            }
            else
            {
                layer(model, tierTexture, -1, eased, false, !showsItem);
                endLayer(layerIndex);

                if (tierAlpha > 0.0F)
                {
                    renderFadedTier(model, tierTexture, eased, tierAlpha);
                }
            }

            if (packed)
            {
                GlStateManager.func_179094_E();
                // Moving by -0.005 and scaling by 1.01 grows the 1-block model to 1.01 blocks
                // centered on the original. That puts the overlay 0.005 outside every face, so it
                // needs no polygon offset.
                GlStateManager.func_179137_b(-0.005, -0.005, -0.005);
                GlStateManager.func_179152_a(1.01F, 1.01F, 1.01F);
                layer(model, textures.packed, -1, eased, false);
                GlStateManager.func_179121_F();
            }
        }

        // The colour is reset to white so the last tint does not leak into later rendering.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179101_C();
        GlStateManager.func_179121_F();
    }

    /**
     * Offsets layer N toward the camera (N * -1 in factor, N * -10 in units) so the layers
     * don't z-fight and keep their render order; layer 0 is untouched.
     */
    private static void beginLayer(int layerIndex)
    {
        if (layerIndex > 0)
        {
            GlStateManager.func_179088_q();
            GlStateManager.func_179136_a(-1.0F * layerIndex, -10.0F * layerIndex);
        }
    }

    /**
     * This must get the same index as the matching beginLayer, or polygon offset stays enabled.
     */
    private static void endLayer(int layerIndex)
    {
        if (layerIndex > 0)
        {
            GlStateManager.func_179136_a(0.0F, 0.0F);
            GlStateManager.func_179113_r();
        }
    }

    /** Draws the tier body slightly enlarged and blended with the given alpha. */
    private static void renderFadedTier(Model model, ResourceLocation texture, float lidAngle, float alpha)
    {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(-0.005, -0.005, -0.005);
        GlStateManager.func_179152_a(1.01F, 1.01F, 1.01F);
        GlStateManager.func_179147_l();
        // Colour uses standard alpha blending, while alpha is written as source alpha.
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, alpha);
        model.render(lidAngle, true, false);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }

    private static void layer(Model model, ResourceLocation texture, int color, float lidAngle, boolean withLock)
    {
        layer(model, texture, color, lidAngle, true, withLock);
    }

    /** Binds a layer's texture, applies its tint (or resets to white), and renders its body and/or lock. */
    private static void layer(Model model, ResourceLocation texture, int color, float lidAngle, boolean withBody, boolean withLock)
    {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);

        // Any negative colour, including values with bit 31 set, renders untinted. For example,
        // 0xFF8000 gives r = 1.0, g = 128/255 ≈ 0.50 and b = 0.
        if (color >= 0)
        {
            GlStateManager.func_179131_c((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, 1.0F);
        }
        else
        {
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        }

        model.render(lidAngle, withBody, withLock);
    }

    /** The chest model for a single chest or one half of a double chest. */
    private static class Model extends ModelBase
    {
        private final ModelRenderer bottom;
        private final ModelRenderer lid;
        private final ModelRenderer lock;

        Model(ChestBlock.Type type)
        {
            this.field_78090_t = 64;
            this.field_78089_u = 64;
            // The texture is 64x64. The bottom reads its UVs from row 19, below the lid.
            this.bottom = new ModelRenderer(this, 0, 19);
            this.lid = new ModelRenderer(this, 0, 0);
            this.lock = new ModelRenderer(this, 0, 0);
            this.lid.func_78793_a(0.0F, 9.0F, 1.0F);

            if (type == ChestBlock.Type.SINGLE)
            {
                this.bottom.func_78789_a(1.0F, 0.0F, 1.0F, 14, 10, 14);
                this.lid.func_78789_a(1.0F, 0.0F, 0.0F, 14, 5, 14);
                this.lock.func_78789_a(7.0F, -2.0F, 14.0F, 2, 4, 1);
                this.lock.func_78793_a(0.0F, 9.0F, 1.0F);
            }
            else
            {
                // Each half is 15 wide and inset by 1 only on its outer side, so two halves span
                // 30 pixels. Each half's 1-wide lock sits on the shared inner edge, so together
                // they form a 2-wide lock.
                float x = type == ChestBlock.Type.RIGHT ? 1.0F : 0.0F;

                this.bottom.func_78789_a(x, 0.0F, 1.0F, 15, 10, 14);
                this.lid.func_78789_a(x, 0.0F, 0.0F, 15, 5, 14);
                this.lock.func_78789_a(type == ChestBlock.Type.RIGHT ? 15.0F : 0.0F, -2.0F, 14.0F, 1, 4, 1);
                this.lock.func_78793_a(0.0F, 9.0F, 1.0F);
            }
        }

        /** Renders the lid and bottom and/or the lock, with the lid opened by the given angle. */
        void render(float lidAngle, boolean withBody, boolean withLock)
        {
            // A lidAngle of 0 keeps the lid closed, and 1 rotates it by -π/2 (90°) about x at the
            // lid's rotation point.
            this.lid.field_78795_f = -(lidAngle * (float) Math.PI / 2.0F);

            if (withBody)
            {
                // The model units are pixels, so 1/16 scales them to blocks.
                this.lid.func_78785_a(1.0F / 16.0F);
                this.bottom.func_78785_a(1.0F / 16.0F);
            }

            if (withLock)
            {
                // The lock copies the lid rotation set just above, so it swings with the lid.
                this.lock.field_78795_f = this.lid.field_78795_f;
                this.lock.func_78785_a(1.0F / 16.0F);
            }
        }
    }
}
