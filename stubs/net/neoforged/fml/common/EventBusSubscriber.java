/*
 * Stand-in for NeoForge, which is not served here: only what SELROREX and its example client
 * use, written from those callers.
 */
package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

/**
 * Marks a class whose static event handlers the loader registers on the game's event bus.
 */
public @interface EventBusSubscriber {

    String modid();

    /** The sides the class is registered on. */
    Dist[] value();
}
