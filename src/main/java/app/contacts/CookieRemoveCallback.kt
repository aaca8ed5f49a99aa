/*
 * Chains cookie clearing: after session cookies are removed, it ignores that result and asks the
 * manager to remove all cookies, passing the continuation on.
 */
package app.contacts

import android.webkit.CookieManager
import android.webkit.ValueCallback
import kotlin.coroutines.Continuation

class CookieRemoveCallback<T> (
    private val manager: CookieManager,
    private val continuation: Continuation<Boolean>
): ValueCallback<Boolean?> {
    override fun onReceiveValue(value: Boolean?) {
        manager.removeAllCookies(AllCookiesRemovedCallback<Boolean>(manager, continuation))
    }
}
