package com.selrorex.reminder;

/**
 * Pure logic for the reminder cadence.
 */
public final class ReminderStrategy {

    private ReminderStrategy() {
    }

    /**
     * Returns the number of launches to skip before the next reminder, given
     * the cumulative reminder count and the configured frequency array.
     *
     * <p>Rules:
     * <ul>
     *     <li>The entry at {@code reminderCount} is used, clamped to the last
     *         frequency entry.</li>
     *     <li>The result is never less than 1.</li>
     *     <li>A missing or empty frequency array yields 1.</li>
     * </ul>
     */
    public static int nextInterval(int reminderCount, int[] frequency) {
        if (frequency == null || frequency.length == 0) {
            return 1;
        }
        // Counts past the end reuse the last entry: with {2, 5, 10}, count 7 picks index 2, giving
        // 10.
        int idx = Math.min(reminderCount, frequency.length - 1);
        // Entries of zero or less become 1.
        return Math.max(frequency[idx], 1);
    }

    /**
     * {@code true} if a reminder should fire now. A first-run reminder
     * ({@code reminderCount<=0}) always fires; otherwise we wait until
     * {@code launchesSinceLast >= nextInterval}.
     */
    public static boolean shouldRemind(int reminderCount, int launchesSinceLast, int[] frequency) {
        // Counts up to 0 fire at once, so frequency[0] never gates this check.
        if (reminderCount <= 0) {
            return true;
        }
        return launchesSinceLast >= nextInterval(reminderCount, frequency);
    }
}
