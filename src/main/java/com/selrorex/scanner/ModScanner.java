package com.selrorex.scanner;

import com.selrorex.SelrorexConstants;
import com.selrorex.config.ModuleEntry;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Scans the game's {@code mods/} directory for installed jars and matches them
 * against a {@link ModuleEntry} list.
 *
 * <p>Matching is exact or prefix followed by {@code -}: a module id {@code phosphor}
 * matches {@code phosphor-1.20.1.jar}. This avoids false positives like
 * {@code lithium} matching {@code lithiumagic} while still accepting common
 * {@code <id>-<version>.jar} naming.
 */
public final class ModScanner {

    private static final String MODS_DIR_NAME = "mods";
    private static final String JAR_EXTENSION = ".jar";

    private ModScanner() {
    }

    /**
     * Returns the set of module ids (as declared in {@link ModuleEntry#id}) that
     * are already installed under {@code <gameDir>/mods/}.
     */
    public static Set<String> scanInstalled(Path gameDir, List<ModuleEntry> modules) {
        if (modules == null || modules.isEmpty()) {
            return Collections.emptySet();
        }
        Path modsDir = gameDir.resolve(MODS_DIR_NAME);
        if (!Files.isDirectory(modsDir)) {
            SelrorexConstants.LOG.debug("[selrorex] mods directory not found at {}", modsDir);
            return Collections.emptySet();
        }
        Set<String> installedBasenames;
        try {
            installedBasenames = listJarBasenames(modsDir);
        } catch (IOException e) {
            SelrorexConstants.LOG.error("[selrorex] Failed to scan mods directory {}", modsDir, e);
            return Collections.emptySet();
        }
        return modules.stream()
                .map(m -> m.id)
                .filter(id -> id != null && !id.isEmpty())
                .filter(id -> matchesAny(id, installedBasenames))
                .collect(Collectors.toCollection(HashSet::new));
    }

    /**
     * Returns the subset of {@code modules} whose ids are NOT already installed.
     * The result list preserves the input order.
     */
    public static List<ModuleEntry> findMissing(Path gameDir, List<ModuleEntry> modules) {
        Set<String> installed = scanInstalled(gameDir, modules);
        return modules.stream()
                .filter(m -> m.id == null || !installed.contains(m.id))
                .collect(Collectors.toList());
    }

    private static boolean matchesAny(String id, Set<String> installedBasenames) {
        String idLower = id.toLowerCase(Locale.ROOT);
        for (String basename : installedBasenames) {
            if (basename.equals(idLower) || basename.startsWith(idLower + "-")) {
                return true;
            }
        }
        return false;
    }

    private static Set<String> listJarBasenames(Path modsDir) throws IOException {
        Set<String> out = new HashSet<>();
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(modsDir, "*" + JAR_EXTENSION)) {
            for (Path jar : stream) {
                String name = jar.getFileName().toString();
                String base = name.substring(0, name.length() - JAR_EXTENSION.length());
                out.add(base.toLowerCase(Locale.ROOT));
            }
        }
        return out;
    }
}
