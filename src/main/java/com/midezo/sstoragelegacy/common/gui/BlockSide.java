/*
 * Names the six sides of a block relative to its own orientation, and maps each side to a world
 * direction using the block's horizontal and vertical facing. fromName turns a stored string back
 * into a constant, and toDirection resolves that constant against the current orientation.
 */
package com.midezo.sstoragelegacy.common.gui;

import com.midezo.sstoragelegacy.block.VerticalFacing;

import net.minecraft.util.EnumFacing;

public enum BlockSide {
    TOP("top"),
    BOTTOM("bottom"),
    FRONT("front"),
    BACK("back"),
    LEFT("left"),
    RIGHT("right");

    private final String name;

    BlockSide(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Does a linear match on the lowercase names. An unknown or null name falls back to FRONT, so
     * callers never get null back.
     */
    public static BlockSide fromName(String name) {
        for (BlockSide side : values()) {
            if (side.name.equals(name)) {
                return side;
            }
        }
        return FRONT;
    }

    /**
     * When vertical is NO, TOP and BOTTOM are fixed to UP and DOWN and FRONT is the horizontal
     * facing. Otherwise FRONT follows vertical.getDirection(), and TOP and BOTTOM swap between
     * horizontal and horizontal.func_176734_d() depending on whether vertical is UP. LEFT and
     * RIGHT (the default branch) ignore vertical.
     */
    public EnumFacing toDirection(EnumFacing horizontal, VerticalFacing vertical) {
        return switch (this) {
            case TOP -> {
                if (vertical == VerticalFacing.NO) {
                    yield EnumFacing.UP;
                }
                yield vertical == VerticalFacing.UP ? horizontal.func_176734_d() : horizontal;
            }
            case BOTTOM -> {
                if (vertical == VerticalFacing.NO) {
                    yield EnumFacing.DOWN;
                }
                yield vertical == VerticalFacing.UP ? horizontal : horizontal.func_176734_d();
            }
            case FRONT -> vertical == VerticalFacing.NO ? horizontal : vertical.getDirection();
            case BACK -> vertical == VerticalFacing.NO ? horizontal.func_176734_d() : vertical.getDirection().func_176734_d();
            case LEFT -> horizontal.func_176746_e();
            default -> horizontal.func_176735_f();
        };
    }
}
