package com.gallario.dailycafe.login.view

import app.ui.listeners.ClickDispatcher
import app.tabs.ViewClickListener
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import app.databinding.LoginWebViewBinding
import app.tabs3.ScreenLockActivity

/**
 * A page opened from the login screens (help, terms): extras url, title, and navigation, which
 * shows the back and forward buttons under the page.
 */
class LoginWebViewActivity : ScreenLockActivity() {
    lateinit var binding: LoginWebViewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleTv.text = intent.getStringExtra("title")
        binding.navigationBar.visibility = if (intent.getBooleanExtra("navigation", false)) View.VISIBLE else View.GONE
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // Links open in this page rather than in a browser.
        binding.webView.webViewClient = WebViewClient()
        binding.closeBtn.setOnClickListener(ViewClickListener(this, 25))
        binding.prevBtn.setOnClickListener { if (binding.webView.canGoBack()) binding.webView.goBack() }
        binding.nextBtn.setOnClickListener(ClickDispatcher(this, 22))
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }
}
