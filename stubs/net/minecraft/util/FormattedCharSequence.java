/*
 * Stand-in for Minecraft 1.21.1, which is not served here: only what SELROREX and its example
 * client use, written from those callers.
 */
package net.minecraft.util;

/**
 * One line of text, as a font lays it out.
 */
public record FormattedCharSequence(String text) {
}
