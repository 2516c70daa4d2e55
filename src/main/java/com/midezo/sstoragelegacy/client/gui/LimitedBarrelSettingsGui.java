/*
 * Settings screen for a limited barrel that keeps all of its base screen's behaviour except the
 * slot backdrop, which it hands to the barrel screen's static drawing helper along with the
 * container's slot count.
 */
package com.midezo.sstoragelegacy.client.gui;

import com.midezo.scorelegacy.client.gui.settings.SettingsScreenBase;
import com.midezo.sstoragelegacy.common.gui.LimitedBarrelSettingsContainer;

public class LimitedBarrelSettingsGui extends SettingsScreenBase {
	private final LimitedBarrelSettingsContainer container;

	public LimitedBarrelSettingsGui(LimitedBarrelSettingsContainer container) {
		super(container);

		this.container = container;
	}

	@Override
	protected void drawStorageSlotsBackground() {
		LimitedBarrelGui.drawSlotsBackground(field_147003_i, field_147009_r, field_146999_f, container.getNumberOfSlots());
	}
}
