/*
 * Shows one benefit item taken from SharedState.cache. The "type" extra picks shopping, and
 * anything else means alliance; the matching seq extra is the cache key. A missing item closes the
 * screen before anything is shown. The partner button sends requestBenefitInfo for that seq, and
 * the validate callback acts on the answer. request casts the call and callback to Any? so
 * enqueueCall accepts them.
 */
package com.gallario.dailycafe.benefit.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.benefit.AllianceScrollListener
import app.benefit.AllianceValidateCallback
import app.benefit.ShoppingValidateCallback
import app.databinding.SearchListBinding
import app.network.ApiCallback
import app.network.ApiFactory
import app.network.DailyCafeRequester
import app.tabs3.ScreenLockActivity
import benefit.ui.SharedState
import com.bumptech.glide.Glide
import com.gallario.dailycafe.R
import com.gallario.dailycafe.model.BenefitAlliance
import com.gallario.dailycafe.model.BenefitShopping
import retrofit2.Call

/**
 * One alliance (extra type "alliance") or shopping partner (type "shopping") the server has
 * validated: its picture, name and content. The button asks the server once more whether the
 * benefit still runs, then opens the partner's page in the browser; an ended one closes the screen
 * with the ended-benefit message. The item comes in SharedState under the key the extra names.
 */
class AllianceActivity : ScreenLockActivity() {
    lateinit var binding: SearchListBinding

    /**
     * Lazy, so it is built by the first tap's request rather than during onCreate.
     */
    val requester by lazy { DailyCafeRequester(this, ApiFactory.memberApi()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; setContentView then gives the root its layout parameters.
        val root = layoutInflater.inflate(R.layout.benefit_alliance, null) as ConstraintLayout
        setContentView(root)
        binding = SearchListBinding(root, findViewById<TextView>(R.id.title_text), findViewById<TextView>(R.id.go_btn),
            findViewById<ImageView>(R.id.image), findViewById<WebView>(R.id.web_view), findViewById<ImageView>(R.id.close_btn),
            findViewById<ScrollView>(R.id.scroll_view), findViewById<View>(R.id.overlay), findViewById<TextView>(R.id.name_text))
        binding.reloadButton.setOnClickListener { finish() }
        binding.listView.viewTreeObserver.addOnScrollChangedListener(AllianceScrollListener(this))
        val image = binding.refreshList as ImageView
        val name = binding.logoSmallView as TextView
        if (intent.getStringExtra("type") == "shopping") {
            // No extra or no entry yields null, and return finish() ends onCreate here, before any
            // listener is set.
            val shopping = SharedState.cache[intent.getStringExtra("shoppingSeq")] as BenefitShopping? ?: return finish()
            binding.titleView.text = shopping.shoppingName
            name.text = shopping.subText
            Glide.with(this).load(shopping.imagePath).into(image)
            (binding.webView as WebView).loadDataWithBaseURL(null, shopping.content, "text/html", "utf-8", null)
            // Mask 3 leaves bannerSeq and allianceSeq out, so only shoppingSeq is checked.
            binding.backButton.setOnClickListener {
                // Each tap sends a new request, and the callback receives the same item to act on.
                request(DailyCafeRequester.`requestBenefitInfo$default`(requester, null, null, shopping.shoppingSeq, 3),
                    ShoppingValidateCallback(this, shopping))
            }
        } else {
            // Every type other than "shopping", including no extra at all, takes this branch.
            // Unlike shopping, this branch puts no content into the web view.
            val alliance = SharedState.cache[intent.getStringExtra("allianceSeq")] as BenefitAlliance? ?: return finish()
            binding.titleView.text = alliance.serviceName
            name.text = alliance.allianceName
            Glide.with(this).load(alliance.imagePath).into(image)
            // Mask 5 leaves bannerSeq and shoppingSeq out, so only allianceSeq is checked.
            binding.backButton.setOnClickListener {
                request(DailyCafeRequester.`requestBenefitInfo$default`(requester, null, alliance.allianceSeq, null, 5),
                    AllianceValidateCallback(this, alliance))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun request(call: Call<*>, callback: ApiCallback<*>) {
        // The unchecked casts let any Call and ApiCallback pair through to enqueueCall; nothing
        // here checks that their response types agree.
        enqueueCall(call as Call<Any?>, callback as ApiCallback<Any?>)
    }
}
