// Stand-in for Minecraft 1.12.2 / Forge (not served here): the 16 model rotations in steps of 90 degrees.
package net.minecraft.client.renderer.block.model;

import net.minecraftforge.common.model.IModelState;

public enum ModelRotation implements IModelState {
    X0_Y0, X0_Y90, X0_Y180, X0_Y270, X90_Y0, X90_Y90, X90_Y180, X90_Y270,
    X180_Y0, X180_Y90, X180_Y180, X180_Y270, X270_Y0, X270_Y90, X270_Y180, X270_Y270;

    public static ModelRotation func_177524_a(int x, int y) {
        return values()[Math.floorMod(x / 90, 4) * 4 + Math.floorMod(y / 90, 4)];
    }
}
