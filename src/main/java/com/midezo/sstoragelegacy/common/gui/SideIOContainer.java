package com.midezo.sstoragelegacy.common.gui;

import com.midezo.sstoragelegacy.upgrades.IOMode;

import net.minecraft.util.EnumFacing;

/**
 * The per-side IO state that SideIOControl shows and cycles.
 */
public interface SideIOContainer {
    IOMode getSideIOMode(BlockSide side);

    void toggleSideIO(BlockSide side);

    /**
     * The world direction the side maps to for the storage's current facing.
     */
    EnumFacing toDirection(BlockSide side);
}
