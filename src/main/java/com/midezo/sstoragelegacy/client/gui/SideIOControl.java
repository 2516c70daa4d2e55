/*
 * Builds a 54 by 54 pixel widget of six toggle buttons, one per block side, laid out as a cross on
 * an 18 pixel grid. Each button reads its current IO mode from the shared container and asks the
 * container to cycle it on click, so the container holds all of the state. The shared toggle
 * definition maps each mode to a 16 pixel icon from one texture row. Hovering a button shows its
 * mode plus the world direction that the side currently faces.
 */
package com.midezo.sstoragelegacy.client.gui;

import com.midezo.scorelegacy.client.gui.controls.ButtonDefinition;
import com.midezo.scorelegacy.client.gui.controls.ButtonDefinitions;
import com.midezo.scorelegacy.client.gui.controls.CompositeWidget;
import com.midezo.scorelegacy.client.gui.controls.ToggleButton;
import com.midezo.scorelegacy.client.gui.controls.Widget;
import com.midezo.scorelegacy.client.gui.utils.Dimension;
import com.midezo.scorelegacy.client.gui.utils.GuiHelper;
import com.midezo.scorelegacy.client.gui.utils.Position;
import com.midezo.scorelegacy.client.gui.utils.UV;
import com.midezo.sstoragelegacy.common.gui.BlockSide;
import com.midezo.sstoragelegacy.common.gui.SideIOContainer;
import com.midezo.sstoragelegacy.upgrades.IOMode;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.text.TextFormatting;

public class SideIOControl extends CompositeWidget<Widget> {
	/**
	 * Prefix of the translation keys for button tooltips; the mode or info suffix is appended to
	 * it.
	 */
	private static final String BUTTONS = "gui.sstoragelegacy.upgrades.buttons.";

	public SideIOControl(SideIOContainer container, Position position) {
		super(position);

		// Grid cells are (column, row) from the widget origin: top at (1,0), left, front and right
		// across row 1, bottom at (1,2) and back at (2,2).
		addSideButton(container, new Position(x + 18, y), BlockSide.TOP);
		addSideButton(container, new Position(x, y + 18), BlockSide.LEFT);
		addSideButton(container, new Position(x + 18, y + 18), BlockSide.FRONT);
		addSideButton(container, new Position(x + 36, y + 18), BlockSide.RIGHT);
		addSideButton(container, new Position(x + 18, y + 36), BlockSide.BOTTOM);
		addSideButton(container, new Position(x + 36, y + 36), BlockSide.BACK);
	}

	public static final ButtonDefinition.Toggle<IOMode> IO_MODE = ButtonDefinitions.createToggleButtonDefinition(ImmutableMap.of(
			IOMode.PUSH, state(208, "io_mode_push"),
			IOMode.PULL, state(192, "io_mode_pull"),
			IOMode.PUSH_PULL, state(176, "io_mode_push_pull"),
			IOMode.OFF, state(160, "io_mode_off"),
			IOMode.DISABLED, state(224, "io_mode_disabled")
	));

	/**
	 * Icons share v = 48 and step 16 along u, so PUSH reads the 16 by 16 square at (208, 48),
	 * drawn one pixel in from the button corner.
	 */
	private static ToggleButton.StateData state(int u, String key) {
		return GuiHelper.getButtonStateData(new UV(u, 48), BUTTONS + key, Dimension.SQUARE_16, new Position(1, 1));
	}

	private void addSideButton(SideIOContainer container, Position position, BlockSide side) {
		addChild(new SideButton(position, container, side));
	}

	@Override
	protected void renderBg(int x, int y) {
		//nothing to do here
	}

	@Override
	public int getWidth() {
		// Three 18 pixel cells across; the height uses the same value.
		return 54;
	}

	@Override
	public int getHeight() {
		return 54;
	}

	private static class SideButton extends ToggleButton<IOMode> {
		private final SideIOContainer container;
		private final BlockSide side;

		SideButton(Position position, SideIOContainer container, BlockSide side) {
			// The click handler ignores the button argument and only asks the container to advance
			// this side's mode; the supplier makes the displayed state follow the container.
			super(position, IO_MODE, b -> container.toggleSideIO(side), () -> container.getSideIOMode(side));
			this.container = container;
			this.side = side;
		}

		@Override
		protected void renderWidget(int mouseX, int mouseY, float partialTicks) {
			super.renderWidget(mouseX, mouseY, partialTicks);
			if (isMouseOver(mouseX, mouseY)) {
				List<String> tooltip = new ArrayList<>();
				// The tooltip key is rebuilt from the live mode on every frame, so it matches the
				// icon after each click.
				tooltip.add(I18n.func_135052_a(BUTTONS + "io_mode_" + container.getSideIOMode(side).getName()));
				tooltip.add(TextFormatting.DARK_GRAY + I18n.func_135052_a(BUTTONS + "io_mode_side_info",
						I18n.func_135052_a("gui.sstoragelegacy.block_side." + side.getName()),
						I18n.func_135052_a("gui.sstoragelegacy.direction." + container.toDirection(side).func_176610_l())));
				GuiHelper.setTooltipToRender(tooltip);
			}
		}
	}
}
