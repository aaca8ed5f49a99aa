/*
 * Waits for the Firebase Messaging token, then hands it to the page's __callback__ as {"id":
 * token} on the activity's main WebView.
 */
package com.gallario.dailycafe.main.ui

import com.google.firebase.messaging.FirebaseMessaging
import app.main.handlers.FcmTokenCompleteListener
import org.json.JSONObject
import app.util.AppUtils
import kotlin.coroutines.suspendCoroutine

internal suspend fun updateRegistrationIdCoroutine(json: String, activity: MainActivity) {
    val jsonObject = JSONObject(json)

    // suspendCoroutine turns the Task listener into a suspension. The coroutine resumes only when
    // FcmTokenCompleteListener resumes the continuation with a String.
    suspendCoroutine<String> { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenCompleteListener(activity, continuation))
    }.also {
        val jsonData = JSONObject().apply {
            put("id", it)
        }
        val script = "Native.prototype.callbackObj[${JSONObject.quote(jsonObject["__callback__"].toString())}](${JSONObject.quote(jsonData.toString())})".also { u ->
            AppUtils.log("[callBack] { ", u, " }", "WEB")
        }

        // The script runs on activity.binding.webView, not on a JsBridge's WebView.
        activity.binding.webView.evaluateJavascript(script, null)
    }

}
