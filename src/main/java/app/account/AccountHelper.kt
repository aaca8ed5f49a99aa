/*
 * Every property reads or writes one key of a private preferences file on each access, with no
 * copy held in the object, so separate instances always agree.
 */
package app.account

import android.content.Context
import android.content.SharedPreferences

/**
 * The logged-in member's session: the tokens the server issued, the member and whether a token
 * refresh has happened since the page last loaded. It lives in the app's preferences file.
 */
class AccountHelper(@JvmField val context: Context) {
    /**
     * Renaming the file or a key makes stored sessions unreadable: loggedIn would read false and
     * the member would be empty.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences("dailycafe", Context.MODE_PRIVATE)

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after sees the new token.
     */
    var accessToken: String?
        get() = preferences.getString("accessToken", null)
        set(value) = preferences.edit().putString("accessToken", value).apply()

    var refreshToken: String?
        get() = preferences.getString("refreshToken", null)
        set(value) = preferences.edit().putString("refreshToken", value).apply()

    /** The member the tokens belong to; empty when nobody is logged in. */
    var memberNo: String
        get() = preferences.getString("memberNo", "") ?: ""
        set(value) = preferences.edit().putString("memberNo", value).apply()

    var nickname: String?
        get() = preferences.getString("nickname", null)
        set(value) = preferences.edit().putString("nickname", value).apply()

    /**
     * Defaults to false, so a fresh install or cleared data counts as logged out.
     */
    var loggedIn: Boolean
        get() = preferences.getBoolean("loggedIn", false)
        set(value) = preferences.edit().putBoolean("loggedIn", value).apply()

    /** Set when a screen renewed the tokens, so the page reloads with the new authorization once. */
    var tokenUpdated: Boolean
        get() = preferences.getBoolean("isTokenUpdated", false)
        set(value) = preferences.edit().putBoolean("isTokenUpdated", value).apply()
}
