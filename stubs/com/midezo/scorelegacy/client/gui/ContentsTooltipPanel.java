// Replacement for the absent library mod com.midezo.scorelegacy: the shift tooltip panel listing storage contents (draws nothing here).
package com.midezo.scorelegacy.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.nbt.NBTTagCompound;

public final class ContentsTooltipPanel {
    private ContentsTooltipPanel() {}

    public static void draw(Minecraft mc, FontRenderer font, int x, int y, int height, NBTTagCompound summary, String langKeyPrefix) {
    }
}
