/*
 * Gives ConfigManager a truncated modules.json and checks that it sets the file aside, loads no
 * modules, and writes default modules.json and preferences.json files.
 */
package com.selrorex.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.BusBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loading the two JSON files: defaults for a missing file, a malformed one set aside. */
class ConfigManagerTest {

    @Test
    void writesDefaultsAndSetsAMalformedFileAside(@TempDir Path gameDir) throws Exception {
        Path configDir = Files.createDirectories(gameDir.resolve("config/selrorex"));
        // The text ends right after the array opens, so it cannot parse.
        Files.writeString(configDir.resolve("modules.json"), "{ \"modules\": [");
        // The new Minecraft becomes the instance whose gameDirectory FMLPaths.CONFIGDIR resolves,
        // which points config/ into this temporary directory.
        new Minecraft(gameDir.toFile(), BusBuilder.builder().build());

        ConfigManager.get().init();

        try (Stream<Path> files = Files.list(configDir)) {
            // Exactly one set-aside copy; its name is matched by prefix only.
            assertEquals(1, files.filter(f -> f.getFileName().toString().startsWith("modules.json.broken-")).count());
        }
        assertTrue(ConfigManager.get().getModules().modules.isEmpty());
        assertTrue(Files.readString(configDir.resolve("modules.json")).contains("\"reminder_frequency\": []"));
        String prefs = Files.readString(configDir.resolve("preferences.json"));
        assertTrue(prefs.contains("\"permanently_skipped\": false") && prefs.contains("\"reminder_count\": 0")
                && prefs.contains("\"last_reminder_date\": \"\""), prefs);
    }
}
