/*
 * Polls a condition, sleeping 10 ms between checks and running pending main-looper tasks. It fails
 * after 20 seconds.
 */
package com.mivorio.dev700274.app743783;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until a condition holds, while the app's background loads finish.
 */
final class Idle {
    static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the test as an assertion error instead of continuing the loop.
                throw new AssertionError(e);
            }
            // Idling runs the callbacks that background loaders posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
