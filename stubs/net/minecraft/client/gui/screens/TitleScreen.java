/*
 * Stand-in for Minecraft 1.21.1, which is not served here: only what SELROREX and its example
 * client use, written from those callers.
 */
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/**
 * The main menu, shown when the game starts and when the player leaves a world.
 */
public class TitleScreen extends Screen {

    public TitleScreen() {
        super(Component.literal("Title screen"));
    }
}
