package com.selrorex.config;

import com.google.gson.annotations.SerializedName;
import com.selrorex.SelrorexConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level shape of {@code config/selrorex/modules.json}.
 */
public final class ModulesConfig {

    @SerializedName("modules")
    public List<ModuleEntry> modules = new ArrayList<>();

    /**
     * Reminder schedule. See {@link SelrorexConstants#DEFAULT_REMINDER_FREQUENCY} for the default.
     */
    @SerializedName("reminder_frequency")
    public List<Integer> reminderFrequency = new ArrayList<>();

    @SerializedName("install_guide_text")
    public String installGuideText = "1. Click the mod link above to open the official download page\n"
            + "2. Download the .jar file\n"
            + "3. Place the file into the .minecraft/mods folder\n"
            + "4. Restart the game";

    @SerializedName("disclaimer_text")
    public String disclaimerText =
            "Confirming will permanently silence SELROREX. You will no longer see any prompts about optional mods.\n\n"
                    + "To re-enable reminders later, delete config/selrorex/preferences.json or set permanently_skipped to false.";

    @SerializedName("preview")
    public boolean preview = false;

    /** Effective reminder frequency, falling back to defaults when JSON omits it. */
    public int[] effectiveFrequency() {
        if (reminderFrequency == null || reminderFrequency.isEmpty()) {
            return SelrorexConstants.DEFAULT_REMINDER_FREQUENCY.clone();
        }
        int[] out = new int[reminderFrequency.size()];
        for (int i = 0; i < out.length; i++) out[i] = reminderFrequency.get(i);
        return out;
    }
}
