package app.bridge

import java.util.concurrent.Semaphore

/**
 * The permit a deferred task holds while it runs, so such tasks run one at a time. TaskDispatcher
 * (kind 0) gives it back when the task is done, even when the task threw.
 */
class TaskGuard : Semaphore(1)
