package com.midezo.sstoragelegacy.client.gui;

import com.midezo.sstoragelegacy.common.gui.LimitedBarrelContainer;
import com.midezo.sstoragelegacy.common.gui.LimitedBarrelLayout;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.util.ResourceLocation;

/**
 * The storage screen of a limited barrel: its 1 to 4 slots sit on the front-face pattern of
 * LimitedBarrelLayout instead of the grid.
 */
public class LimitedBarrelGui extends StorageBlockGui {
    private static final ResourceLocation SLOT_TEXTURE = new ResourceLocation("textures/gui/container/generic_54.png");

    private final LimitedBarrelContainer container;

    public LimitedBarrelGui(LimitedBarrelContainer container) {
        super(container);

        this.container = container;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        super.func_146976_a(partialTicks, mouseX, mouseY);
        drawSlotsBackground(field_147003_i, field_147009_r, field_146999_f, container.getStorageWrapper().getNumberOfInventorySlots());
    }

    /**
     * Draws an 18x18 slot frame around each slot position of the layout. The layout is centred on
     * a 176 wide screen, so a wider screen shifts it by half the difference.
     */
    public static void drawSlotsBackground(int guiLeft, int guiTop, int xSize, int slotCount) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(SLOT_TEXTURE);
        int left = guiLeft + xSize / 2 - 88;
        for (int slot = 0; slot < slotCount; slot++) {
            int[] position = LimitedBarrelLayout.getSlotPosition(slot, slotCount);
            // The frame of the first chest slot sits at (7, 17) in the texture.
            Gui.func_146110_a(left + position[0] - 1, guiTop + position[1] - 1, 7, 17, 18, 18, 256, 256);
        }
    }
}
