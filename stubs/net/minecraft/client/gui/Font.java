/*
 * Stand-in for Minecraft 1.21.1, which is not served here: only what SELROREX and its example
 * client use, written from those callers.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * A font whose glyphs all have the same width.
 */
public class Font {

    private static final int GLYPH_WIDTH = 6;

    public int width(String text) {
        return text.length() * GLYPH_WIDTH;
    }

    /** Wraps a text at its line breaks and at spaces into lines no wider than maxWidth; a longer word stays whole. */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                if (line.length() > 0 && width(line + " " + word) > maxWidth) {
                    lines.add(new FormattedCharSequence(line.toString()));
                    line.setLength(0);
                }
                line.append(line.length() > 0 ? " " : "").append(word);
            }
            lines.add(new FormattedCharSequence(line.toString()));
        }
        return lines;
    }
}
