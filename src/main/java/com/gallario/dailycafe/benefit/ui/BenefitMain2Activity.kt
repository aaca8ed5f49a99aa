package com.gallario.dailycafe.benefit.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import ads.adpopcorn.AdPopcornOfferwall
import app.benefit.BenefitInfoCallback
import app.benefit.BenefitMainPollTask
import app.benefit.BenefitMainRefreshTask
import app.databinding.MainFragmentBinding
import app.network.ApiCallback
import app.network.ApiFactory
import app.network.BenefitInfoReqType
import app.network.DailyCafeRequester
import app.tabs3.ScreenLockActivity
import com.gallario.dailycafe.R
import com.gallario.dailycafe.login.view.LoginMainActivity
import com.gallario.dailycafe.main.ui.MainActivity
import com.gallario.dailycafe.model.BenefitInfoReqModel
import com.gallario.dailycafe.model.BenefitMenu
import offers.OfferLauncher
import offerwall.MemberCoroutine
import placement.TapjoyHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import java.util.Timer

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
            timer.schedule(BenefitMainRefreshTask(activity), 5000L, 5000L)
            return timer
        }
    }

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

    private var adTimer: Timer? = null
    private lateinit var loginLauncher: ActivityResultLauncher<Intent>

    val requester by lazy { DailyCafeRequester(this, ApiFactory.memberApi()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_benefit_main_2)
        userName = app.accountHelper.memberNo.ifEmpty { "none" }
        // A login started here hands its member on (CallbackAdapter kind 11): the screen reloads for him.
        loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val memberNo = result.data?.getStringExtra("memberNo")
            if (result.resultCode == Activity.RESULT_OK && memberNo != null) {
                MainActivity.instance?.reportLoginStart()
                userName = memberNo
                setupOfferwall()
            }
        }
        binding.bannerButton.setOnClickListener { finish() }
        binding.dividerButton.setOnClickListener { startActivity(Intent(this, Shopping2Activity::class.java)) }
        binding.labelText.setOnClickListener {
            startActivity(Intent(this, AdViewActivity::class.java).putExtra("type", 5))
        }
        // The native ad is reloaded every minute while the screen is in front.
        adTimer = Timer().also { it.schedule(BenefitMainPollTask(this), 60_000L, 60_000L) }
        setupOfferwall()
    }

    /** Loads the menus, banners, alliances and shopping partners anew. */
    fun setupOfferwall() {
        binding.btnLayout.removeAllViews()
        binding.menuLayout.removeAllViews()
        val model = BenefitInfoReqModel()
        requester.applyRequestInfo(model)
        val json = requester.serializer.toJson(model, BenefitInfoReqType().type)
        request(requester.api.getBenefitInfo(json), BenefitInfoCallback(this))
    }

    fun openLoginScreen() {
        loginLauncher.launch(Intent(this, LoginMainActivity::class.java))
    }

    @Suppress("UNCHECKED_CAST")
    fun request(call: Call<*>, callback: ApiCallback<*>) {
        enqueueCall(call as Call<Any?>, callback as ApiCallback<Any?>)
    }

    /**
     * The steps of ActionClickListener2 kind 3 (a menu tile), which can't be built before the
     * other screens it dispatches for exist: each offerwall type opens its own wall or screen.
     */
    fun openMenu(menu: BenefitMenu) {
        val type = menu.offerwallMenuType
        if (type !in listOf(1, 3, 4, 5, 8, 9)) {
            Toast.makeText(this, "앱 업데이트 이후 사용 가능 합니다.", Toast.LENGTH_LONG).show()
            return
        }
        if (userName == "none") {
            openLoginScreen()
            return
        }
        when (type) {
            1 -> AdPopcornOfferwall.instance.openOfferwall(this, userName, 0, menu.mainText)
            8 -> AdPopcornOfferwall.instance.openOfferwall(this, userName, 2, menu.mainText)
            3, 4 -> startActivity(Intent(this, AdViewActivity::class.java).putExtra("type", type).putExtra("mainTitle", menu.mainText))
            5 -> OfferLauncher.start(this, null, null, menu.mainText, 6)
            9 -> {
                val placement = TapjoyHolder.placement
                if (placement == null || !placement.isContentReady) {
                    CoroutineScope(Dispatchers.Main).launch(block = MemberCoroutine(this, userName, null))
                } else {
                    placement.showContent()
                }
            }
        }
    }

    /** The steps of MultiActionClickListener kind 1 (the contact title): the menus go to the contact list. */
    fun openContactUs(menus: ArrayList<BenefitMenu>) {
        if (userName == "none") {
            openLoginScreen()
        } else {
            startActivity(Intent(this, ContactUsActivity::class.java).putExtra("list", menus))
        }
    }

    override fun onDestroy() {
        pointTimer?.cancel()
        adTimer?.cancel()
        super.onDestroy()
    }
}
