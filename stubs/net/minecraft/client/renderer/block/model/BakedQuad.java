// Stand-in for Minecraft 1.12.2 / Forge (not served here): a baked quad (face and sprite only).
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

public class BakedQuad {
    private final EnumFacing face;
    private final TextureAtlasSprite sprite;

    public BakedQuad(EnumFacing face, TextureAtlasSprite sprite) {
        this.face = face;
        this.sprite = sprite;
    }

    public TextureAtlasSprite func_187508_a() {
        return sprite;
    }

    public EnumFacing func_178210_d() {
        return face;
    }
}
