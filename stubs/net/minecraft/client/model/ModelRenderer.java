// Stand-in for Minecraft 1.12.2 / Forge (not served here): model part, rendering nothing.
package net.minecraft.client.model;

public class ModelRenderer {
    public float field_78795_f;

    public ModelRenderer(ModelBase model, int texOffX, int texOffY) {
    }

    public void func_78793_a(float x, float y, float z) {
    }

    public ModelRenderer func_78789_a(float x, float y, float z, int width, int height, int depth) {
        return this;
    }

    public void func_78785_a(float scale) {
    }
}
