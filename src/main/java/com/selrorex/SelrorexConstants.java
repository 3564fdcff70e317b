package com.selrorex;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared constants.
 */
public final class SelrorexConstants {

    private SelrorexConstants() {
    }

    public static final String MOD_ID = "selrorex";
    public static final String MOD_NAME = "There Is Still A Mod";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

    public static final String CONFIG_DIR = "selrorex";
    public static final String CONFIG_MODULES_FILE = "modules.json";
    public static final String CONFIG_PREFERENCES_FILE = "preferences.json";

    /**
     * Default interval (in launches) between successive reminders.
     */
    public static final int[] DEFAULT_REMINDER_FREQUENCY = {
            1, 1, 3, 3, 3, 7, 7, 7, 7, 15
    };

    /** Fallback install guide text when modules.json does not define one. */
    public static final String DEFAULT_INSTALL_GUIDE_TEXT =
            "1. Click the mod link above to open the official download page\n" +
                    "2. Download the .jar file\n" +
                    "3. Place the file into the .minecraft/mods folder\n" +
                    "4. Restart the game";

    /** Fallback disclaimer text. */
    public static final String DEFAULT_DISCLAIMER_TEXT =
            "Confirming will permanently silence SELROREX. You will no longer see any prompts about optional mods.\n\n"
                    + "To re-enable reminders later, delete config/selrorex/preferences.json or set permanently_skipped to false.";

    /** Seconds before the "Confirm" button in the disclaimer becomes clickable. */
    public static final int DISCLAIMER_COOLDOWN_SECONDS = 5;

    /** Dim background colour (ARGB) applied behind modal overlay screens. */
    public static final int MODAL_BACKGROUND_COLOR = 0xCC000010;

    public static final int GUI_BASE_WIDTH = 240;

    public static final int GUI_BASE_HEIGHT = 160;
}
