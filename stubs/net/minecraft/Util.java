/*
 * Stand-in for Minecraft 1.21.1, which is not served here: only what SELROREX and its example
 * client use, written from those callers.
 */
package net.minecraft;

import java.net.URI;

/**
 * Game utilities: the operating system the game runs on.
 */
public final class Util {

    private Util() {
    }

    public static OS getPlatform() {
        return OS.CURRENT;
    }

    /** The operating system. */
    public enum OS {
        CURRENT;

        /** No browser runs here: prints the address that it was asked to open. */
        public void openUri(URI uri) {
            System.out.println("open " + uri);
        }
    }
}
