package com.selrorex.config;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.Locale;
import java.util.Objects;

/**
 * One entry in {@code modules.json}: a single mod that can be installed or not.
 *
 * @see ModulesConfig for the file format
 */
public final class ModuleEntry {

    /**
     * Priority label used to decide display order on the mod list.
     * <p>
     * {@code normal} is the default.
     */
    public enum Priority {
        /** Displayed at top with a prominent highlight. */
        @SerializedName("featured") FEATURED,
        /** Displayed after featured with a red-ish warning. */
        @SerializedName("critical") CRITICAL,
        /** Default; displayed below featured/critical. */
        @SerializedName("normal") NORMAL,
        /** Displayed at bottom; considered optional. */
        @SerializedName("optional") OPTIONAL;

        public static Priority parse(String raw) {
            if (raw == null || raw.isEmpty()) return NORMAL;
            try {
                return Priority.valueOf(raw.toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                return NORMAL;
            }
        }
    }

    /**
     * Sort key: lower ordinal = higher priority.
     */
    public static final Comparator<ModuleEntry> BY_PRIORITY = Comparator.comparingInt(
            m -> m.priority == null ? Priority.NORMAL.ordinal() : m.priority.ordinal()
    );

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description = "";

    @SerializedName("license")
    public String license = "ARR";

    @SerializedName("url")
    public String url;

    @SerializedName("can_ignore")
    public boolean canIgnore = true;

    /**
     * Display priority. Defaults to {@link Priority#NORMAL}.
     */
    @SerializedName("priority")
    public Priority priority = Priority.NORMAL;

    /** No-arg constructor for serialization. */
    public ModuleEntry() {
    }

    public ModuleEntry(String id, String name, String description, String license, String url, boolean canIgnore) {
        this.id = Objects.requireNonNull(id, "id");
        this.name = Objects.requireNonNull(name, "name");
        this.description = description == null ? "" : description;
        this.license = license == null ? "ARR" : license;
        this.url = Objects.requireNonNull(url, "url");
        this.canIgnore = canIgnore;
        this.priority = Priority.NORMAL;
    }

    @Override
    public String toString() {
        return "ModuleEntry{id='" + id + "', name='" + name + "', priority=" + priority + "}";
    }
}
