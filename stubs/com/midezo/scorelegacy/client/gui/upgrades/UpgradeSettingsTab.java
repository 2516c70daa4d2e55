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

    @Override
    public int getWidth() {
        return 24;
    }

    @Override
    public int getHeight() {
        return 24;
    }
}
