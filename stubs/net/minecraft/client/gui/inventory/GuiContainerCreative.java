// Stand-in for Minecraft 1.12.2 / Forge (not served here): the creative screen (instanceof target only).
package net.minecraft.client.gui.inventory;

import net.minecraft.inventory.Container;

public abstract class GuiContainerCreative extends GuiContainer {
    protected GuiContainerCreative(Container container) {
        super(container);
    }
}
