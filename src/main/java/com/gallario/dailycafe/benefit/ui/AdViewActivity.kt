/*
 * Builds one ad screen, chosen by the integer extra "type" read in onCreate. Type 3 loads a TNK
 * offerwall into a container, type 4 shows a JavaScript web view whose file inputs go through an
 * activity result, and type 5 loads the game-ad list off the main thread. Any other value shows
 * only the title bar. The companion's showGameAds also fills the benefit main screen's horizontal
 * strip. filePathCallback carries a page's pending file choice from onShowFileChooser to the
 * result handler.
 */
package com.gallario.dailycafe.benefit.ui

import app.listeners2.ActionClickListener2
import app.tabs.ViewClickListener
import android.app.Activity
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
import ads.GmoListLoader
import ads.GmoSliderAdapter
import ads.tnk.OfferwallResultListener
import app.benefit.AdViewFileChooserLambda
import app.tabs3.ScreenLockActivity
import com.gallario.dailycafe.R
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
    /**
     * 0 when the extra is absent, which matches no branch below and leaves the screen empty.
     */
    @JvmField
    var adType = 0

    /** The web page's pending file choice, answered by AdViewFileChooserLambda. */
    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.benefit_ad_view)
        adType = intent.getIntExtra("type", 0)
        // The extra wins. Without it, types 3 and 5 have fixed titles and every other type shows
        // no title (null).
        val title = intent.getStringExtra("mainTitle") ?: when (adType) {
            3 -> "TNK혜택몰"
            5 -> "게임하기"
            else -> null
        }
        findViewById<TextView>(R.id.title_text).text = title
        findViewById<View>(R.id.back_btn).setOnClickListener(ViewClickListener(this, 14))
        // The member number is read once here, so a login made later does not change what the help
        // button passes on.
        findViewById<View>(R.id.help_btn).setOnClickListener(ActionClickListener2(this, app.accountHelper.memberNo, 2))
        when (adType) {
            3 -> {
                val offerwall = TnkOfferwall(this)
                // The offerwall is handed to its own result listener along with the container the
                // listener fills.
                offerwall.load(OfferwallResultListener(this, offerwall, findViewById<FrameLayout>(R.id.ad_container)))
            }
            4 -> {
                val webView = findViewById<WebView>(R.id.web_view)
                webView.visibility = View.VISIBLE
                webView.settings.javaScriptEnabled = true
                webView.webChromeClient = object : WebChromeClient() {
                    override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
                        // A choice still pending is answered with null first, which the WebView
                        // takes as cancelled, so only one choice is open at a time.
                        filePathCallback?.onReceiveValue(null)
                        filePathCallback = callback
                        val chooser = AdViewFileChooserLambda(this@AdViewActivity)
                        // The chooser's intent comes from the page's parameters; its result code
                        // and data go to AdViewFileChooserLambda, which answers filePathCallback.
                        launchForResult(params.createIntent()) { code, data -> chooser.invoke(code, data) }
                        // true tells the WebView that the app handles the choice and will call the
                        // callback.
                        return true
                    }
                }
            }
            // Launched in lifecycleScope, so the load is cancelled when the activity is destroyed.
            5 -> lifecycleScope.launch { showGameAds(this@AdViewActivity, findViewById(R.id.gmo_recycler_view), LinearLayoutManager.VERTICAL) }
        }
    }

    companion object {
        /** The game-ad feed's android items as cards in the list; a card opens its link in the browser. */
        suspend fun showGameAds(activity: Activity, list: RecyclerView, orientation: Int) {
            // The feed is loaded on the IO dispatcher. suspendCoroutine waits until the loader
            // resumes cont, and the list setup below runs back on the caller's dispatcher.
            val items = withContext(Dispatchers.IO) {
                suspendCoroutine { cont -> GmoListLoader(cont, ArrayList(), null).invoke(this, null) }
            }
            list.layoutManager = LinearLayoutManager(activity, orientation, false)
            // The card click gives an ad id; the first item with that AdId is opened with
            // ACTION_VIEW, and an unknown id does nothing.
            list.adapter = GmoSliderAdapter(activity, items) { adId ->
                items.firstOrNull { it.AdId == adId }?.let { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.Link))) }
            }
        }
    }
}
