package app.prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's stored settings, in the preferences file the session (AccountHelper) shares. */
class AppPreferences(context: Context) {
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
}
