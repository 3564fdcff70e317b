/*
 * Stand-in for Minecraft 1.21.1, which is not served here: only what SELROREX and its example
 * client use, written from those callers.
 */
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * A GUI screen: a title and the buttons that its {@link #init()} adds.
 */
public abstract class Screen {

    protected final Component title;
    protected Minecraft minecraft;
    protected Font font = new Font();
    public int width;
    public int height;

    private final List<Button> children = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    /** Attaches the screen at the given GUI size and lays it out afresh, dropping earlier widgets. */
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends Button> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public List<Button> children() {
        return children;
    }

    public Component getTitle() {
        return title;
    }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (Button button : children) {
            button.render(g);
        }
    }

    /** Presses the active button under the pointer, if any. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (Button widget : children) {
            if (widget.active && widget.isMouseOver(mouseX, mouseY)) {
                widget.onPress();
                return true;
            }
        }
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return false;
    }
}
