/*
 * In preview mode the prompt comes back on a title visit after another screen, and Escape leaves
 * the mod list for the title screen.
 */
package com.selrorex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Preview mode: the prompt on every title visit, Later holding it off until another screen opens. */
class PreviewFlowTest {

    @Test
    void laterFromThePromptOrTheModListSkipsOnlyThisVisit() throws Exception {
        Game.setUp(true, "ferritecore");

        String output = Game.play("press Later", "options", "title", "press View Mods", "key 256", "options",
                "title");

        assertEquals(List.of("SELROREX", "Title screen", "Options", "SELROREX", "There Is Still A Mod",
                "Title screen", "Options", "SELROREX", "end of input"), Game.screens(output));
        // Neither Later nor Escape counts a reminder here, so both values keep their defaults.
        assertEquals(0, Game.preferences().get("reminder_count").getAsInt());
        assertEquals("", Game.preferences().get("last_reminder_date").getAsString());
    }
}
