package com.tnkfactory.ad.rwd

import android.content.Context

/**
 * Stand-in for the TNK ad SDK's settings of the member: the ads hidden and joined, the ad a list
 * opens on, and attendance times, kept in the app's shared preferences.
 */
object Settings {
    private fun prefs(context: Context) = context.getSharedPreferences("tnk_settings", Context.MODE_PRIVATE)

    fun addHiddenApp(context: Context, appId: Long) {
        prefs(context).edit().putStringSet("hidden", getHiddenApps(context) + appId.toString()).apply()
    }

    fun clearHiddenApp(context: Context) {
        prefs(context).edit().remove("hidden").apply()
    }

    fun getHiddenApps(context: Context): Set<String> = prefs(context).getStringSet("hidden", emptySet()) ?: emptySet()

    fun setUserJoined(context: Context, appId: Long, value: String?) {
        prefs(context).edit().putString("joined_$appId", value ?: "Y").apply()
    }

    fun setReceiveAppId(context: Context, appId: Long) {
        prefs(context).edit().putLong("receive_app_id", appId).apply()
    }

    fun setLastAttendTime(context: Context, appId: Long, time: Long) {
        prefs(context).edit().putLong("attend_$appId", time).apply()
    }
}
