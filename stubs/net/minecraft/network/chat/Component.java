/*
 * Stand-in for Minecraft 1.21.1, which is not served here: only what SELROREX and its example
 * client use, written from those callers.
 */
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A text: literal, or a translation key resolved from {@code assets/<namespace>/lang/en_us.json}
 * on the classpath, the namespace being the key's first part.
 */
public final class Component {

    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String text;
    /** The translation's arguments; null for a literal. */
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    /** The text as shown: a key without an English text shows as the key itself. */
    public String getString() {
        if (args == null) {
            return text;
        }
        String namespace = text.substring(0, Math.max(0, text.indexOf('.')));
        String template = LANGUAGES.computeIfAbsent(namespace, Component::load).get(text);
        return template == null ? text : String.format(template, args);
    }

    private static Map<String, String> load(String namespace) {
        InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) {
            return Map.of();
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
