// Stand-in for Minecraft 1.12.2 / Forge (not served here): an empty baked model with the missing sprite.
package net.minecraft.client.renderer.block.model;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

/**
 * Has no quads, no overrides and the missing sprite, with fixed flags and fresh default
 * transforms, whereas Minecraft's class holds the baked quads and settings it is built with.
 */
public class SimpleBakedModel implements IBakedModel {
    private final TextureAtlasSprite sprite = new TextureAtlasSprite("missingno");

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        return Collections.emptyList();
    }

    @Override
    public boolean func_177555_b() {
        return true;
    }

    @Override
    public boolean func_177556_c() {
        return false;
    }

    @Override
    public boolean func_188618_c() {
        return false;
    }

    @Override
    public TextureAtlasSprite func_177554_e() {
        return sprite;
    }

    @Override
    public ItemCameraTransforms func_177552_f() {
        return new ItemCameraTransforms();
    }

    @Override
    public ItemOverrideList func_188617_f() {
        return ItemOverrideList.field_188022_a;
    }
}
