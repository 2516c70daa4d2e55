// Stand-in for Minecraft 1.12.2 / Forge (not served here): keeps the bound tile entity renderers.
package net.minecraft.client.renderer.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;

public class TileEntityRendererDispatcher {
    public static final TileEntityRendererDispatcher field_147556_a = new TileEntityRendererDispatcher();

    public final Map<Class<? extends TileEntity>, TileEntitySpecialRenderer<?>> renderers = new HashMap<>();

    // The renderer bound to the class or its nearest superclass, or null.
    @SuppressWarnings("unchecked")
    public <T extends TileEntity> TileEntitySpecialRenderer<T> getRenderer(Class<?> type) {
        TileEntitySpecialRenderer<?> renderer = null;
        for (Class<?> c = type; renderer == null && c != null; c = c.getSuperclass()) {
            renderer = renderers.get(c);
        }
        return (TileEntitySpecialRenderer<T>) renderer;
    }

}
