/*
 * Stores the referrer string from a broadcast's referrer extra into the application's prefs. A
 * broadcast without extras, or without that string, leaves the stored value unchanged.
 */
package com.gallario.dailycafe.intro

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.gallario.dailycafe.base.BaseApplication

/**
 * 마켓 referrer 브로드 캐스트 수신처리기.
 */
class MarketReferrerBroadCastReceiver : BroadcastReceiver(){
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.extras?.let { bundle ->
            val referrer = bundle.getString("referrer")
            val application = context?.applicationContext as BaseApplication
            bundle.getString("referrer")?.let {
                application.prefs.referrer = it
            }
        }


    }

}
