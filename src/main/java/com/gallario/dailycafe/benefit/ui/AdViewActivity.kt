package com.gallario.dailycafe.benefit.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.DialogCallback
import ads.GmoListLoader
import ads.GmoSliderAdapter
import ads.tnk.OfferwallResultListener
import app.benefit.AdViewFileChooserLambda
import app.contacts.Utils2
import app.dialog.MessageDialog
import app.tabs3.ScreenLockActivity
import com.gallario.dailycafe.R
import com.igaworks.adpopcorn.AdpopcornExtension
import com.tnkfactory.ad.TnkOfferwall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

/**
 * One ad network's screen, by the extra "type": 3 the TNK benefit mall, 4 a page of offers in a
 * web view, 5 the game-ad list, 8 the reward offerwall's customer service. The title bar's help
 * button reaches the network's help or contact; extras mainTitle (the screen's title) and title
 * (the name the contact message gives).
 */
class AdViewActivity : ScreenLockActivity() {
    @JvmField
    var adType = 0

    /** The web page's pending file choice, answered by AdViewFileChooserLambda. */
    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.benefit_ad_view)
        adType = intent.getIntExtra("type", 0)
        val title = intent.getStringExtra("mainTitle") ?: when (adType) {
            3 -> "TNK혜택몰"
            5 -> "게임하기"
            else -> null
        }
        findViewById<TextView>(R.id.title_text).text = title
        // ViewClickListener kind 14.
        findViewById<View>(R.id.back_btn).setOnClickListener { finish() }
        findViewById<View>(R.id.help_btn).setOnClickListener { help(app.accountHelper.memberNo) }
        when (adType) {
            3 -> {
                val offerwall = TnkOfferwall(this)
                offerwall.load(OfferwallResultListener(this, offerwall, findViewById<FrameLayout>(R.id.ad_container)))
            }
            4 -> {
                val webView = findViewById<WebView>(R.id.web_view)
                webView.visibility = View.VISIBLE
                webView.settings.javaScriptEnabled = true
                webView.webChromeClient = object : WebChromeClient() {
                    override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
                        filePathCallback?.onReceiveValue(null)
                        filePathCallback = callback
                        val chooser = AdViewFileChooserLambda(this@AdViewActivity)
                        launchForResult(params.createIntent()) { code, data -> chooser.invoke(code, data) }
                        return true
                    }
                }
            }
            5 -> lifecycleScope.launch { showGameAds() }
        }
    }

    /** The game-ad feed's android items as cards; a card opens its link in the browser. */
    private suspend fun showGameAds() {
        val items = withContext(Dispatchers.IO) {
            suspendCoroutine { cont -> GmoListLoader(cont, ArrayList(), null).invoke(this, null) }
        }
        val list = findViewById<RecyclerView>(R.id.gmo_recycler_view)
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        list.adapter = GmoSliderAdapter(this, items) { adId ->
            items.firstOrNull { it.AdId == adId }?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.Link))) }
        }
    }

    /**
     * The steps of ActionClickListener2 kind 2 (the help button), which can't be built before the
     * other screens it dispatches for exist.
     */
    private fun help(memberNo: String) {
        when (adType) {
            8 -> AdpopcornExtension.openCSPage(this, memberNo)
            5 -> {
                val upper = intent.getStringExtra("mainTitle") ?: "게임하기"
                val appTitle = intent.getStringExtra("title") ?: "게임하기"
                val message = Utils2.htmlToSpanned(getString(R.string.gmo_contactus_desc, appTitle))
                val callback = DialogCallback(this, upper)
                MessageDialog(this, message.toString(), { callback.invoke() }).show()
            }
            3 -> {
                val titleValue = intent.getStringExtra("mainTitle") ?: "TNK혜택몰"
                val url = TnkOfferwall(this).getHelpUrl(this)
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("title", titleValue)
                intent.putExtra("url", url)
                intent.putExtra("titleType", 0)
                startActivity(intent)
            }
        }
    }
}
