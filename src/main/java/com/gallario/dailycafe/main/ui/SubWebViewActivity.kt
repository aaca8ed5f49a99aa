/*
 * A MainActivity that loads the URL given in the "link" extra and handles the back button itself.
 * In order, back closes a shown layer popup, then a stacked popup WebView, then, on the coupon
 * main page, shows an exit toast before finishAffinity on a later press. Otherwise it goes back in
 * WebView history or finishes.
 */
package com.gallario.dailycafe.main.ui

import android.annotation.SuppressLint
import android.view.Gravity
import android.webkit.WebView
import android.widget.Toast
import com.gallario.dailycafe.R
import app.contacts.ToastHolder

class SubWebViewActivity : MainActivity() {
    val backPressHandler = MainActivity.ActivityHandler(this)

    /**
     * The non-null assertion throws if the activity starts without a "link" extra.
     */
    override val baseUrl: String
        get() = intent.getStringExtra("link")!!

    /**
     * super.onBackPressed is never called, so the activity closes only through the explicit finish
     * or finishAffinity calls below.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (!showLayerPopup) {
            with(binding) {
                // More than one child means a popup WebView sits above the main one. The WebView
                // below is told orderCancel() and the top one self.close().
                if (webViewContainer.childCount > 1 && webViewContainer.getChildAt(webViewContainer.childCount - 1) is WebView) {
                    (webViewContainer.getChildAt(webViewContainer.childCount - 1) as WebView).also { webView ->
                        (webViewContainer.getChildAt(webViewContainer.childCount - 2) as WebView).loadUrl("javascript:orderCancel();")
                    }.loadUrl("javascript:self.close();")
                    return
                }

                // url!! throws if the main WebView has no URL yet.
                if (webView.url!!.contains("coupon/today/main")) {
                    // The first press sets finish, shows a centred toast and sends message 1 to
                    // backPressHandler after 2000 ms. A press while finish is still true calls
                    // finishAffinity.
                    if (!finish) {
                        finish = true
                        // Any toast still showing is cancelled before the shared one is replaced.
                        getString(R.string.main_finish_msg).also { msg ->
                            ToastHolder.toast?.cancel()
                            ToastHolder.toast = Toast.makeText(this@SubWebViewActivity, msg, Toast.LENGTH_SHORT)
                        }
                        ToastHolder.toast!!.apply {
                            setGravity(Gravity.CENTER, 0, 0)
                            show()
                        }
                        backPressHandler.sendEmptyMessageDelayed(1, 2000)
                        return
                    } else finishAffinity()
                }
                // Goes back through WebView history and finishes once none is left.
                if (webView.canGoBack()) webView.goBack()
                else finish()
            }
        } else {
            (binding.webViewContainer.getChildAt(binding.webViewContainer.childCount - 1) as WebView).loadUrl("javascript:closeLayerPopup();")
        }
    }
}
