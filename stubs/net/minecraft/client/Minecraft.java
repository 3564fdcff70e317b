/*
 * Stand-in for Minecraft 1.21.1, which is not served here: only what SELROREX and its example
 * client use, written from those callers.
 */
package net.minecraft.client;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ScreenEvent;

/**
 * The game client: its directory, the screen shown, the tasks queued for the next tick, and
 * the game's event bus that screen changes are posted to.
 */
public class Minecraft {

    /** GUI size of the default 854x480 window at GUI scale 2. */
    private static final int GUI_WIDTH = 427;
    private static final int GUI_HEIGHT = 240;

    private static Minecraft instance;

    /** The local player; null while no world is loaded, which is always the case here. */
    public Object player;
    public final File gameDirectory;
    /** The screen shown. */
    public Screen screen;

    private final IEventBus gameBus;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private boolean running = true;

    public Minecraft(File gameDirectory, IEventBus gameBus) {
        this.gameDirectory = gameDirectory;
        this.gameBus = gameBus;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Queues a task for the next tick. */
    public void tell(Runnable task) {
        tasks.add(task);
    }

    /** One tick: runs the tasks queued before it; those they queue wait for the next tick. */
    public void runTick() {
        for (int n = tasks.size(); n > 0; n--) {
            tasks.remove().run();
        }
    }

    /** Posts {@link ScreenEvent.Opening}, then shows the screen, laid out afresh at the GUI size. */
    public void setScreen(Screen screen) {
        gameBus.post(new ScreenEvent.Opening(screen));
        this.screen = screen;
        screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** Ends the client. */
    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
