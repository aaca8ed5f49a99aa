package com.gallario.dailycafe.main.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.config.ApiConfig
import app.contacts.ToastHolder
import app.databinding.ActivityMainBinding
import app.tabs3.ScreenLockActivity
import com.gallario.dailycafe.R
import java.lang.ref.WeakReference

/**
 * The main screen: a web view that shows the service's mobile web app. Popups the page opens are
 * stacked in webViewContainer above it.
 */
open class MainActivity : ScreenLockActivity() {
    companion object {
        /** The main screen that is open, if any. */
        @JvmField
        var instance: MainActivity? = null
    }

    lateinit var binding: ActivityMainBinding

    /** The page the web view opens. */
    open val baseUrl: String
        get() = ApiConfig.webDomain

    /** Set while the page shows a layer popup, which back closes first. */
    var showLayerPopup = false

    /** Set by the first back press on the last page; a second one within two seconds quits. */
    var finish = false
    private val backPressHandler by lazy { ActivityHandler(this) }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(baseUrl)
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val container = binding.webViewContainer
        val top = container.getChildAt(container.childCount - 1) as WebView
        when {
            showLayerPopup -> top.loadUrl("javascript:closeLayerPopup();")
            container.childCount > 1 -> {
                (container.getChildAt(container.childCount - 2) as WebView).loadUrl("javascript:orderCancel();")
                top.loadUrl("javascript:self.close();")
            }
            binding.webView.canGoBack() -> binding.webView.goBack()
            finish -> finishAffinity()
            else -> {
                finish = true
                ToastHolder.toast?.cancel()
                ToastHolder.toast = Toast.makeText(this, R.string.main_finish_msg, Toast.LENGTH_SHORT).apply {
                    setGravity(Gravity.CENTER, 0, 0)
                    show()
                }
                backPressHandler.sendEmptyMessageDelayed(1, 2000)
            }
        }
    }

    /** Clears the "press back again" state (message 1) two seconds after the first press. */
    class ActivityHandler(activity: Activity) : Handler(Looper.getMainLooper()) {
        private val activity = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            if (msg.what == 1) (activity.get() as? MainActivity)?.finish = false
        }
    }
}
