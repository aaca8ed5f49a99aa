/*
 * Shows the shopping list. onCreate inflates the binding, registers the login result, starts a
 * one-minute timer running ShoppingRefreshTask and sends getShoppingList through request, with
 * Shopping2ListCallback taking the reply. The lists, positions and bannerTimer are public and
 * start empty, zero or null until that callback and the listeners set them. onDestroy cancels both
 * timers, so none of their tasks runs once the screen is gone.
 */
package com.gallario.dailycafe.benefit.ui

import app.tabs.ViewClickListener
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.benefit.Shopping2ListCallback
import app.benefit.ShoppingRefreshTask
import app.databinding.ActivityShopping2Binding
import app.network.ApiCallback
import app.network.ApiFactory
import app.network.DailyCafeRequester
import app.tabs3.ScreenLockActivity
import callbacks.CallbackAdapter
import com.gallario.dailycafe.model.BenefitShopping
import retrofit2.Call
import java.util.Timer

/**
 * The shopping list opened from the benefit main's shopping strip (/v2/offerwall/shoppingList,
 * built by Shopping2ListCallback): banners, categories, partners and a native ad row.
 */
class Shopping2Activity : ScreenLockActivity() {
    companion object {
        /** Read by the merged result callback (CallbackAdapter kind 13); nothing depends on its value. */
        @JvmField
        val DEFAULT_INT_VALUE = 0
    }

    lateinit var binding: ActivityShopping2Binding

    /** The member number, or "none" while nobody is logged in. */
    @JvmField
    var memberNo: String = "none"

    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    @JvmField
    var shoppingItems: ArrayList<BenefitShopping> = ArrayList()

    @JvmField
    var bannerItems: ArrayList<BenefitShopping> = ArrayList()

    @JvmField
    var currentPosition = 0

    @JvmField
    var bannerPosition = 0

    @JvmField
    var bannerTimer: Timer? = null

    private var adTimer: Timer? = null

    /**
     * Built on first use, the request in onCreate, when the activity already serves as its
     * context.
     */
    val requester by lazy { DailyCafeRequester(this, ApiFactory.memberApi()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShopping2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // An empty member number becomes "none"; any other number is kept.
        memberNo = app.accountHelper.memberNo.ifEmpty { "none" }
        // A login started here hands its member on.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackAdapter(this, 13))
        binding.backBtn.setOnClickListener(ViewClickListener(this, 17))
        // The native ad is reloaded every minute while the screen is in front.
        adTimer = Timer().also { it.schedule(ShoppingRefreshTask(this), 0L, 60_000L) }
        request(requester.getShoppingList(), Shopping2ListCallback(this))
    }

    @Suppress("UNCHECKED_CAST")
    fun request(call: Call<*>, callback: ApiCallback<*>) {
        // Both are cast to the Any? forms so one enqueueCall signature takes any response type;
        // the cast is unchecked, so the call and the callback must agree on the response type or
        // the callback meets a ClassCastException.
        enqueueCall(call as Call<Any?>, callback as ApiCallback<Any?>)
    }

    override fun onDestroy() {
        // Cancelled before super so neither timer fires during or after teardown; cancelling an
        // already cancelled Timer does nothing.
        bannerTimer?.cancel()
        adTimer?.cancel()
        super.onDestroy()
    }
}
