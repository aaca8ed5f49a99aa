/*
 * Checks that a TaskDispatcher gives back its TaskGuard even when the task it runs throws, so a
 * failed task leaves the guard free.
 */
package com.gallario.dailycafe;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.bridge.TaskDispatcher;
import app.bridge.TaskGuard;

/** Rules of the merged dispatchers' app branches that the page's bridge calls don't reach. */
public class DispatchersTest {
    @Test
    public void guardedTaskGivesItsGuardBackEvenWhenItThrows() {
        TaskGuard guard = new TaskGuard();
        guard.acquireUninterruptibly();
        Runnable failing = () -> {
            throw new IllegalStateException("task failed");
        };
        // The guard is already held when run starts, and the task's exception must still
        // propagate.
        assertThrows(IllegalStateException.class, () -> new TaskDispatcher(failing, guard, 0).run());
        // tryAcquire succeeds only if run gave the guard back.
        assertTrue(guard.tryAcquire());
    }
}
