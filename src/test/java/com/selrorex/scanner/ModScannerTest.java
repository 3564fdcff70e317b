/*
 * Checks which recommended mods findMissing still reports, first with no mods/ folder, then with
 * four files placed in it.
 */
package com.selrorex.scanner;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selrorex.config.ModuleEntry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Which recommended mods count as installed in {@code mods/}. */
class ModScannerTest {

    @Test
    void matchesAnExactOrDashedIdIgnoringCase(@TempDir Path gameDir) throws Exception {
        ModuleEntry sodium = module("Sodium");
        ModuleEntry lithium = module("lithium");
        ModuleEntry phosphor = module("phosphor");
        List<ModuleEntry> modules = List.of(sodium, lithium, phosphor);
        // Without a mods/ folder every module is missing, kept in the given order.
        assertEquals(modules, ModScanner.findMissing(gameDir, modules));

        Path mods = Files.createDirectories(gameDir.resolve("mods"));
        // SODIUM-0.6.0.jar counts for Sodium despite case and phosphor.jar for phosphor, but
        // neither lithiumagic.jar, which lacks a dash after the id, nor the .zip counts for
        // lithium.
        for (String jar : List.of("SODIUM-0.6.0.jar", "lithiumagic.jar", "phosphor.jar", "lithium-1.0.zip")) {
            Files.createFile(mods.resolve(jar));
        }
        assertEquals(List.of(lithium), ModScanner.findMissing(gameDir, modules));
    }

    private static ModuleEntry module(String id) {
        return new ModuleEntry(id, id, null, null, "https://example.org/" + id, true);
    }
}
