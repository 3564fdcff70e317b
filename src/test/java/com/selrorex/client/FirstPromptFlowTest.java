/*
 * Runs the client twice on one game directory: with sodium and lithium missing it settles on the
 * prompt, and once their jars exist a second run stays on the title screen with nothing reported
 * missing.
 */
package com.selrorex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrorex.client.screen.FirstPromptScreen;
import com.selrorex.config.ModuleEntry;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import org.junit.jupiter.api.Test;

/** The title screen leads to the prompt while recommended mods are missing, and only then. */
class FirstPromptFlowTest {

    @Test
    void promptsForTheMissingModsUntilAllAreInstalled() throws Exception {
        Game.setUp(false, "ferritecore");

        // With no input lines, only the opening title screen and what it leads to are shown.
        String output = Game.play();
        assertInstanceOf(FirstPromptScreen.class, Minecraft.getInstance().screen);
        assertTrue(output.contains("There is still a mod: 2 recommended mod(s) are not installed."), output);
        assertTrue(output.contains("[View Mods]") && output.contains("[Later]") && output.contains("[Never remind]"));
        // A text starting with selrorex. would be a translation key shown because it has no
        // English text.
        assertFalse(output.contains("selrorex."), output);
        assertEquals(List.of("sodium", "lithium"),
                SelrorexClientEvents.debugMissingMods().stream().map(m -> m.id).toList());

        // Adds empty jar files, and play resets the client's state before the next scan.
        Game.install("sodium", "lithium");
        assertEquals(List.of("Title screen", "end of input"), Game.screens(Game.play()));
        assertInstanceOf(TitleScreen.class, Minecraft.getInstance().screen);
        assertTrue(SelrorexClientEvents.debugMissingMods().isEmpty());
    }
}
