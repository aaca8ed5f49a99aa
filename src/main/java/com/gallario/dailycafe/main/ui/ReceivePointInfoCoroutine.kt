/*
 * Prepares the ad manager, suspends until Adpopcorn reports the total earnable reward, and sends
 * it to the page callback as {"adPopcorn": value}.
 */
package com.gallario.dailycafe.main.ui

import ads.adpopcorn.RewardInfoListener
import com.igaworks.adpopcorn.AdpopcornExtension
import org.json.JSONObject
import app.util.AppUtils
import kotlin.coroutines.suspendCoroutine

internal suspend fun receivePointInfoCoroutine(json: String, activity: MainActivity, callbackHolder: MainActivity.JsBridge) {
    val jsonObject = JSONObject(json)
    val responseJson = JSONObject()

    // prepare() runs before the reward query.
    activity.app.adManager().prepare()

    // The coroutine stays suspended until RewardInfoListener resumes the continuation with an Int.
    // If it is never resumed, the page callback is never sent.
    suspendCoroutine<Int> { continuation ->
        AdpopcornExtension.getEarnableTotalRewardInfo(activity, RewardInfoListener(continuation))
    }.also {
        responseJson.put("adPopcorn", it)
    }

    val script = "Native.prototype.callbackObj[${JSONObject.quote(jsonObject["__callback__"].toString())}](${JSONObject.quote(responseJson.toString())})".also {
        AppUtils.log("[callBack] { ", it, " }", "WEB")
    }

    callbackHolder.webView.evaluateJavascript(script, null)
}
