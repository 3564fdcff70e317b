/*
 * Draws a centered 380 by 240 modal over the title screen that lists missing module entries as
 * priority-colored cards, sorted once at construction. init builds a guide toggle and three bottom
 * buttons. render draws the panel and then either the scrollable card list or the install guide,
 * depending on showInstallGuide, with widgets painted last. The scroll and click handlers
 * recompute the same geometry as rendering, so hit areas match what is drawn, and all of them
 * share scrollOffset. Later or Escape records the reminder, or the preview skip, and returns to
 * the parent; the middle button hands off to a disclaimer screen.
 */
package com.selrorex.client.screen;

import com.selrorex.SelrorexConstants;
import com.selrorex.client.SelrorexClientEvents;
import com.selrorex.config.ConfigManager;
import com.selrorex.config.ModuleEntry;
import com.selrorex.config.ModulesConfig;
import com.selrorex.config.PreferencesData;

import java.net.URI;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import org.lwjgl.glfw.GLFW;

/**
 * The "there is still a mod" prompt, listing the mods that are not installed.
 *
 * <h3>Priority-layered design</h3>
 * <ul>
 *   <li><b>featured</b>: gold border and tinted background, listed first.</li>
 *   <li><b>critical</b>: red warning border and tinted background.</li>
 *   <li><b>normal</b>: neutral gray card.</li>
 *   <li><b>optional</b>: muted gray — less eye-catching, listed last.</li>
 * </ul>
 */
public final class ModListScreen extends Screen {

    /**
     * Panel size in GUI pixels; every layout computation centers this box on the screen, so
     * changing it moves the list, the guide and the buttons together.
     */
    private static final int WIDTH = 380;
    private static final int HEIGHT = 240;

    /**
     * Each card slot takes CARD_HEIGHT + CARD_GAP = 76 pixels vertically, the stride used alike by
     * rendering, scrolling and click hit-testing.
     */
    private static final int CARD_HEIGHT = 70;
    private static final int CARD_GAP = 6;
    private static final int PADDING = 12;

    private static final int GUIDE_BUTTON_HEIGHT = 20;
    private static final int BOTTOM_BUTTON_HEIGHT = 20;
    /**
     * The list area runs from top+64 to top+240-48 = top+192, a 128-pixel viewport, so two cards
     * (152 pixels) already overflow it and enable scrolling.
     */
    private static final int LIST_TOP_OFFSET = 64;
    private static final int LIST_BOTTOM_OFFSET = 48;

    private static final int BORDER_DEFAULT = 0xFF888888;
    private static final int BORDER_FEATURED = 0xFFFFD700;      // gold
    private static final int BORDER_CRITICAL = 0xFFFF6655;      // red-ish
    private static final int BORDER_OPTIONAL = 0xFF555555;      // dark gray

    private static final int CARD_BG_FEATURED = 0xFF3F3A1E;     // subtle gold tint
    private static final int CARD_BG_CRITICAL = 0xFF3F1E1E;     // subtle red tint
    private static final int CARD_BG_OPTIONAL = 0xFF2A2A2A;     // muted

    private final TitleScreen parent;
    private final ModulesConfig modules;
    private final List<ModuleEntry> missing;
    private final PreferencesData prefs;

    /**
     * Computed once in the constructor, so later changes to the passed-in list do not reach the
     * screen.
     */
    private List<ModuleEntry> sortedMissing;

    /**
     * Pixel distance the list is scrolled; mouseScrolled keeps it between 0 and the content height
     * minus the viewport height.
     */
    private double scrollOffset = 0.0;
    /**
     * Toggled by the guide button; while true, the guide panel replaces the card list and both
     * scrolling and URL clicks are disabled.
     */
    private boolean showInstallGuide = false;
    private Button guideButton;

    public ModListScreen(TitleScreen parent, ModulesConfig modules, List<ModuleEntry> missing, PreferencesData prefs) {
        super(Component.literal(SelrorexConstants.MOD_NAME));
        this.parent = parent;
        this.modules = modules;
        this.missing = missing;
        this.prefs = prefs;
        this.sortedMissing = sortByPriority(missing);
    }

    /**
     * Sorts a copy so the caller's list keeps its order. List.sort is stable, so entries of equal
     * priority stay in input order, and a null priority sorts as normal.
     */
    private static List<ModuleEntry> sortByPriority(List<ModuleEntry> input) {
        List<ModuleEntry> copy = new ArrayList<>(input);
        copy.sort(ModuleEntry.BY_PRIORITY);
        return copy;
    }

