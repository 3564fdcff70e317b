/*
 * Shows the last confirmation step before reminders are turned off for good, as a centred panel
 * over a dark fill. Confirm starts disabled, and render counts down the cooldown from when the
 * screen was constructed. Confirming either records the permanent skip and saves preferences, or
 * in preview mode only flags the session as skipped; both then report the close to
 * SelrorexClientEvents and return to the title screen. Back and ESC return to the opening screen
 * and change nothing.
 */
package com.selrorex.client.screen;

import com.selrorex.SelrorexConstants;
import com.selrorex.client.SelrorexClientEvents;
import com.selrorex.config.ConfigManager;
import com.selrorex.config.ModulesConfig;
import com.selrorex.config.PreferencesData;

import java.time.LocalDate;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import org.lwjgl.glfw.GLFW;

/**
 * Secondary confirmation dialog for permanent-skip.
 * <p>
 * Centred on screen. Back (and ESC) return to {@code backTarget};
 * Confirm returns to {@code confirmTarget}. Both use
 * {@code minecraft.setScreen} so no dialogs are stacked.
 */
public final class DisclaimerScreen extends Screen {

    private static final int DIALOG_WIDTH = 360;
    private static final int DIALOG_HEIGHT = 200;
    private static final int BUTTON_WIDTH = 100;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_GAP = 12;
    private static final int PADDING = 12;

    /**
     * FirstPromptScreen passes itself here, so Back and ESC land the player on the reminder again.
     */
    private final Screen backTarget;
    private final TitleScreen confirmTarget;
    private final ModulesConfig modules;
    private final PreferencesData prefs;
    /**
     * Taken in the constructor rather than in init, so the cooldown does not restart when init
     * runs again after a window resize.
     */
    private final long openedAtMillis;

    private Button confirmButton;

    public DisclaimerScreen(Screen backTarget, TitleScreen confirmTarget,
                            ModulesConfig modules, PreferencesData prefs) {
        super(Component.translatable("selrorex.disclaimer.title"));
        this.backTarget = backTarget;
        this.confirmTarget = confirmTarget;
        this.modules = modules;
        this.prefs = prefs;
        this.openedAtMillis = System.currentTimeMillis();
    }

    @Override
    protected void init() {
        super.init();
        int cx = this.width / 2;
        int cy = this.height / 2;
        int dialogTop = cy - DIALOG_HEIGHT / 2;

        // With the 200-pixel dialog the buttons sit 168 pixels below its top; the pair is 212
        // wide, so it starts 106 left of centre and Confirm starts 112 right of Back.
        int buttonsTop = dialogTop + DIALOG_HEIGHT - BUTTON_HEIGHT - PADDING;
        int totalButtonsWidth = BUTTON_WIDTH * 2 + BUTTON_GAP;
        int buttonsLeft = cx - totalButtonsWidth / 2;

        addRenderableWidget(Button.builder(
                Component.translatable("selrorex.disclaimer.back"),
                btn -> minecraft.setScreen(backTarget)
        ).bounds(buttonsLeft, buttonsTop, BUTTON_WIDTH, BUTTON_HEIGHT).build());

        confirmButton = Button.builder(
                Component.translatable("selrorex.disclaimer.confirm_cooldown",
                        SelrorexConstants.DISCLAIMER_COOLDOWN_SECONDS),
                btn -> {
                    if (!confirmButton.active) return;
                    commitPermanentSkip();
                }
        ).bounds(buttonsLeft + BUTTON_WIDTH + BUTTON_GAP, buttonsTop, BUTTON_WIDTH, BUTTON_HEIGHT).build();
        // Every init, including one after a resize, rebuilds the button disabled with the cooldown
        // label; the next render frame re-enables it if the delay has already passed.
        confirmButton.active = false;
        addRenderableWidget(confirmButton);
    }

    private void commitPermanentSkip() {
        // In preview mode nothing is written to preferences, so the skip lasts only until a
        // non-title screen is opened.
        if (modules.preview) {
            SelrorexClientEvents.markPreviewSkipped();
        } else {
            prefs.permanentlySkipped = true;
            prefs.lastReminderDate = LocalDate.now().toString();
            ConfigManager.get().savePreferences();
            SelrorexConstants.LOG.info("[selrorex] Player confirmed permanent skip");
        }
        // Passing false adds one to the in-memory launch count instead of resetting it, and clears
        // the prompt-active flag so the title screen can run the check again.
        SelrorexClientEvents.onPromptClosed(false);
        // Close the entire reminder flow by returning to the title screen.
        if (minecraft != null) {
            // Opening the title screen fires the opening hook again; the permanent-skip flag or
            // the session preview flag set above makes that check return without a prompt, so both
            // must be set before this call.
            minecraft.setScreen(confirmTarget);
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.fill(0, 0, width, height, 0xCC000000);

        int cx = width / 2;
        int cy = height / 2;
        int dialogLeft = cx - DIALOG_WIDTH / 2;
        int dialogTop = cy - DIALOG_HEIGHT / 2;

        g.fill(dialogLeft, dialogTop, dialogLeft + DIALOG_WIDTH, dialogTop + DIALOG_HEIGHT, 0xFF2A2A2A);
        g.renderOutline(dialogLeft, dialogTop, DIALOG_WIDTH, DIALOG_HEIGHT, 0xFFFF8866);

        g.drawString(font, title, dialogLeft + PADDING, dialogTop + PADDING, 0xFFFF8866, true);

        // Wrapped to 336 pixels, the dialog width minus padding on both sides, and drawn from 28
        // pixels below the dialog top, one line every 12 pixels.
        int textWidth = DIALOG_WIDTH - PADDING * 2;
        List<FormattedCharSequence> lines = font.split(
                Component.literal(modules.disclaimerText), textWidth);

        int textY = dialogTop + PADDING + 16;
        int lineHeight = 12;
        for (FormattedCharSequence line : lines) {
            g.drawString(font, line, dialogLeft + PADDING, textY, 0xFFFFFFFF, true);
            textY += lineHeight;
        }

        if (confirmButton != null) {
            // Integer division floors to whole seconds: at 2.7 seconds elapsed, elapsedSec is 2
            // and the label shows 3; from 5 seconds on, remaining is 0.
            long elapsedSec = (System.currentTimeMillis() - openedAtMillis) / 1000L;
            long remaining = Math.max(0, SelrorexConstants.DISCLAIMER_COOLDOWN_SECONDS - elapsedSec);
            if (remaining > 0) {
                confirmButton.active = false;
                confirmButton.setMessage(Component.translatable(
                        "selrorex.disclaimer.confirm_cooldown", remaining));
            } else if (!confirmButton.active) {
                confirmButton.active = true;
                confirmButton.setMessage(Component.translatable("selrorex.disclaimer.confirm"));
            }
        }

        super.render(g, mouseX, mouseY, partialTick);
    }

    /**
     * Does nothing, so the only backdrop is the dark fill drawn at the start of render.
     */
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // no-op
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            if (minecraft != null && backTarget != null) {
                minecraft.setScreen(backTarget);
            }
            // Returns true even with nowhere to go back to, so the base screen's own ESC handling
            // never closes the dialog.
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }
}
