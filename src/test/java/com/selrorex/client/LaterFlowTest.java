/*
 * Later and Escape each send the prompt to the title screen and each add one to reminder_count,
 * whose date becomes today.
 */
package com.selrorex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Later, or Escape, counts the reminder and keeps the prompt away until it is due again. */
class LaterFlowTest {

    @Test
    void laterCountsTheReminderAndWaitsForTheInterval() throws Exception {
        Game.setUp(false, "ferritecore");

        // 256 is the Escape key code; title right after title skips the prompt, while title after
        // options shows it.
        String output = Game.play("press Later", "title", "options", "title", "key 256");

        assertEquals(List.of("SELROREX", "Title screen", "Title screen", "Options", "SELROREX", "Title screen",
                "end of input"), Game.screens(output));
        JsonObject prefs = Game.preferences();
        assertEquals(2, prefs.get("reminder_count").getAsInt());
        assertEquals(LocalDate.now().toString(), prefs.get("last_reminder_date").getAsString());
    }
}
