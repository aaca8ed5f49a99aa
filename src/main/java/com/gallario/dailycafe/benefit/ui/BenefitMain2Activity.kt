/*
 * Builds the benefit main screen. onCreate binds the layout, registers the login result, starts
 * the game-ad strip and a one-minute poll timer, then calls setupOfferwall. setupOfferwall asks
 * the server for the benefit info and the reward offerwall's earnable total. It empties both
 * button layouts first, so it can run again to reload. The two Timers run on their own threads:
 * the banner one from createRefreshTimer is kept in pointTimer and the poll one in adTimer, and
 * onDestroy cancels both.
 */
package com.gallario.dailycafe.benefit.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ads.adpopcorn.RewardInfoListener
import app.benefit.BenefitInfoCallback
import app.benefit.BenefitMainPollTask
import app.benefit.BenefitMainRefreshTask
import app.databinding.MainFragmentBinding
import app.network.ApiCallback
import app.network.ApiFactory
import app.network.BenefitInfoReqType
import app.network.DailyCafeRequester
import app.tabs.ViewClickListener
import app.tabs3.ScreenLockActivity
import callbacks.CallbackAdapter
import com.gallario.dailycafe.R
import com.gallario.dailycafe.login.view.LoginMainActivity
import com.gallario.dailycafe.model.BenefitInfoReqModel
import com.igaworks.adpopcorn.AdpopcornExtension
import kotlinx.coroutines.launch
import retrofit2.Call
import java.util.Timer
import kotlin.coroutines.suspendCoroutine

/**
 * The benefit main screen: the menus of the offerwalls, the banner carousel, the alliances and the
 * shopping partners the server lists (/v2/offerwall/info, built by BenefitInfoCallback). A member
 * who is not logged in (userName "none") sees it too; what he taps asks for the login first.
 */
class BenefitMain2Activity : ScreenLockActivity() {
    companion object {
        /** Read by the merged result callback (CallbackAdapter kind 11); nothing depends on its value. */
        @JvmField
        val defaultType = 0

        /** The banner carousel's auto-advance: a page every 5 s after the first 5 s. */
        @JvmStatic
        fun createRefreshTimer(activity: BenefitMain2Activity): Timer {
            val timer = Timer()
            // First run after 5000 ms, then every 5000 ms. The task runs on the Timer's own
            // thread, not the main thread.
            timer.schedule(BenefitMainRefreshTask(activity), 5000L, 5000L)
            return timer
        }
    }

    /**
     * Set first thing in onCreate; touching it earlier throws.
     */
    lateinit var binding: MainFragmentBinding

    /** The member number, or "none" while nobody is logged in. */
    @JvmField
    var userName: String = "none"

    /** The banner pager's current page. */
    @JvmField
    var pageIndex = 0

    /** The banner auto-advance, null while the user drags the pager. */
    @JvmField
    var pointTimer: Timer? = null

    /**
     * First poll after 60 000 ms, then every 60 000 ms, until onDestroy cancels it.
     */
    private var adTimer: Timer? = null
    /**
     * Registered in onCreate because the activity result API needs launchers registered before the
     * screen is started; openLoginScreen uses it.
     */
    private lateinit var loginLauncher: ActivityResultLauncher<Intent>

    val requester by lazy { DailyCafeRequester(this, ApiFactory.memberApi()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_benefit_main_2)
        // An empty member number becomes "none", the marker the rest of the screen tests.
        userName = app.accountHelper.memberNo.ifEmpty { "none" }
        // A login started here hands its member on: the screen reloads for him.
        loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackAdapter(this, 11))
        binding.bannerButton.setOnClickListener { finish() }
        binding.dividerButton.setOnClickListener { startActivity(Intent(this, Shopping2Activity::class.java)) }
        binding.labelText.setOnClickListener {
            startActivity(Intent(this, AdViewActivity::class.java).putExtra("type", 5))
        }
        // The game-ad strip: the feed's cards side by side.
        lifecycleScope.launch {
            // The same loader as AdViewActivity, laid out horizontally and cancelled along with
            // the screen.
            AdViewActivity.showGameAds(this@BenefitMain2Activity, binding.refreshList, LinearLayoutManager.HORIZONTAL)
        }
        // The native ad is reloaded every minute while the screen is in front.
        adTimer = Timer().also { it.schedule(BenefitMainPollTask(this), 60_000L, 60_000L) }
        setupOfferwall()
    }

    /** Loads the menus, banners, alliances and shopping partners anew. */
    fun setupOfferwall() {
        // Both layouts are emptied before the request, so a reload does not add the menus a second
        // time.
        binding.btnLayout.removeAllViews()
        binding.menuLayout.removeAllViews()
        val model = BenefitInfoReqModel()
        requester.applyRequestInfo(model)
        val json = requester.serializer.toJson(model, BenefitInfoReqType().type)
        request(requester.api.getBenefitInfo(json), BenefitInfoCallback(this))
        // "My points" asks a member who is not logged in to log in first (ViewClickListener kind 16).
        binding.searchButton.setOnClickListener(if (userName == "none") ViewClickListener(this, 16) else null)
        // The reward offerwall's earnable total, as the older benefit screen shows it.
        lifecycleScope.launch {
            app.adManager().prepare()
            // Waits until RewardInfoListener resumes with the total; if it never does, the text
            // keeps its old value.
            val total = suspendCoroutine<Int> { AdpopcornExtension.getEarnableTotalRewardInfo(this@BenefitMain2Activity, RewardInfoListener(it)) }
            // Runs on the main thread, since lifecycleScope uses the main dispatcher.
            binding.descText.text = total.toString()
        }
    }

    fun openLoginScreen() {
        // The result comes back to the CallbackAdapter registered in onCreate.
        loginLauncher.launch(Intent(this, LoginMainActivity::class.java))
    }

    @Suppress("UNCHECKED_CAST")
    fun request(call: Call<*>, callback: ApiCallback<*>) {
        enqueueCall(call as Call<Any?>, callback as ApiCallback<Any?>)
    }

    override fun onDestroy() {
        // pointTimer may be null here. Both timers are cancelled so their tasks stop working on a
        // destroyed screen.
        pointTimer?.cancel()
        adTimer?.cancel()
        super.onDestroy()
    }
}
