// Replacement for the absent library mod com.midezo.scorelegacy: the storage screen with its upgrade tabs (draws nothing here).
package com.midezo.scorelegacy.client.gui;

import com.midezo.scorelegacy.client.gui.upgrades.UpgradeSettingsTab;
import com.midezo.scorelegacy.client.gui.utils.GuiHelper;
import com.midezo.scorelegacy.client.gui.utils.Position;
import com.midezo.scorelegacy.common.gui.StorageContainerBase;
import com.midezo.scorelegacy.common.gui.UpgradeContainerBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.inventory.GuiContainer;

public class StorageScreenBase extends GuiContainer {
    protected final StorageContainerBase storageContainer;
    protected final List<UpgradeSettingsTab> tabs = new ArrayList<>();

    protected StorageScreenBase(StorageContainerBase container) {
        super(container);
        storageContainer = container;
        // The tabs stand one below the other right of the storage's area; their places count from its top left corner.
        int y = 0;
        for (UpgradeContainerBase<?, ?> upgradeContainer : container.getUpgradeContainers().values()) {
            UpgradeSettingsTab tab = UpgradeGuiManager.createTab(upgradeContainer, new Position(field_146999_f, y), this);
            if (tab != null) {
                tabs.add(tab);
                y += tab.getHeight();
            }
        }
    }

    // The frame, the tabs' widgets, then the tooltip of the hovered slot and the one a widget set.
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        for (UpgradeSettingsTab tab : tabs) {
            tab.render(mouseX - field_147003_i, mouseY - field_147009_r, partialTicks);
        }
        func_191948_b(mouseX, mouseY);
        GuiHelper.renderTooltip(this, mouseX, mouseY);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        for (UpgradeSettingsTab tab : tabs) {
            if (tab.mouseClicked(mouseX - field_147003_i, mouseY - field_147009_r, mouseButton)) {
                return;
            }
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }
}
