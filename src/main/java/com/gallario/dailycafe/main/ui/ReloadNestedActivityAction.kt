/*
 * Activity-result handler that ignores the request code and data, and resends the GPS location to
 * the pending GPS callback.
 */
package com.gallario.dailycafe.main.ui

import android.content.Intent

class ReloadNestedActivityAction(private val activity: MainActivity) : (Int, Intent?) -> Unit {
    override fun invoke(requestCode: Int, data: Intent?) {
        activity.sendGpsLocation(activity.pendingGpsCallback)
    }
}
