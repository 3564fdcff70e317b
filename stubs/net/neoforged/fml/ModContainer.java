/*
 * Stand-in for NeoForge, which is not served here: only what SELROREX and its example client
 * use, written from those callers.
 */
package net.neoforged.fml;

/**
 * The loader's handle on one loaded mod.
 */
public class ModContainer {
}
