package com.selrorex.client;

import com.selrorex.SelrorexConstants;
import com.selrorex.client.screen.FirstPromptScreen;
import com.selrorex.config.ConfigManager;
import com.selrorex.config.ModuleEntry;
import com.selrorex.config.ModulesConfig;
import com.selrorex.config.PreferencesData;
import com.selrorex.reminder.ReminderStrategy;
import com.selrorex.scanner.ModScanner;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

/**
 * Client-side event handler for SELROREX.
 * <p>
 * The reminder flow is triggered from {@link ScreenEvent.Opening} when the
 * vanilla title screen is about to be shown. The actual {@code setScreen}
 * call is deferred via {@code mc.tell(...)} so the current menu finishes
 * its setup before the prompt is pushed.
 */
@EventBusSubscriber(modid = SelrorexConstants.MOD_ID, value = Dist.CLIENT)
public final class SelrorexClientEvents {

    /**
     * Holds only static state and handlers, so it is never instantiated.
     */
    private SelrorexClientEvents() {
    }

    /** Guard: whether a reminder is currently being shown. */
    private static final AtomicBoolean PROMPT_ACTIVE = new AtomicBoolean(false);

    /** In-memory count of title-screen visits since the last reminder. */
    private static final AtomicInteger LAUNCHES_SINCE_LAST_REMINDER = new AtomicInteger(0);

    /**
     * Preview mode force-shows the prompt on every title-screen entry,
     * but once the player skips it we suppress repeated forced prompts.
     * Reset whenever a non-title screen is opened.
     */
    private static final AtomicBoolean PREVIEW_SKIPPED_THIS_SESSION = new AtomicBoolean(false);

    /**
     * Fired whenever a screen is about to be shown. When the screen is the
     * vanilla {@link TitleScreen}, no prompt is active and no world is
     * loaded, queue the prompt for the next tick.
     */
    @SubscribeEvent
    public static void onScreenOpen(ScreenEvent.Opening event) {
        if (event.getScreen() instanceof TitleScreen title) {
            // Only one check is queued per title-screen visit. The flag stays set when no prompt
            // is shown and is cleared only when some other screen opens, so reopening the title
            // screen alone does not run the check again or count another launch.
            if (PROMPT_ACTIVE.get()) return;

            Minecraft mc = Minecraft.getInstance();
            // A loaded player means a world is active, so no reminder is queued.
            if (mc.player != null) return;

            // Set before queuing, so a second Opening event before the next tick cannot queue a
            // duplicate check.
            PROMPT_ACTIVE.set(true);
            // Defer to the next tick so the title screen finishes its setup
            // before we replace it.
            mc.tell(() -> tryShowFirstPrompt(mc, title));
        } else {
            // Another screen is opening; reset the flag so the next time the
            // title screen is shown, the reminder will be allowed to re-show.
            PROMPT_ACTIVE.set(false);
            // Also reset the per-session preview skip so each trip back
            // to the title screen is treated as a fresh session.
            PREVIEW_SKIPPED_THIS_SESSION.set(false);
        }
    }

    private static void tryShowFirstPrompt(Minecraft mc, TitleScreen title) {
        try {
            // Runs on every check, before modules and preferences are read.
            ConfigManager.get().init();
            ModulesConfig modules = ConfigManager.get().getModules();
            PreferencesData prefs = ConfigManager.get().getPreferences();

            Path gameDir = mc.gameDirectory.toPath();
            List<ModuleEntry> missing = ModScanner.findMissing(gameDir, modules.modules);

            // Nothing is missing, so this visit is not counted toward the launch total.
            if (missing.isEmpty()) {
                SelrorexConstants.LOG.info("[selrorex] All recommended mods are installed — no prompt");
                return;
            }

            // Preview mode ignores both the permanent skip and the reminder frequency, and leaves
            // the launch counter untouched.
            if (!modules.preview) {
                if (prefs.permanentlySkipped) {
                    SelrorexConstants.LOG.info("[selrorex] Permanently skipped — no prompt");
                    return;
                }
                int[] freq = modules.effectiveFrequency();
                // This counter lives only in memory, so it starts from 0 after every game restart.
                int launches = LAUNCHES_SINCE_LAST_REMINDER.get();
                if (!ReminderStrategy.shouldRemind(prefs.reminderCount, launches, freq)) {
                    SelrorexConstants.LOG.info("[selrorex] Reminder not due (count={}, launches={}, interval={})",
                            prefs.reminderCount, launches,
                            ReminderStrategy.nextInterval(prefs.reminderCount, freq));
                    // Only visits where a reminder was not due are counted here.
                    LAUNCHES_SINCE_LAST_REMINDER.incrementAndGet();
                    return;
                }
            } else {
                // Preview mode forces a prompt on every title-screen entry,
                // but respects the player's skip within the same session.
                if (PREVIEW_SKIPPED_THIS_SESSION.get()) {
                    SelrorexConstants.LOG.info("[selrorex] Preview mode — skipped earlier this session");
                    return;
                }
            }

            // Opening this screen makes onScreenOpen clear both PROMPT_ACTIVE and the preview-skip
            // flag.
            mc.setScreen(new FirstPromptScreen(title, modules, missing, prefs));
        } catch (Exception e) {
            // Any failure is logged and the title screen stays as it is. PROMPT_ACTIVE stays set
            // until another screen opens.
            SelrorexConstants.LOG.error("[selrorex] Failed to show first prompt", e);
        }
    }

    /**
     * Called before the caller reopens the title screen, which then queues a fresh check.
     * reminded=true restarts the launch count at 0; false counts this visit instead.
     */
    public static void onPromptClosed(boolean reminded) {
        PROMPT_ACTIVE.set(false);
        if (reminded) {
            LAUNCHES_SINCE_LAST_REMINDER.set(0);
        } else {
            LAUNCHES_SINCE_LAST_REMINDER.incrementAndGet();
        }
    }

    /**
     * Invoked from the prompt screens when the player skips the prompt
     * in preview mode.
     */
    public static void markPreviewSkipped() {
        // The log line is written only on the first change from false to true.
        if (PREVIEW_SKIPPED_THIS_SESSION.compareAndSet(false, true)) {
            SelrorexConstants.LOG.info("[selrorex] Preview mode — flagged as skipped this session");
        }
    }

    /** Debug/test hook: reset all runtime state. */
    public static void resetForTesting() {
        PROMPT_ACTIVE.set(false);
        LAUNCHES_SINCE_LAST_REMINDER.set(0);
        PREVIEW_SKIPPED_THIS_SESSION.set(false);
    }

    /**
     * Reads the current module list without calling init() first.
     */
    public static List<ModuleEntry> debugMissingMods() {
        return ModScanner.findMissing(Minecraft.getInstance().gameDirectory.toPath(),
                ConfigManager.get().getModules().modules);
    }
}
