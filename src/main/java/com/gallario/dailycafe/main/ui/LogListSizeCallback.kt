/*
 * Works like the plain result forwarder, but first logs the result count under the WEB tag before
 * posting to MainActivity.postImageResult.
 */
package com.gallario.dailycafe.main.ui

import android.util.Log
import android.webkit.WebView

class LogListSizeCallback(private val activity: MainActivity) : (WebView?, String?, List<String>) -> Unit {
    override fun invoke(webView: WebView?,
                        callbackKey: String?, result: List<String>) {
        // The log runs before the null check, so the size is logged even when nothing is posted.
        Log.e("WEB", result.size.toString())
        if (webView == null || callbackKey == null) return
        activity.postImageResult(webView, callbackKey, result)
    }
}
