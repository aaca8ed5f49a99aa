/*
 * One request with no targeting, built on first access of the object and shared by every load that
 * uses it.
 */
package ads

import com.google.android.gms.ads.admanager.AdManagerAdRequest

/** The request the benefit screen's banner loads: a plain one, with no targeting. */
object AdRequests {
    val adRequest: AdManagerAdRequest = AdManagerAdRequest.Builder().build()
}
