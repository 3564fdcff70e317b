/*
 * Stand-in for NeoForge, which is not served here: only what SELROREX and its example client
 * use, written from those callers.
 */
package net.neoforged.fml.loading;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;

/**
 * The loader's well-known folders.
 */
public enum FMLPaths {
    /** The game directory's config/ folder. */
    CONFIGDIR;

    public Path get() {
        return Minecraft.getInstance().gameDirectory.toPath().resolve("config");
    }
}
