/*
 * Wraps one SharedPreferences file in typed properties. Each getter reads its key afresh, and each
 * setter writes through apply, so a new value can be read at once in this process while the disk
 * write happens in the background. Other code writing the same keys changes what these properties
 * return.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's stored settings, in the preferences file the session (AccountHelper) shares. */
class AppPreferences(context: Context) {
    /**
     * Public, so other code can reach keys this class does not wrap.
     */
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("dailycafe", Context.MODE_PRIVATE)

    /** This device's push token. */
    var pushToken: String?
        get() = preferences.getString("pushToken", null)
        set(value) = preferences.edit().putString("pushToken", value).apply()

    /** Whether the PIN screen guards the app when it comes back. */
    var isLockEnabled: Boolean
        get() = preferences.getBoolean("isLockEnabled", false)
        set(value) = preferences.edit().putBoolean("isLockEnabled", value).apply()

    /** The PIN the lock asks for. */
    var lockPin: String?
        get() = preferences.getString("lockPin", null)
        set(value) = preferences.edit().putString("lockPin", value).apply()

    /** The id of the notification channel pushes are posted on; renewed when the sound changes. */
    var channelId: String
        get() = preferences.getString("notificationChannelId", null) ?: "dailycafe_push"
        set(value) = preferences.edit().putString("notificationChannelId", value).apply()

    /**
     * Sound and vibration both count as on until a value is stored.
     */
    var isSoundOn: Boolean
        get() = preferences.getBoolean("isSoundOn", true)
        set(value) = preferences.edit().putBoolean("isSoundOn", value).apply()

    var isVibrateOn: Boolean
        get() = preferences.getBoolean("isVibrateOn", true)
        set(value) = preferences.edit().putBoolean("isVibrateOn", value).apply()

    /** The chosen notification sound ("<ringtone uri>/<id>"); empty for the default sound. */
    var soundUri: String
        get() = preferences.getString("soundUri", "") ?: ""
        set(value) = preferences.edit().putString("soundUri", value).apply()

    /** The install referrer the store broadcast handed over. */
    var referrer: String?
        get() = preferences.getString("referrer", null)
        set(value) = preferences.edit().putString("referrer", value).apply()

    /** The recommend code a link brought in, until the page has read it. */
    var recommendCode: String
        get() = preferences.getString("recommendCode", "") ?: ""
        set(value) = preferences.edit().putString("recommendCode", value).apply()
}
