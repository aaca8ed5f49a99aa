/*
 * Loads the menu's icon with Glide. For offerwall menu type 9, it then suspends the calling
 * coroutine until the Tapjoy connect listener resumes it, sending the activity's user name as the
 * Tapjoy user id.
 */
package app.benefit

import ads.TapjoyConnectListener
import app.databinding.InfoBaseBinding
import com.bumptech.glide.Glide
import com.tapjoy.Tapjoy
import com.gallario.dailycafe.benefit.ui.BenefitMain2Activity
import com.gallario.dailycafe.model.BenefitMenu
import java.util.Hashtable
import kotlin.coroutines.suspendCoroutine

suspend fun OfferwallIconCoroutine(binding: InfoBaseBinding, activity: BenefitMain2Activity, menu: BenefitMenu) {
    val imageView = binding.icon
    Glide.with(activity).load(menu.iconImagePath).into(imageView)

    // Only menu type 9 with a userName other than "none" connects; any other case returns as soon
    // as the icon load has been started.
    if (menu.offerwallMenuType == 9 && activity.userName != "none") {
        val userName = activity.userName

        // waits until the connect listener resumes the coroutine
        suspendCoroutine<Any?> { cont ->
            val context = activity
            Tapjoy.setActivity(context)

            val flags = Hashtable<String, String>()
            flags["TJC_OPTION_USER_ID"] = userName

            val apiKey = "YOUR_TAPJOY_SDK_KEY"
            // The coroutine stays suspended until TapjoyConnectListener resumes cont, so a
            // listener that never resumes leaves the caller waiting.
            Tapjoy.connect(context, apiKey, flags, TapjoyConnectListener(cont))
        }
    }
}
