/*
 * Builds the benefit main screen from OfferwallBaseBinding and wires each tile, button, the scroll
 * view and pull-to-refresh to its listener, then ends onCreate with setupOfferwall. setupOfferwall
 * launches AdRefreshCoroutine on lifecycleScope to fill the earnable total and the news. userName
 * is read once in onCreate and decides what the top tile does: while it is "none" the tile starts
 * LoginMainActivity through loginLauncher, otherwise it opens the offerwall for that member.
 * binding must be set before any listener or the refresh coroutine touches it, and loginLauncher
 * must be registered in onCreate, as the activity result API requires.
 */
package com.gallario.dailycafe.benefit.ui

import app.ui.listeners.ClickDispatcher
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import ads.adpopcorn.AdPopcornOfferwall
import ads.adpopcorn.RewardInfoListener
import app.callback.ResultDispatcher
import app.benefit.BenefitMainButtonClickListener
import app.benefit.BenefitMainClickListener
import app.benefit.BenefitMainWebClickListener
import app.benefit.ScrollEnabledListener
import app.databinding.OfferwallBaseBinding
import app.mellaren.MellarenUtil
import app.tabs3.ScreenLockActivity
import callbacks.CallbackAdapter
import com.gallario.dailycafe.R
import com.gallario.dailycafe.login.view.LoginMainActivity
import com.igaworks.adpopcorn.AdpopcornExtension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

/**
 * The older benefit main screen: the reward offerwall's earnable total, tiles of the ad networks
 * (the reward offerwall, the TNK mall, the game list, the web offers), the news ticker, the point
 * usage popup and the contact list. Pulling down at the top refreshes the total and the news.
 */
class BenefitMainActivity : ScreenLockActivity() {
    companion object

    /** Keeps the point usage page's links inside the popup's web view. */
    class UrlOverrideWebViewClient(private val webView: WebView) : WebViewClient() {
        /**
         * Loads every requested URL into the held webView and returns true, so the link is never
         * handed to another app; the view argument is not read.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            webView.loadUrl(request.url.toString())
            return true
        }
    }

    /** The refresh (CallbackAdapter's onRefresh): the earnable reward total, then the news anew. */
    class AdRefreshCoroutine(
        private val activity: BenefitMainActivity,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * lifecycleScope dispatches on the main thread, so the view writes below run there even
         * though the total arrives through a listener; the steps keep their order: prepare, wait
         * for the total, write it, reload the news, stop the spinner.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            activity.app.adManager().prepare()
            // Suspends until RewardInfoListener resumes the continuation with the total; if it
            // never does, the coroutine stays suspended and the spinner keeps turning, since
            // isRefreshing is cleared only on the last line.
            val total = suspendCoroutine<Int> { AdpopcornExtension.getEarnableTotalRewardInfo(activity, RewardInfoListener(it)) }
            activity.binding.earnableRewordCountText.text = total.toString()
            MellarenUtil.setNews(activity, activity.binding.newsPager, activity.binding.indicatorLayout)
            activity.binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    lateinit var binding: OfferwallBaseBinding

    /** The member number, or "none" while nobody is logged in. */
    @JvmField
    var userName: String = "none"

    /** The page of the member's point usage; none is known yet, so the popup says it is coming. */
    @JvmField
    var pointUsageUrl: String? = null

    private lateinit var loginLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_benefit_main)
        // ifEmpty turns an empty member number into "none", the value the top tile tests; any
        // other number, such as "123", is kept as it is.
        userName = app.accountHelper.memberNo.ifEmpty { "none" }
        // A login started here hands its member on.
        loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultDispatcher(this, 9))
        binding.backBtn.setOnClickListener(BenefitMainClickListener(this, 0))
        // Each tile opens what its icon and its benefit_offer_title_N say (the binding sets both).
        binding.benefitTop.root.setOnClickListener {
            // userName is not reread here, so the choice follows whatever the public field holds
            // at tap time, whether set in onCreate or assigned by other code since.
            if (userName == "none") openLoginScreen() else AdPopcornOfferwall.instance.openOfferwall(this, userName, 2, null)
        }
        binding.benefitMiddle.root.setOnClickListener(ClickDispatcher(this, 15))
        binding.benefitTwo.root.setOnClickListener(BenefitMainButtonClickListener(this, 0))
        binding.benefitThree.root.setOnClickListener(BenefitMainWebClickListener(this, 1))
        binding.benefitFour.root.setOnClickListener(BenefitMainClickListener(this, 1))
        binding.myPointBtn.setOnClickListener(BenefitMainWebClickListener(this, 0))
        binding.contactUs.setOnClickListener(BenefitMainButtonClickListener(this, 1))
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(ScrollEnabledListener(this, 0))
        binding.swipeRefreshLayout.setOnRefreshListener(CallbackAdapter(this, 0))
        // Runs after every listener is set, so the refresh layout whose spinner the coroutine
        // clears is already wired.
        setupOfferwall()
    }

    /** Loads the member's earnable total and the news (again). */
    fun setupOfferwall() {
        // Each call launches a separate coroutine; a call while one is still running is not merged
        // with it, so both can write the total and the news.
        lifecycleScope.launch(block = AdRefreshCoroutine(this, null))
    }

    fun openLoginScreen() {
        // Needs loginLauncher, so it works only after onCreate has registered it; an earlier call
        // throws UninitializedPropertyAccessException.
        loginLauncher.launch(Intent(this, LoginMainActivity::class.java))
    }
}
