/*
 * Opens a page in a web view under a title. start packs title, url and titleType into the intent,
 * and onCreate reads the title and url back, sets the back button and scroll listener and loads
 * the URL. Back steps through the web view's history first and leaves the screen only when there
 * is none.
 */
package com.gallario.dailycafe.benefit.ui

import app.tabs.ViewClickListener
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import app.benefit.ScrollEnabledListener
import app.tabs3.ScreenLockActivity
import databinding.WebViewBinding

/**
 * A titled page of the benefit screens (a banner's event, the news, an offerwall's help): extras
 * title, url and titleType (0 a plain page, 1 a benefit's event page).
 */
class WebViewActivity : ScreenLockActivity() {
    companion object {
        /**
         * Nullable title and url are passed through unchanged; a null url leaves the web view
         * blank, because onCreate loads only a non-null one.
         */
        fun start(context: Context, title: String?, url: String?, titleType: Int) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("titleType", titleType)
            context.startActivity(intent)
        }
    }

    lateinit var binding: WebViewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleText.text = intent.getStringExtra("title")
        binding.backBtn.setOnClickListener(ViewClickListener(this, 18))
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(ScrollEnabledListener(this, 1))
        // Both settings are off by default in a WebView; pages that run scripts or use
        // localStorage work only with them on.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // Links open in this page rather than in a browser.
        binding.webView.webViewClient = WebViewClient()
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // canGoBack is false on the first loaded page, so back then closes the screen as usual.
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }
}
