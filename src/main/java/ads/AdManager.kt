/*
 * Passes the stored member number to AdPopcorn as its user id; the number is read at call time, so
 * prepare must run again after a login or logout changes it.
 */
package ads

import com.gallario.dailycafe.base.BaseApplication
import com.igaworks.adpopcorn.Adpopcorn

/**
 * The app's ad setup, run before a screen asks an ad SDK about the member: the AdPopcorn reward
 * SDK answers for the user id it was given, as the offerwall sets it before it opens.
 */
class AdManager(private val app: BaseApplication) {
    /** Hands the reward SDK the member logged in (empty when nobody is). */
    fun prepare() {
        Adpopcorn.setUserId(app, app.accountHelper.memberNo)
    }
}
