/*
 * Suspending wrappers that wait on a group of deferred results, or on a collection of jobs one
 * after another, before returning.
 */
package app.coroutine

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

public suspend fun <T> awaitAll(vararg deferreds: Deferred<T>): List<T> =
    kotlinx.coroutines.awaitAll(*deferreds)

public suspend fun joinAll(jobs: Collection<Job>) {
    for (job in jobs) {
        job.join()
    }
}
