// Stand-in for Minecraft 1.12.2 / Forge (not served here): a mouse event (wheel only).
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class MouseEvent extends Event {
    private final int dwheel;

    public MouseEvent(int dwheel) {
        this.dwheel = dwheel;
    }

    public int getDwheel() {
        return dwheel;
    }
}
