/*
 * Stand-in for NeoForge, which is not served here: only what SELROREX and its example client
 * use, written from those callers.
 */
package net.neoforged.fml.common;

/**
 * Marks a mod's entry class; the loader constructs it with the mod's event bus and container.
 */
public @interface Mod {

    /** The mod id. */
    String value();
}