    @Override
    protected void init() {
        super.init();
        // Recomputed on each init, which Minecraft calls again after a resize, so widget positions
        // follow the new window size.
        int cx = this.width / 2;
        int cy = this.height / 2;
        int left = cx - WIDTH / 2;
        int top = cy - HEIGHT / 2;

        // guide button
        this.guideButton = Button.builder(
                        Component.translatable("selrorex.modlist.guide"),
                        btn -> showInstallGuide = !showInstallGuide)
                .bounds(left + PADDING, top + 44, WIDTH - PADDING * 2, GUIDE_BUTTON_HEIGHT)
                .build();
        addRenderableWidget(guideButton);

        // The buttons sit 12 pixels above the panel bottom; three 113-wide buttons with 8-pixel
        // gaps span 355 of the 356 pixels inside the padding.
        int buttonY = top + HEIGHT - BOTTOM_BUTTON_HEIGHT - 12;
        int w = 113;
        addRenderableWidget(Button.builder(Component.translatable("selrorex.button.later"),
                btn -> laterReminder()
        ).bounds(left + PADDING, buttonY, w, BOTTOM_BUTTON_HEIGHT).build());

        // Does not skip reminders directly; it opens the disclaimer screen instead, passing this
        // screen along.
        addRenderableWidget(Button.builder(Component.translatable("selrorex.button.never_remind"),
                btn -> openDisclaimer()
        ).bounds(left + PADDING + w + 8, buttonY, w, BOTTOM_BUTTON_HEIGHT).build());

        addRenderableWidget(Button.builder(Component.translatable("selrorex.modlist.exit_game"),
                btn -> minecraft.stop()
        ).bounds(left + PADDING + (w + 8) * 2, buttonY, w, BOTTOM_BUTTON_HEIGHT).build());
    }

    // --- rendering ---

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Dims the whole screen here because renderBackground is overridden to draw nothing.
        g.fill(0, 0, this.width, this.height, 0xCC000000);

        int cx = this.width / 2;
        int cy = this.height / 2;
        int left = cx - WIDTH / 2;
        int top = cy - HEIGHT / 2;
        int bottom = top + HEIGHT;

        // panel background + border
        g.fill(left, top, left + WIDTH, bottom, 0xFF2A2A2A);
        g.renderOutline(left, top, WIDTH, HEIGHT, 0xFFFFFFFF);

        // title
        g.drawString(font, title, left + PADDING, top + 12, 0xFFFFFF55, true);
        g.drawString(font, Component.translatable("selrorex.modlist.intro"),
                left + PADDING, top + 30, 0xFFCCCCCC, true);

        // The guide and the list share the same panel rectangle, so only one of them is drawn per
        // frame.
        if (showInstallGuide) {
            renderInstallGuide(g, left, top);
        } else {
            renderModList(g, left, top, bottom);
        }

