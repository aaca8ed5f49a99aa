/*
 * Activity-result handler that reloads the topmost WebView, which is the last child of
 * webViewContainer. The request code and data are ignored.
 */
package com.gallario.dailycafe.main.ui

import android.content.Intent
import android.webkit.WebView

class ReloadWebViewAction(private val activity: MainActivity) : (Int, Intent?) -> Unit {
    override fun invoke(requestCode: Int, data: Intent?) {
        (activity.binding.webViewContainer.getChildAt(activity.binding.webViewContainer.childCount - 1) as WebView).reload()
    }
}
