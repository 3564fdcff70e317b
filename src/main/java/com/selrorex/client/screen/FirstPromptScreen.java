/*
 * Shows the reminder over a dimmed title screen, stating how many recommended mods are missing and
 * offering three actions. View Mods and Never remind hand the same config, preferences and missing
 * list on to ModListScreen or DisclaimerScreen. Later and ESC both run laterReminder, which
 * updates the reminder count and returns to the parent title screen. The body text and hint colour
 * depend on whether any missing entry has CRITICAL or FEATURED priority.
 */
package com.selrorex.client.screen;

import com.selrorex.SelrorexConstants;
import com.selrorex.client.SelrorexClientEvents;
import com.selrorex.config.ConfigManager;
import com.selrorex.config.ModuleEntry;
import com.selrorex.config.ModulesConfig;
import com.selrorex.config.PreferencesData;

import java.time.LocalDate;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/**
 * First mod reminder dialog — a modal overlay rendered on top of the
 * vanilla TitleScreen (via the ScreenEvent.Opening hook).
 * <p>
 * Layout: centred dialog with a dim background, a title line, two
 * prompt body lines, a hint line and three action buttons.
 * <ul>
 *   <li><b>View Mods</b> — opens {@link ModListScreen}</li>
 *   <li><b>Later</b> — increments reminder_count and closes</li>
 *   <li><b>Never remind</b> — opens {@link DisclaimerScreen}</li>
 * </ul>
 * ESC behaves the same as "Later".
 */
public final class FirstPromptScreen extends Screen {

    private static final int DIALOG_WIDTH = 320;
    private static final int DIALOG_HEIGHT = 160;
    private static final int BUTTON_WIDTH = 92;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_GAP = 8;
    private static final int PADDING = 12;

    private final TitleScreen parent;
    private final ModulesConfig modules;
    /**
     * The opening hook builds this screen only when the scan finds something absent, so the count
     * shown is at least one.
     */
    private final List<ModuleEntry> missing;
    private final PreferencesData prefs;

    public FirstPromptScreen(TitleScreen parent,
                             ModulesConfig modules,
                             List<ModuleEntry> missing,
                             PreferencesData prefs) {
        super(Component.literal("SELROREX"));
        this.parent = parent;
        this.modules = modules;
        this.missing = missing;
        this.prefs = prefs;
    }

