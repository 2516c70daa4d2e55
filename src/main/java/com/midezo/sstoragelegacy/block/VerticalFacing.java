/*
 * Collapses an EnumFacing to three serializable values, NO, UP and DOWN. Since NO maps back to
 * NORTH, fromDirection followed by getDirection turns EAST into NORTH.
 */
package com.midezo.sstoragelegacy.block;

import javax.annotation.Nonnull;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.IStringSerializable;

/**
 * Determines the vertical facing.
 * This property describes whether a block faces horizontally, up or down.
 */
public enum VerticalFacing implements IStringSerializable {
    NO("no", EnumFacing.NORTH),
    UP("up", EnumFacing.UP),
    DOWN("down", EnumFacing.DOWN);

    private final String name;
    private final EnumFacing direction;

    VerticalFacing(String name, EnumFacing direction) {
        this.name = name;
        this.direction = direction;
    }

    public EnumFacing getDirection() {
        return this.direction;
    }

    @Nonnull
    @Override
    public String func_176610_l() {
        return this.name;
    }

    public static VerticalFacing fromDirection(EnumFacing direction) {
        // Any direction passing the func_176722_c test on its func_176740_k is reported as NO; of
        // the rest, only UP yields UP and everything else yields DOWN.
        if (direction.func_176740_k().func_176722_c()) {
            return NO;
        }
        return direction == EnumFacing.UP ? UP : DOWN;
    }
}
