/*
 * Builds the shopping screen by inflating shopping_main and wrapping its views in MainBinding by
 * id, then sends getShoppingList through request so ShoppingListCallback can fill the lists and
 * positions. The login launcher replaces memberNo when a login returns a member. moveDrawHeader
 * shows or hides the bottom panel and can be called from any thread, because its work is posted to
 * the main thread. The nullable lists stay null until the callback sets them, and onDestroy stops
 * bannerTimer so the carousel no longer advances.
 */
package com.gallario.dailycafe.benefit.ui

import app.ui.listeners.ClickDispatcher
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.benefit.ShoppingListCallback
import app.benefit.ShoppingMoveDrawHeaderCoroutine
import app.databinding.HeaderBinding
import app.databinding.MainBinding
import app.network.ApiCallback
import app.network.ApiFactory
import app.network.DailyCafeRequester
import app.tabs3.ScreenLockActivity
import com.gallario.dailycafe.R
import com.gallario.dailycafe.main.ui.MainActivity
import com.gallario.dailycafe.model.BenefitShopping
import com.gallario.dailycafe.widget.HeaderScrollView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import java.util.Timer
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The shopping list (/v2/offerwall/shoppingList, built by ShoppingListCallback): the banner
 * carousel, the category bar that sticks under the title while the list scrolls, and the partners
 * of the chosen category.
 */
class ShoppingActivity : ScreenLockActivity() {
    companion object {
        /** Slides the bottom panel in (true) or out (false) on the main thread. */
        @JvmStatic
        fun moveDrawHeader(activity: ShoppingActivity, visible: Boolean) {
            // The coroutine object takes the target state and the activity; its continuation
            // argument is null because it is invoked directly below with the launched one.
            val block = ShoppingMoveDrawHeaderCoroutine(visible, activity, null)
            // A new scope that is not tied to the activity's lifecycle, so the block still runs if
            // the screen is being destroyed; it only ensures the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                // Passes this coroutine's continuation to the block, so the launch completes when
                // the block returns a value or later resumes it.
                suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this, it) }
            }
        }
    }

    lateinit var binding: MainBinding

    /** The member number, or "none" while nobody is logged in. */
    lateinit var memberNo: String
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /** Every partner the server listed, and those of the chosen category (the list's items). */
    @JvmField
    var shoppingItems: ArrayList<BenefitShopping>? = null

    @JvmField
    var bannerItems: ArrayList<BenefitShopping>? = null

    /** The chosen category's position in the category bar. */
    @JvmField
    var currentPosition = 0

    /** The banner pager's current page. */
    @JvmField
    var bannerPosition = 0

    /** The banner auto-advance, null while the user drags the pager. */
    @JvmField
    var bannerTimer: Timer? = null

    /** Whether the bottom panel is shown. */
    @JvmField
    var isFirstLaunch = false

    @JvmField
    var slideInAnimation: Animation? = null

    @JvmField
    var slideOutAnimation: Animation? = null

    val requester by lazy { DailyCafeRequester(this, ApiFactory.memberApi()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent, so the root's XML layout_ attributes are dropped and
        // setContentView gives it match-parent size.
        val root = layoutInflater.inflate(R.layout.shopping_main, null) as ConstraintLayout
        setContentView(root)
        // Every findViewById runs after setContentView, because before it the activity has no view
        // tree and each lookup would return null; MainBinding takes the views in a fixed argument
        // order, so swapping two ids binds the wrong views.
        binding = MainBinding(root,
            findViewById<ConstraintLayout>(R.id.contentLayout), findViewById<ViewPager2>(R.id.admin_banner_pager),
            findViewById<ImageView>(R.id.back_btn), findViewById<FrameLayout>(R.id.second_list),
            findViewById<RecyclerView>(R.id.category_recycler_view), findViewById<View>(R.id.divider),
            findViewById<ConstraintLayout>(R.id.admin_banner_layout), findViewById<RecyclerView>(R.id.shopping_recycler_view),
            findViewById<TextView>(R.id.banner_count_text), findViewById<HeaderScrollView>(R.id.scroll_view),
            HeaderBinding(findViewById(R.id.header_layout)), findViewById<TextView>(R.id.title_text))
        // An empty member number becomes "none"; any other number is kept.
        memberNo = app.accountHelper.memberNo.ifEmpty { "none" }
        // A login started from a banner hands its member on (as CallbackAdapter kind 13 does for Shopping2Activity).
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val member = result.data?.getStringExtra("memberNo")
            // Both conditions must hold: RESULT_OK and a memberNo extra; a cancelled login, or one
            // without the extra, leaves memberNo as it was, for example still "none".
            if (result.resultCode == Activity.RESULT_OK && member != null) {
                // MainActivity.instance may be null when the main screen is not alive; then only
                // the local memberNo changes.
                MainActivity.instance?.reportLoginStart()
                memberNo = member
            }
        }
        binding.imageView.setOnClickListener(ClickDispatcher(this, 16))
        request(requester.getShoppingList(), ShoppingListCallback(this))
    }

    @Suppress("UNCHECKED_CAST")
    fun request(call: Call<*>, callback: ApiCallback<*>) {
        enqueueCall(call as Call<Any?>, callback as ApiCallback<Any?>)
    }

    override fun onDestroy() {
        // Only bannerTimer needs stopping here; it is null while the user drags, and the safe call
        // then does nothing.
        bannerTimer?.cancel()
        super.onDestroy()
    }
}