    @Override
    protected void init() {
        super.init();
        int cx = this.width / 2;
        int cy = this.height / 2;
        int dialogLeft = cx - DIALOG_WIDTH / 2;
        int dialogTop = cy - DIALOG_HEIGHT / 2;

        // Three 92-pixel buttons with two 8-pixel gaps span 292 pixels, so the row starts 146 left
        // of centre and each button is 100 pixels after the previous; the row's top is 128 below
        // the dialog top.
        int totalButtonsWidth = BUTTON_WIDTH * 3 + BUTTON_GAP * 2;
        int buttonsLeft = cx - totalButtonsWidth / 2;
        int buttonsTop = dialogTop + DIALOG_HEIGHT - BUTTON_HEIGHT - PADDING;

        addRenderableWidget(Button.builder(Component.translatable("selrorex.button.view_mods"),
                        btn -> openModList())
                .bounds(buttonsLeft, buttonsTop, BUTTON_WIDTH, BUTTON_HEIGHT).build());

        addRenderableWidget(Button.builder(Component.translatable("selrorex.button.later"),
                        btn -> laterReminder())
                .bounds(buttonsLeft + BUTTON_WIDTH + BUTTON_GAP, buttonsTop, BUTTON_WIDTH, BUTTON_HEIGHT).build());

        addRenderableWidget(Button.builder(Component.translatable("selrorex.button.never_remind"),
                        btn -> openDisclaimer())
                .bounds(buttonsLeft + (BUTTON_WIDTH + BUTTON_GAP) * 2, buttonsTop, BUTTON_WIDTH, BUTTON_HEIGHT).build());
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.fill(0, 0, width, height, SelrorexConstants.MODAL_BACKGROUND_COLOR);

        int cx = width / 2;
        int cy = height / 2;
        int dialogLeft = cx - DIALOG_WIDTH / 2;
        int dialogTop = cy - DIALOG_HEIGHT / 2;

        g.fill(dialogLeft, dialogTop, dialogLeft + DIALOG_WIDTH, dialogTop + DIALOG_HEIGHT, 0xFF2A2A2A);
        g.renderOutline(dialogLeft, dialogTop, DIALOG_WIDTH, DIALOG_HEIGHT, 0xFFFFFFFF);
        g.drawString(font, Component.literal(SelrorexConstants.MOD_NAME), dialogLeft + PADDING, dialogTop + PADDING, 0xFFFFFF55, true);

        // Hint that ESC is allowed
        g.drawString(font, Component.literal("ESC = Later"),
                dialogLeft + DIALOG_WIDTH - font.width("ESC = Later") - PADDING,
                dialogTop + PADDING, 0xFFAAAAAA, true);

        int lineY = dialogTop + PADDING + 14;
        // Body lines start 26 pixels below the dialog top, 12 apart, with the hint 26 below the
        // first; the missing count is the translation argument.
        String bodyKey = hasCritical()
                ? "selrorex.first_prompt.recommended_body"
                : "selrorex.first_prompt.body_line1";
        Component line1 = Component.translatable(bodyKey, missing.size());
        Component line2 = Component.translatable("selrorex.first_prompt.body_line2");
        g.drawString(font, line1, dialogLeft + PADDING, lineY, 0xFFFFFFFF, true);
        g.drawString(font, line2, dialogLeft + PADDING, lineY + 12, 0xFFCCCCCC, true);

        // Yellow when a high-priority mod is missing, green otherwise.
        int hintColor = hasCritical() ? 0xFFFFCC55 : 0xFF88CC88;
        g.drawString(font, Component.literal("▶ " + missing.size() + " mod(s) found"),
                dialogLeft + PADDING, lineY + 26, hintColor, true);

        super.render(g, mouseX, mouseY, partialTick);
    }

    /**
     * Does nothing, so the only backdrop is the translucent MODAL_BACKGROUND_COLOR fill drawn at
     * the start of render.
     */
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // no-op
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            // ESC is routed through laterReminder and consumed, so it counts as a deferral instead
            // of only closing the screen.
            laterReminder();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    /**
     * Stops at the first CRITICAL or FEATURED entry; render calls it twice per frame.
     */
    private boolean hasCritical() {
        for (ModuleEntry m : missing) {
            if (m.priority == ModuleEntry.Priority.CRITICAL
                    || m.priority == ModuleEntry.Priority.FEATURED) {
                return true;
            }
        }
        return false;
    }

    private void openModList() {
        // The title screen, not this prompt, is handed on as the parent.
        minecraft.setScreen(new ModListScreen(parent, modules, missing, prefs));
    }

    private void openDisclaimer() {
        // This prompt is the Back target and the title screen the Confirm target, so backing out
        // returns here with the same state.
        minecraft.setScreen(new DisclaimerScreen(this, parent, modules, prefs));
    }

    private void laterReminder() {
        // In preview mode only the session skip flag is set, and the next opening of a non-title
        // screen clears it again.
        if (modules.preview) {
            SelrorexClientEvents.markPreviewSkipped();
        } else {
            // Each deferral adds one to the stored count, which the opening hook passes to
            // ReminderStrategy.shouldRemind on later title-screen visits.
            prefs.reminderCount++;
            prefs.lastReminderDate = LocalDate.now().toString();
            ConfigManager.get().savePreferences();
        }
        // True resets the in-memory launch counter to zero, even in preview mode; returning to the
        // parent then fires the opening hook, which runs the reminder check again.
        SelrorexClientEvents.onPromptClosed(true);
        minecraft.setScreen(parent);
    }
}
