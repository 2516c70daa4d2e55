// Replacement for the absent library mod com.midezo.scorelegacy: the storage settings screen (draws nothing here).
package com.midezo.scorelegacy.client.gui.settings;

import com.midezo.scorelegacy.common.gui.SettingsContainerBase;

import net.minecraft.client.gui.inventory.GuiContainer;

public class SettingsScreenBase extends GuiContainer {
    protected final SettingsContainerBase settingsContainer;

    public SettingsScreenBase(SettingsContainerBase container) {
        super(container);
        settingsContainer = container;
    }

    // The frame, then the tooltip of the hovered slot.
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        func_191948_b(mouseX, mouseY);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        drawStorageSlotsBackground();
    }

    protected void drawStorageSlotsBackground() {
    }
}
