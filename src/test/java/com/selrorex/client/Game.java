package com.selrorex.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrorex.example.ExampleClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Test helper: a game directory whose {@code modules.json} recommends a featured, a critical and
 * an optional mod, and launches of the example client on it. ConfigManager fixes its paths once
 * a JVM, so a test class sets up one game directory.
 */
final class Game {

    /**
     * %s takes the preview flag. Tests install the critical ferritecore and leave the featured
     * lithium and optional sodium missing.
     */
    private static final String MODULES = """
            {"preview": %s, "modules": [
              {"id": "sodium", "name": "Sodium", "url": "https://example.org/sodium", "priority": "optional"},
              {"id": "lithium", "name": "Lithium", "url": "https://example.org/lithium", "priority": "featured"},
              {"id": "ferritecore", "name": "FerriteCore", "url": "https://example.org/ferritecore", "priority": "critical"}
            ]}""";

    private static Path dir;

    private Game() {
    }

    static void setUp(boolean preview, String... installed) throws IOException {
        // Each setUp makes a new directory under target/, so no test class sees another's files.
        dir = Files.createTempDirectory(Files.createDirectories(Path.of("target")), "game");
        Files.writeString(Files.createDirectories(dir.resolve("config/selrorex")).resolve("modules.json"),
                MODULES.formatted(preview));
        Files.createDirectories(dir.resolve("mods"));
        install(installed);
    }

    static void install(String... ids) throws IOException {
        for (String id : ids) {
            // The jar is named <id>-1.0.jar. createFile throws if the same id is installed twice
            // in one directory.
            Files.createFile(dir.resolve("mods/" + id + "-1.0.jar"));
        }
    }

    /** Launches the example client with these input lines and returns what it printed. */
    static String play(String... lines) throws Exception {
        // This resets the client state kept in static fields, so every play in the same JVM starts
        // at the title again.
        SelrorexClientEvents.resetForTesting();
        // Lines are joined without a trailing newline. With no lines, stdin is empty and the
        // client reaches end of input at once.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush means nothing is left buffered when the output is read.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            ExampleClient.main(new String[] {dir.toString()});
        } finally {
            // stdout is restored even if main throws, so later test output prints normally.
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** The titles of the screens shown, one after each input line. */
    static List<String> screens(String output) {
        // Screen titles are the lines prefixed "== ", and substring(3) drops that prefix.
        return output.lines().filter(l -> l.startsWith("== ")).map(l -> l.substring(3)).toList();
    }

    static JsonObject preferences() throws IOException {
        // This reads from disk, so it reflects what the client saved last.
        return JsonParser.parseString(Files.readString(dir.resolve("config/selrorex/preferences.json")))
                .getAsJsonObject();
    }
}
