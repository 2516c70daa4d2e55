// Stand-in for Minecraft 1.12.2 / Forge (not served here): item renderer, drawing nothing.
package net.minecraft.client.renderer;

import javax.annotation.Nullable;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.SimpleBakedModel;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Draws no items, and the model lookup always returns one shared empty model, where Minecraft
 * picks the stack's own model.
 */
public class RenderItem {
    private final IBakedModel model = new SimpleBakedModel();

    public void func_180450_b(ItemStack stack, int x, int y) {
    }

    public void func_175030_a(FontRenderer font, ItemStack stack, int x, int y) {
    }

    public void func_181564_a(ItemStack stack, ItemCameraTransforms.TransformType type) {
    }

    public IBakedModel func_184393_a(ItemStack stack, @Nullable World world, @Nullable EntityLivingBase entity) {
        return model;
    }
}
