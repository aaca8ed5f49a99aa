/*
 * A two-argument function object called with the result code and data. Only the code is read, so
 * data may be null.
 */
package withdrawal

import android.content.Intent
import com.gallario.dailycafe.main.ui.MainActivity

/**
 * The withdrawal screen's result: once the account is gone (100), the session ends and the page
 * reloads without it; any other result leaves the page as it is.
 */
class WithdrawalResultCallback(private val activity: MainActivity) : (Int, Intent?) -> Unit {
    override fun invoke(resultCode: Int, data: Intent?) {
        if (resultCode != 100) return
        // logout runs before the reload, so the page is requested only after the session has
        // ended.
        activity.logout()
        activity.loadWithAuthorization(activity.binding.webView, activity.baseUrl)
    }
}
