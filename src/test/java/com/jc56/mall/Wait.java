package com.jc56.mall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Runs the main looper until a condition holds: requests to the server stand-in answer on a
 * background thread and post back to the main thread.
 */
public final class Wait {

    private Wait() {
    }

    public static void until(Callable<Boolean> condition) {
        // The ten-second deadline is checked only after the condition, so a condition that already
        // holds passes at once.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            // Timeouts pass through unchanged; other exceptions from the condition become
            // AssertionErrors.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
