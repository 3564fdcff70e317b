package com.selrorex.config;

import com.google.gson.annotations.SerializedName;

/**
 * User-side state stored in {@code config/selrorex/preferences.json}.
 *
 * <p>Field names are mapped to snake_case keys through {@link SerializedName}
 * while the Java fields stay camelCase.</p>
 */
public final class PreferencesData {

    /**
     * If {@code true}, the player explicitly chose "Never Remind Me Again"
     * after the disclaimer.
     */
    @SerializedName("permanently_skipped")
    public boolean permanentlySkipped = false;

    /**
     * Number of times the player chose "Later Reminder" on the prompt.
     */
    @SerializedName("reminder_count")
    public int reminderCount = 0;

    /**
     * ISO-8601 date (yyyy-MM-dd) of the last "Later Reminder" choice.
     */
    @SerializedName("last_reminder_date")
    public String lastReminderDate = "";
}
