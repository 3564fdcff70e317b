/*
 * Stand-in for NeoForge, which is not served here: only what SELROREX and its example client
 * use, written from those callers.
 */
package net.neoforged.api.distmarker;

/**
 * A side of the game.
 */
public enum Dist {
    CLIENT
}
