/*
 * Logs out through MainActivity.logout, then answers the page's __callback__ with a JSON object
 * whose os field is "1".
 */
package com.gallario.dailycafe.main.ui

import org.json.JSONObject
import app.util.AppUtils

internal suspend fun logoutAppCoroutine(json: String, activity: MainActivity, callbackHolder: MainActivity.JsBridge) {
    val jsonObject = JSONObject(json)

    activity.logout()

    val jsonData = JSONObject().apply {
        put("os", "1")
    }

    // The key is read only after logout has run, so a request without __callback__ still logs out
    // before the lookup throws.
    val script = "Native.prototype.callbackObj[${JSONObject.quote(jsonObject["__callback__"].toString())}](${JSONObject.quote(jsonData.toString())})".also {
        AppUtils.log("[callBack] { ", it, " }", "WEB")
    }

    callbackHolder.webView.evaluateJavascript(script, null)
}
