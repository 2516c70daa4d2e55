/*
 * Gives fixed pixel positions for limited barrel slots, chosen by the total slot count and
 * arranged around a centre column.
 */
package com.midezo.sstoragelegacy.common.gui;

public final class LimitedBarrelLayout {
    public static final int STORAGE_SLOTS_HEIGHT = 82;

    private static final int HALF_WIDTH = 88;
    private static final int MIDDLE_OF_STORAGE_SLOTS = 59;

    private LimitedBarrelLayout() {
    }

    /**
     * Returns {x, y}. One slot is centred at y 50. Two slots stack vertically. With three, slot 0
     * is on top and slots 1 and 2 sit below, left and right. Any other count uses a 2×2 grid, e.g.
     * slot 3 → {99, 70}.
     */
    public static int[] getSlotPosition(int slot, int slotCount) {
        int topRow = 30;
        int bottomRow = 70;
        int leftX = 59;
        int rightX = 99;
        int midX = 79;
        return switch (slotCount) {
            case 1 -> new int[] { midX, bottomRow - 20 };
            case 2 -> new int[] { midX, slot == 0 ? topRow : bottomRow };
            case 3 -> slot == 0 ? new int[] { midX, topRow } : new int[] { slot == 1 ? leftX : rightX, bottomRow };
            default -> new int[] { slot % 2 == 0 ? leftX : rightX, slot < 2 ? topRow : bottomRow };
        };
    }
}
