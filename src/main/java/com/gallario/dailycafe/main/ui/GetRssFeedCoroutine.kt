/*
 * Fetches news items, Base64-encodes each title and description, turns the list into JSON with
 * Gson and returns it to the page. It does this by evaluating a script that calls the callback
 * registered under the request's __callback__ key. The incoming json must be valid and must hold
 * that key, or JSONObject throws.
 */
package com.gallario.dailycafe.main.ui

import android.util.Base64
import com.google.gson.GsonBuilder
import app.benefit.NewsData
import app.mellaren.MellarenUtil
import org.json.JSONObject
import app.util.AppUtils
import java.nio.charset.Charset

internal suspend fun getRssFeedCoroutine(json: String, callbackHolder: MainActivity.JsBridge) {
    val jsonObject = JSONObject(json)
    val channels: MutableList<NewsData> = mutableListOf()

    MellarenUtil.fetchNews().also {
        it.forEach { data ->
            // Text fields are passed to the page Base64-encoded.
            data.apply {
                link = link
                // NO_WRAP keeps each encoded value on one line, so no newlines end up in the JSON
                // string. The bytes use the platform default charset.
                title = Base64.encodeToString(title.toByteArray(Charset.defaultCharset()), Base64.NO_WRAP)
                description = Base64.encodeToString(description.toByteArray(Charset.defaultCharset()), Base64.NO_WRAP)
            }.also { chnl ->
                channels.add(chnl)
            }
        }
    }

    val jsonStr = GsonBuilder().create().toJson(channels)
    // JSONObject.quote turns both the key and the payload into quoted JS string literals, so the
    // callback gets the list as a string, not as an object.
    val script = "Native.prototype.callbackObj[${JSONObject.quote(jsonObject["__callback__"].toString())}](${JSONObject.quote(jsonStr)})".also { u ->
        AppUtils.log("[callBack] { ", u, " }", "WEB")
    }
    callbackHolder.webView.evaluateJavascript(script, null)
}
