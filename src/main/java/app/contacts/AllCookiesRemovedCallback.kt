/*
 * Receives the result of a cookie removal and resumes the suspended caller once with a plain
 * Boolean.
 */
package app.contacts

import android.webkit.CookieManager
import android.webkit.ValueCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Ends Utils2.clearCookies: writes the now empty cookie store to disk and resumes the waiting
 * coroutine with whether any cookie was removed.
 */
class AllCookiesRemovedCallback<T>(
    private val manager: CookieManager,
    private val continuation: Continuation<Boolean>
) : ValueCallback<Boolean?> {
    override fun onReceiveValue(value: Boolean?) {
        // The flush comes first, so the emptied store is on disk before the caller continues.
        manager.flush()
        // A null result counts as false.
        continuation.resume(value == true)
    }
}
