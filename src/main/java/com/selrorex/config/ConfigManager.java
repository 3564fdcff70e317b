package com.selrorex.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrorex.SelrorexConstants;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.neoforged.fml.loading.FMLPaths;

/**
 * Single source of truth for the two JSON files SELROREX writes under
 * {@code config/selrorex/}.
 *
 * <p><b>Loading behaviour</b></p>
 * <ul>
 *   <li>If a file does not exist, write a default copy and return it.</li>
 *   <li>If a file exists but cannot be parsed, log an error, rename the
 *       broken file to {@code <name>.broken-<timestamp>}, write a fresh
 *       default, and return that. This lets a typo in {@code modules.json}
 *       survive game launch while clearly signalling that something is wrong.</li>
 *   <li>{@link #savePreferences()} and {@link #saveModules()} write through a
 *       tmp file and an atomic move so a crash mid-save cannot leave a
 *       half-written JSON document behind.</li>
 * </ul>
 *
 * <p>The manager is <em>idempotent</em>: {@link #init()} is safe to call
 * more than once. The second call is a cheap no-op.</p>
 */
public final class ConfigManager {

    /**
     * The instance is created eagerly, so the paths below are resolved from FMLPaths when this
     * class is first initialized.
     */
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager get() {
        return INSTANCE;
    }

    private final Gson gson = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    private final Path configDir = FMLPaths.CONFIGDIR.get().resolve(SelrorexConstants.CONFIG_DIR);
    private final Path modulesPath = configDir.resolve(SelrorexConstants.CONFIG_MODULES_FILE);
    private final Path prefsPath = configDir.resolve(SelrorexConstants.CONFIG_PREFERENCES_FILE);

    private ModulesConfig modules;
    private PreferencesData prefs;

    private ConfigManager() {
    }

    /**
     * Load (or create) both files. Safe to call repeatedly.
     */
    public synchronized void init() {
        // loadOrDefault never returns null, so after one full run both fields are set and every
        // later call returns here.
        if (modules != null && prefs != null) return;
        try {
            // A failure here is only logged. writeAtomic tries again for each file, and the
            // defaults are still returned in memory if writing fails.
            Files.createDirectories(configDir);
        } catch (IOException e) {
            SelrorexConstants.LOG.error("[selrorex] Failed to create config directory {}", configDir, e);
        }
        modules = loadOrDefault(modulesPath, ModulesConfig.class, new ModulesConfig(), SelrorexConstants.CONFIG_MODULES_FILE);
        prefs = loadOrDefault(prefsPath, PreferencesData.class, new PreferencesData(), SelrorexConstants.CONFIG_PREFERENCES_FILE);
    }

    public synchronized ModulesConfig getModules() {
        if (modules == null) init();
        return modules;
    }

    public synchronized PreferencesData getPreferences() {
        if (prefs == null) init();
        return prefs;
    }

    /** Persist {@link PreferencesData} atomically. */
    public synchronized void savePreferences() {
        // Before init has run this does nothing, so a save call never creates the file.
        if (prefs == null) return;
        writeAtomic(prefsPath, gson.toJson(prefs), SelrorexConstants.CONFIG_PREFERENCES_FILE);
    }

    /** Persist {@link ModulesConfig} atomically. */
    public synchronized void saveModules() {
        if (modules == null) return;
        writeAtomic(modulesPath, gson.toJson(modules), SelrorexConstants.CONFIG_MODULES_FILE);
    }

    private <T> T loadOrDefault(Path path, Class<T> clazz, T defaultValue, String friendlyName) {
        if (!Files.exists(path)) {
            SelrorexConstants.LOG.info("[selrorex] {} not found, writing default at {}", friendlyName, path);
            writeAtomic(path, gson.toJson(defaultValue), friendlyName);
            return defaultValue;
        }
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            T parsed = gson.fromJson(reader, clazz);
            // Gson yields null for an empty file. Treating that as a parse error sends it through
            // the same quarantine-and-reset path.
            if (parsed == null) {
                throw new IOException("Empty or null JSON");
            }
            return parsed;
        } catch (Exception e) {
            SelrorexConstants.LOG.error("[selrorex] Failed to parse {}, falling back to defaults", friendlyName, e);
            // Quarantine has to run before the default is written, or that write would replace the
            // malformed file. If the move fails, the write still overwrites it.
            quarantineBroken(path, friendlyName);
            // Write a clean default next to it so the user sees something usable.
            writeAtomic(path, gson.toJson(defaultValue), friendlyName);
            return defaultValue;
        }
    }

    private void writeAtomic(Path path, String content, String friendlyName) {
        try {
            Files.createDirectories(path.getParent());
            // The tmp file sits in the same directory so the move stays on one file system, as
            // ATOMIC_MOVE needs. If the move fails, the target is left as it was and the error is
            // logged.
            Path tmp = path.resolveSibling(path.getFileName() + ".tmp");
            try (Writer w = Files.newBufferedWriter(tmp, StandardCharsets.UTF_8)) {
                w.write(content);
            }
            Files.move(tmp, path, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            SelrorexConstants.LOG.error("[selrorex] Failed to write {}", friendlyName, e);
        }
    }

    private void quarantineBroken(Path path, String friendlyName) {
        try {
            String name = path.getFileName().toString();
            // The millisecond suffix keeps repeated quarantines apart; without REPLACE_EXISTING,
            // Files.move fails on a name clash.
            Path broken = path.resolveSibling(name + ".broken-" + System.currentTimeMillis());
            Files.move(path, broken);
            SelrorexConstants.LOG.warn("[selrorex] Moved malformed {} to {}", friendlyName, broken);
        } catch (IOException e) {
            SelrorexConstants.LOG.error("[selrorex] Failed to quarantine malformed {}", friendlyName, e);
        }
    }
}
