/*
 * Holds the deserialized contents of modules.json: the module list, reminder schedule, guide and
 * disclaimer texts, and a preview flag. Field initializers act as defaults for keys the JSON
 * omits.
 */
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
    public String installGuideText = SelrorexConstants.DEFAULT_INSTALL_GUIDE_TEXT;

    @SerializedName("disclaimer_text")
    public String disclaimerText = SelrorexConstants.DEFAULT_DISCLAIMER_TEXT;

    @SerializedName("preview")
    public boolean preview = false;

    /** Effective reminder frequency, falling back to defaults when JSON omits it. */
    public int[] effectiveFrequency() {
        // The null check covers an explicit null in the JSON, which replaces the initialized empty
        // list. The clone keeps callers from changing the shared default array.
        if (reminderFrequency == null || reminderFrequency.isEmpty()) {
            return SelrorexConstants.DEFAULT_REMINDER_FREQUENCY.clone();
        }
        int[] out = new int[reminderFrequency.size()];
        // Unboxes each element into a fresh array, so [1, 3, 7] becomes int[]{1, 3, 7}.
        for (int i = 0; i < out.length; i++) out[i] = reminderFrequency.get(i);
        return out;
    }
}
