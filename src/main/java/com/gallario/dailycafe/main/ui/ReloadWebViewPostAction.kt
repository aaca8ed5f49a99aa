/*
 * Activity-result handler that queues a JsCallbackTask with argument 0 on the topmost WebView
 * instead of running it at once.
 */
package com.gallario.dailycafe.main.ui

import android.content.Intent
import android.webkit.WebView
import app.main.handlers.JsCallbackTask

class ReloadWebViewPostAction(private val activity: MainActivity) : (Int, Intent?) -> Unit {
    override fun invoke(requestCode: Int, data: Intent?) {
        (activity.binding.webViewContainer.getChildAt(activity.binding.webViewContainer.childCount - 1) as WebView).also {
            // View.post runs the task later on the UI thread, after this handler has returned.
            it.post(JsCallbackTask(activity, it, 0))
        }
    }
}
