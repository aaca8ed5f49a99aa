/*
 * Creates the app-wide helpers in onCreate, before any screen runs, so screens reach the
 * preferences, the session, the push dispatcher and the Realm store through the application. The
 * ad manager is built only on first use. Realm is initialised before its default instance is
 * opened.
 */
package com.gallario.dailycafe.base

import ads.AdManager
import android.app.Application
import app.account.AccountHelper
import app.notification.NotificationChannelHelper
import app.notification.PushMessageDispatcher
import app.prefs.AppPreferences
import io.realm.Realm

/** The application: holds the preferences, the session and the store of notices not to show again. */
class BaseApplication : Application() {
    lateinit var prefs: AppPreferences
        private set

    lateinit var accountHelper: AccountHelper
        private set

    /**
     * Null until onCreate has opened the default instance.
     */
    var realm: Realm? = null
        private set

    /** The chat room on screen, whose new messages refresh it instead of showing a notification. */
    var currentRoomNo: String = ""

    /** Hands pushes about the open chat room to the screens listening. */
    @JvmField
    var pushDispatcher: PushMessageDispatcher? = null

    /**
     * Built on the first call to adManager(), not at start-up.
     */
    private val adManager by lazy { AdManager(this) }

    /** The ad SDKs' session for the member, made ready before the page asks for rewards. */
    fun adManager() = adManager

    override fun onCreate() {
        super.onCreate()
        prefs = AppPreferences(this)
        accountHelper = AccountHelper(this)
        pushDispatcher = PushMessageDispatcher(this)
        // Pushes are posted on this channel, so it must exist before the first one arrives.
        NotificationChannelHelper.createChannel(this, false)
        // init has to come first, because getDefaultInstance needs the library initialised.
        Realm.init(this)
        realm = Realm.getDefaultInstance()
    }
}
