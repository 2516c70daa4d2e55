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

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        drawStorageSlotsBackground();
    }

    protected void drawStorageSlotsBackground() {
    }
}
