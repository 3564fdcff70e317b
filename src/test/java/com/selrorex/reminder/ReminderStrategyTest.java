/*
 * Pins shouldRemind and nextInterval on the table {1, 3, 0}, an empty table and null.
 */
package com.selrorex.reminder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The reminder cadence. */
class ReminderStrategyTest {

    @Test
    void remindsFirstThenAfterTheClampedInterval() {
        int[] frequency = {1, 3, 0};
        assertTrue(ReminderStrategy.shouldRemind(0, 0, frequency));
        assertFalse(ReminderStrategy.shouldRemind(1, 2, frequency));
        assertTrue(ReminderStrategy.shouldRemind(1, 3, frequency));
        // Although the table ends in 0, the result for 7 is 1, as it is for an empty or null
        // table.
        assertEquals(1, ReminderStrategy.nextInterval(7, frequency));
        assertEquals(1, ReminderStrategy.nextInterval(7, new int[0]));
        assertEquals(1, ReminderStrategy.nextInterval(7, null));
    }
}
