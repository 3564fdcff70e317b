package com.selrorex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

/** View Mods: the cards by priority, their links, the install guide and Exit game. */
class ModListFlowTest {

    @Test
    void listsTheMissingModsByPriority() throws Exception {
        Game.setUp(false, "ferritecore");

        // The first card's link is drawn at 43,122 on the 427x240 GUI; the second card's is out of view.
        String output = Game.play("press View Mods", "click 50 125", "press Install guide", "press Exit game",
                "title");

        // The card text lies between the list heading and the first "open " line, which the link
        // click prints.
        String list = output.substring(output.indexOf("== There Is Still A Mod"), output.indexOf("open "));
        // Featured Lithium (★) is listed before optional Sodium (↓), although the config lists
        // Sodium first.
        assertTrue(list.indexOf("★ Lithium") >= 0 && list.indexOf("★ Lithium") < list.indexOf("↓ Sodium"), list);
        assertTrue(output.contains("\nopen https://example.org/lithium\n"), output);
        assertTrue(output.contains("How to install a mod") && output.contains("2. Download the .jar file"));
        // The install guide leaves the screen title unchanged. Exit game prints "game stopped", so
        // the last "title" line is never read.
        assertEquals(List.of("SELROREX", "There Is Still A Mod", "There Is Still A Mod", "There Is Still A Mod",
                "game stopped"), Game.screens(output));
        assertFalse(Minecraft.getInstance().isRunning());
    }
}
