/*
 * Stand-in for Minecraft 1.21.1, which is not served here: only what SELROREX and its example
 * client use, written from those callers.
 */
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * Renderer stand-in: instead of pixels, each drawn text goes to standard output as
 * {@code x,y #colour text}. Fills and outlines draw nothing; a scissor hides the text outside its rows.
 */
public class GuiGraphics {

    private int scissorTop = Integer.MIN_VALUE;
    private int scissorBottom = Integer.MAX_VALUE;

    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        scissorTop = y1;
        scissorBottom = y2;
    }

    public void disableScissor() {
        scissorTop = Integer.MIN_VALUE;
        scissorBottom = Integer.MAX_VALUE;
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        drawString(font, new FormattedCharSequence(text.getString()), x, y, color, dropShadow);
    }

    public void drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        if (y >= scissorTop && y < scissorBottom) {
            System.out.printf("%4d,%-4d #%08X %s%n", x, y, color, text.text());
        }
    }
}
