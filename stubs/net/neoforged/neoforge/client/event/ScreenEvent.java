/*
 * Stand-in for NeoForge, which is not served here: only what SELROREX and its example client
 * use, written from those callers.
 */
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

/**
 * An event about a screen, posted to the game's event bus.
 */
public abstract class ScreenEvent extends Event {

    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    /**
     * Posted by {@code Minecraft.setScreen} before the screen is shown; {@link #getScreen()} is that screen.
     */
    public static class Opening extends ScreenEvent {

        public Opening(Screen screen) {
            super(screen);
        }
    }
}
