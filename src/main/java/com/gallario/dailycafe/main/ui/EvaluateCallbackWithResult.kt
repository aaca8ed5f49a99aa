/*
 * Function object that forwards a list of string results for a WebView callback key to
 * MainActivity.postImageResult.
 */
package com.gallario.dailycafe.main.ui

import android.webkit.WebView

class EvaluateCallbackWithResult(private val activity: MainActivity) : (WebView?, String?, List<String>) -> Unit {
    override fun invoke(webView: WebView?, callbackKey: String?, result: List<String>) {
        // If the WebView or the key is null, nothing is posted.
        if (webView == null || callbackKey == null) return
        activity.postImageResult(webView, callbackKey, result)
    }
}
