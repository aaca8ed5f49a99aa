/*
 * A suspend function object run in a coroutine scope. It suspends until the connect reports back
 * and then checks the shared placement holder, so the placement is read only after connecting.
 */
package offerwall

import ads.TapjoyConnectListener
import com.gallario.dailycafe.benefit.ui.BenefitMain2Activity
import com.tapjoy.Tapjoy
import kotlinx.coroutines.CoroutineScope
import placement.TapjoyHolder
import java.util.Hashtable
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

/**
 * The Tapjoy menu's launch while no placement is ready: connects the member as the Tapjoy user,
 * then shows the offerwall placement if the connect made one with content.
 */
class MemberCoroutine(
    private val activity: BenefitMain2Activity,
    private val userName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The coroutine waits here until TapjoyConnectListener resumes cont. cont is handed to
        // nothing else, so if the listener never resumes it, the placement check below never runs.
        suspendCoroutine<Any?> { cont ->
            Tapjoy.setActivity(activity)
            val flags = Hashtable<String, String>()
            // The member's name is sent to Tapjoy as the user id option of this connect.
            flags["TJC_OPTION_USER_ID"] = userName
            Tapjoy.connect(activity, "YOUR_TAPJOY_SDK_KEY", flags, TapjoyConnectListener(cont))
        }
        // A null placement, or one whose content is not ready yet, shows nothing, and the
        // coroutine ends without retrying.
        TapjoyHolder.placement?.let { if (it.isContentReady) it.showContent() }
    }
}
