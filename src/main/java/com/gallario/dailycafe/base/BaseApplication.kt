package com.gallario.dailycafe.base

import android.app.Application
import app.account.AccountHelper
import app.prefs.AppPreferences
import io.realm.Realm

/** The application: holds the preferences, the session and the store of notices not to show again. */
class BaseApplication : Application() {
    lateinit var prefs: AppPreferences
        private set

    lateinit var accountHelper: AccountHelper
        private set

    var realm: Realm? = null
        private set

    override fun onCreate() {
        super.onCreate()
        prefs = AppPreferences(this)
        accountHelper = AccountHelper(this)
        Realm.init(this)
        realm = Realm.getDefaultInstance()
    }
}