        // Called last so the buttons paint over the panel and the cards.
        super.render(g, mouseX, mouseY, partialTick);
    }

    private void renderModList(GuiGraphics g, int left, int top, int bottom) {
        int listLeft = left + PADDING;
        int listTop = top + LIST_TOP_OFFSET;
        int listRight = left + WIDTH - PADDING;
        int listBottom = bottom - LIST_BOTTOM_OFFSET;
        int listWidth = listRight - listLeft;
        int listHeight = listBottom - listTop;

        // The scissor clips partly scrolled cards to the viewport; it is disabled again before the
        // scrollbar and the widgets are drawn.
        g.enableScissor(listLeft, listTop, listRight, listBottom);

        int y = listTop - (int) scrollOffset;
        for (ModuleEntry mod : sortedMissing) {
            // Skips cards wholly outside the viewport; with scrollOffset 24, the first card starts
            // at listTop-24, still overlaps, and is drawn clipped.
            if (y + CARD_HEIGHT > listTop && y < listBottom) {
                drawModCard(g, mod, listLeft, y, listWidth);
            }
            // Advances y even for skipped cards so that later cards keep their positions.
            y += CARD_HEIGHT + CARD_GAP;
        }

        g.disableScissor();

        // scrollbar indicator
        int totalContentHeight = sortedMissing.size() * (CARD_HEIGHT + CARD_GAP);
        if (totalContentHeight > listHeight) {
            // Thumb height is proportional to the visible fraction, with a minimum of 20; for two
            // cards it is max(20, 128*128/152) = 107.
            int barHeight = Math.max(20, listHeight * listHeight / totalContentHeight);
            // The thumb moves over the free track in proportion to scroll progress; at the maximum
            // offset of 24 it sits at listTop + 21, flush with the track bottom.
            int barY = listTop + (int) ((listHeight - barHeight) * (scrollOffset / (totalContentHeight - listHeight)));
            g.fill(listRight - 3, listTop, listRight, listBottom, 0x44FFFFFF);
            g.fill(listRight - 3, barY, listRight, barY + barHeight, 0xCCFFFFFF);
        }
    }

    private void drawModCard(GuiGraphics g, ModuleEntry mod, int x, int y, int width) {
        // A priority missing from the JSON is drawn as normal, matching the sort comparator.
        var p = mod.priority != null ? mod.priority : ModuleEntry.Priority.NORMAL;

        // priority-graded background
        int bgColor = switch (p) {
            case FEATURED -> CARD_BG_FEATURED;
            case CRITICAL -> CARD_BG_CRITICAL;
            case OPTIONAL -> CARD_BG_OPTIONAL;
            default -> 0xFF3A3A3A;
        };
        g.fill(x, y, x + width, y + CARD_HEIGHT, bgColor);

        // priority-graded border
        int borderColor = switch (p) {
            case FEATURED -> BORDER_FEATURED;
            case CRITICAL -> BORDER_CRITICAL;
            case OPTIONAL -> BORDER_OPTIONAL;
            default -> BORDER_DEFAULT;
        };
        g.renderOutline(x, y, width, CARD_HEIGHT, borderColor);

        int textX = x + 8;
        int textY = y + 6;

        // name line — featured/critical/optional get a ★, ⚠ or ↓ prefix
        String prefix = switch (p) {
            case FEATURED -> "\u2605 ";         // ★
            case CRITICAL -> "\u26A0 ";         // ⚠
            case OPTIONAL -> "\u2193 ";         // ↓
            default -> "";
        };
        int nameColor = switch (p) {
            case FEATURED -> 0xFFFFD700;
            case CRITICAL -> 0xFFFF8866;
            case OPTIONAL -> 0xFFAAAAAA;
            default -> 0xFFFFFF55;
        };
        // The name row is at y+6. Description rows follow at y+18 and y+28, the label row at y+48
        // and the URL at y+58, all inside the 70-pixel card.
        g.drawString(font, Component.literal(prefix + mod.name), textX, textY, nameColor, true);
        textY += 12;

        // description + autowrapping
        List<FormattedCharSequence> descLines = font.split(
                Component.literal(mod.description == null ? "" : mod.description),
                width - 16
        );
        // At most two wrapped description lines fit; any further text is dropped rather than
        // growing the card.
        int extraLines = 2;
        for (int i = 0; i < Math.min(extraLines, descLines.size()); i++) {
            g.drawString(font, descLines.get(i), textX, textY, 0xFFDDDDDD, true);
            textY += 10;
        }

        // priority label
        if (p != ModuleEntry.Priority.NORMAL) {
            // Normal cards get no label; other priorities look up a key such as
            // selrorex.priority.critical, built from the lowercased enum name.
            String priorityLabel = Component.translatable(
                    "selrorex.priority." + p.name().toLowerCase(Locale.ROOT)).getString();
            // Shares the y+48 row with the right-aligned license text, which is placed at the
            // card's right edge minus 8 minus its measured width and shows ARR when the license is
            // null.
            g.drawString(font, Component.literal(priorityLabel), textX, y + CARD_HEIGHT - 22, 0xFFAAAAAA, true);
        }

        // license label
        g.drawString(font, Component.literal("License: " + (mod.license == null ? "ARR" : mod.license)),
                x + width - 8 - font.width("License: " + (mod.license == null ? "ARR" : mod.license)),
                y + CARD_HEIGHT - 22, 0xFFAAAAAA, true);

        // URL
        g.drawString(font, Component.literal("\uD83D\uDD17 " + mod.url), textX, y + CARD_HEIGHT - 12, 0xFF55AAFF, true);
    }

    /**
     * Occupies the same rectangle as the card list, so toggling between the guide and the list
     * does not shift the layout.
     */
    private void renderInstallGuide(GuiGraphics g, int left, int top) {
        int panelLeft = left + PADDING;
        int panelTop = top + LIST_TOP_OFFSET;
        int panelRight = left + WIDTH - PADDING;
        int panelBottom = top + HEIGHT - LIST_BOTTOM_OFFSET;

        g.fill(panelLeft, panelTop, panelRight, panelBottom, 0xFF1A1A1A);
        g.renderOutline(panelLeft, panelTop, panelRight - panelLeft, panelBottom - panelTop, 0xFFAAAAAA);

        g.drawString(font, Component.translatable("selrorex.modlist.guide_title"),
                panelLeft + 8, panelTop + 8, 0xFFFFFF55, true);

        // Text wraps to the panel width minus an 8-pixel margin on each side.
        int textWidth = panelRight - panelLeft - 16;
        List<FormattedCharSequence> lines = font.split(
                Component.literal(modules.installGuideText), textWidth);
        int lineY = panelTop + 24;
        for (FormattedCharSequence line : lines) {
            g.drawString(font, line, panelLeft + 8, lineY, 0xFFFFFFFF, true);
            lineY += 12;
            // Guide mode has no scrolling, so lines past the panel are cut off; in the 128-pixel
            // panel at most eight lines are drawn, at offsets 24 through 108.
            if (lineY > panelBottom - 12) break;
        }
    }

    // --- interaction ---

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Returning false passes the event on while the guide is shown.
        if (showInstallGuide) return false;

        int top = this.height / 2 - HEIGHT / 2;
        int bottom = top + HEIGHT;
        int listTop = top + LIST_TOP_OFFSET;
        int listBottom = bottom - LIST_BOTTOM_OFFSET;
        int listHeight = listBottom - listTop;
        int totalContentHeight = sortedMissing.size() * (CARD_HEIGHT + CARD_GAP);

        // Content that fits never scrolls, which also keeps maxScroll positive below.
        if (totalContentHeight <= listHeight) return false;

        double maxScroll = totalContentHeight - listHeight;
        // Each wheel notch moves 12 pixels, and positive scrollY (wheel up) lowers the offset. The
        // clamp keeps it in range: offset 20 plus a notch down gives min(24, 32) = 24.
        scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - scrollY * 12));
        return true;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Widgets get the click first, so a button press is never also treated as a URL click.
        if (super.mouseClicked(mouseX, mouseY, button)) return true;

        // Cards are hidden in guide mode, so their URL areas cannot be clicked.
        if (showInstallGuide) return false;

        // handle clicks on URL areas
        int left = this.width / 2 - WIDTH / 2;
        int top = this.height / 2 - HEIGHT / 2;
        int listLeft = left + PADDING;
        int listTop = top + LIST_TOP_OFFSET;
        int listBottom = top + HEIGHT - LIST_BOTTOM_OFFSET;

        // Walks the cards with the same stride and visibility test as renderModList, so hit areas
        // line up with the drawn URL rows.
        int y = listTop - (int) scrollOffset;
        for (ModuleEntry mod : sortedMissing) {
            if (y + CARD_HEIGHT > listTop && y < listBottom) {
                int urlY = y + CARD_HEIGHT - 12;
                String urlText = "\uD83D\uDD17 " + mod.url;
                int urlWidth = font.width(urlText);
                // The hit box spans the measured width of the URL text and is 10 pixels tall from
                // the y+58 row.
                if (mouseX >= listLeft + 8 && mouseX <= listLeft + 8 + urlWidth
                        && mouseY >= urlY && mouseY <= urlY + 10) {
                    openUrl(mod.url);
                    return true;
                }
            }
            y += CARD_HEIGHT + CARD_GAP;
        }

        return false;
    }

    private void openUrl(String url) {
        // Entries without a URL open nothing.
        if (url == null || url.isEmpty()) return;
        try {
            // URI.create rejects malformed strings with an unchecked exception; the catch logs
            // that, along with any platform failure to open the link.
            Util.getPlatform().openUri(URI.create(url));
        } catch (Exception e) {
            SelrorexConstants.LOG.error("[selrorex] Failed to open URL {}", url, e);
        }
    }

    /**
     * This empty override suppresses the default screen background.
     */
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // no default background; render() draws its own dimming
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Escape acts like the Later button rather than simply closing the screen, so the reminder
        // is still recorded.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            laterReminder();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    // --- actions ---

    private void laterReminder() {
        // In preview mode the preferences stay untouched. Otherwise the count goes up and today's
        // date is stored in yyyy-MM-dd form (LocalDate.toString) before saving.
        if (modules.preview) {
            SelrorexClientEvents.markPreviewSkipped();
        } else {
            prefs.reminderCount++;
            prefs.lastReminderDate = LocalDate.now().toString();
            ConfigManager.get().savePreferences();
        }
        // Notifies the client event handler before switching back to the title screen.
        SelrorexClientEvents.onPromptClosed(true);
        minecraft.setScreen(parent);
    }

    private void openDisclaimer() {
        // Hands over both this screen and the title screen, along with the shared module config
        // and preferences objects.
        minecraft.setScreen(new DisclaimerScreen(this, parent, modules, prefs));
    }
}
