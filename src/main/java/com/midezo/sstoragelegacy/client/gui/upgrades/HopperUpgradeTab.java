package com.midezo.sstoragelegacy.client.gui.upgrades;

import com.midezo.scorelegacy.client.gui.StorageScreenBase;
import com.midezo.scorelegacy.client.gui.upgrades.UpgradeSettingsTab;
import com.midezo.scorelegacy.client.gui.utils.Position;
import com.midezo.sstoragelegacy.ModConfig;
import com.midezo.sstoragelegacy.client.gui.SideIOControl;
import com.midezo.sstoragelegacy.upgrades.hopper.HopperUpgradeConfig;
import com.midezo.sstoragelegacy.upgrades.hopper.HopperUpgradeContainer;

/**
 * The hopper upgrade tab: the side IO buttons on top, then the input and output filter slots of
 * the container, laid out by the basic or advanced config section.
 */
public class HopperUpgradeTab extends UpgradeSettingsTab {
    private static final int PADDING = 4;
    private static final int TITLE_HEIGHT = 20;

    private final HopperUpgradeContainer hopperContainer;
    private final HopperUpgradeConfig config;

    public HopperUpgradeTab(HopperUpgradeContainer container, Position position, StorageScreenBase screen, boolean advanced) {
        super(container, position, screen);
        this.hopperContainer = container;
        this.config = advanced ? ModConfig.upgrades.advancedHopper : ModConfig.upgrades.hopper;
        addChild(new SideIOControl(container, new Position(x + PADDING, y + TITLE_HEIGHT)));
    }

    @Override
    public int getWidth() {
        return PADDING * 2 + Math.max(54, Math.max(config.inputFilterSlotsInRow, config.outputFilterSlotsInRow) * 18);
    }

    /**
     * Title, the 54 pixel side control, then both filters with a gap between them.
     */
    @Override
    public int getHeight() {
        int inputRows = (hopperContainer.getInputFilterSlots().size() + config.inputFilterSlotsInRow - 1) / config.inputFilterSlotsInRow;
        int outputRows = (hopperContainer.getOutputFilterSlots().size() + config.outputFilterSlotsInRow - 1) / config.outputFilterSlotsInRow;
        return TITLE_HEIGHT + 54 + PADDING + (inputRows + outputRows) * 18 + PADDING * 2;
    }
}
