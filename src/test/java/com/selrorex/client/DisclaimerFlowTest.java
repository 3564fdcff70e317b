/*
 * Walks the Never remind path: a press on the inactive Confirm (5s) keeps the dialog, Back returns
 * to the prompt, and after the countdown Confirm reaches the title screen, which later reopens
 * without the prompt.
 */
package com.selrorex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Never remind: Confirm unlocks after the countdown and silences the prompt for good. */
class DisclaimerFlowTest {

    @Test
    void confirmAfterTheCountdownSkipsPermanently() throws Exception {
        Game.setUp(false, "ferritecore");

        // The wait 5 line sleeps five real seconds, which the countdown needs before Confirm
        // becomes active.
        String output = Game.play("press Never remind", "press Confirm (5s)", "press Back", "press Never remind",
                "wait 5", "press Confirm", "options", "title");

        assertTrue(output.contains("[Confirm (5s)] (inactive)"), output);
        assertEquals(List.of("SELROREX", "Never remind again?", "Never remind again?", "SELROREX",
                "Never remind again?", "Never remind again?", "Title screen", "Options", "Title screen",
                "end of input"), Game.screens(output));
        assertTrue(Game.preferences().get("permanently_skipped").getAsBoolean());
    }
}
