// Replacement for the absent library mod com.midezo.scorelegacy: base of an upgrade's tab on the storage screen.
package com.midezo.scorelegacy.client.gui.upgrades;

import com.midezo.scorelegacy.client.gui.StorageScreenBase;
import com.midezo.scorelegacy.client.gui.controls.CompositeWidget;
import com.midezo.scorelegacy.client.gui.controls.Widget;
import com.midezo.scorelegacy.client.gui.utils.Position;
import com.midezo.scorelegacy.common.gui.UpgradeContainerBase;

public class UpgradeSettingsTab extends CompositeWidget<Widget> {
    protected final UpgradeContainerBase<?, ?> container;
    protected final StorageScreenBase screen;

    public UpgradeSettingsTab(UpgradeContainerBase<?, ?> container, Position position, StorageScreenBase screen) {
        super(position);
        this.container = container;
        this.screen = screen;
    }

    /** Only an open tab shows its widgets. */
    @Override
    protected void renderWidget(int mouseX, int mouseY, float partialTicks) {
        if (container.isOpen()) {
            super.renderWidget(mouseX, mouseY, partialTicks);
        }
    }

    /** Closed, the tab shows its 24 pixel header, which a click opens; open, its widgets take clicks first and the header closes it. */
    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        if (container.isOpen() && super.mouseClicked(mouseX, mouseY, button)) {
            return true;
        }
        if (mouseX >= x && mouseX < x + 24 && mouseY >= y && mouseY < y + 24) {
            container.setIsOpen(!container.isOpen());
            return true;
        }
        return false;
    }

    @Override
    public int getWidth() {
        return 24;
    }

    @Override
    public int getHeight() {
        return 24;
    }
}
