/*
 * Stand-in for Minecraft 1.21.1, which is not served here: only what SELROREX and its example
 * client use, written from those callers.
 */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * A button with a label, drawn as that label in brackets and marked while inactive.
 */
public class Button {

    /** Whether a click presses the button. */
    public boolean active = true;

    private final OnPress onPress;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private Component message;

    private Button(Builder builder) {
        this.message = builder.message;
        this.onPress = builder.onPress;
        this.x = builder.x;
        this.y = builder.y;
        this.width = builder.width;
        this.height = builder.height;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public void onPress() {
        onPress.onPress(this);
    }

    public void render(GuiGraphics g) {
        String label = "[" + message.getString() + "]" + (active ? "" : " (inactive)");
        g.drawString(null, Component.literal(label), x, y, active ? 0xFFFFFFFF : 0xFFA0A0A0, true);
    }

    /** What a press does. */
    public interface OnPress {
        void onPress(Button button);
    }

    /** Builds a button from its label, action and bounds. */
    public static final class Builder {

        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width;
        private int height;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button build() {
            return new Button(this);
        }
    }
}
