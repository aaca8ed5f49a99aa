package com.gallario.dailycafe.login.view.signup

import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.MultiVariantBinding
import app.findpassword.ClickDispatcher
import app.findpassword.ViewClickDispatcher
import app.network.ApiCallback
import app.network.ApiFactory
import app.network.DailyCafeRequester
import app.signup.WithdrawalCheckListener
import app.tabs3.ScreenLockActivity
import com.gallario.dailycafe.R
import retrofit2.Call

/**
 * Deletes the member's account (extras "memberNo" and "point", the points lost). The button is
 * enabled while the agreement is ticked; once the account is gone the screen ends with 100.
 */
class WithdrawalActivity : ScreenLockActivity() {
    companion object {
        const val DEFAULT_CODE = 0

        @JvmField
        val `$stable` = 0
    }

    lateinit var binding: MultiVariantBinding

    val requester by lazy { DailyCafeRequester(this, ApiFactory.memberApi()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal)
        binding = MultiVariantBinding(findViewById<ConstraintLayout>(R.id.rootLayout), findViewById<ImageView>(R.id.btnBack),
            findViewById<CheckBox>(R.id.agreeCheck), findViewById<ConstraintLayout>(R.id.contentLayout),
            findViewById<TextView>(R.id.titleText), findViewById<TextView>(R.id.pointText), findViewById<TextView>(R.id.headerText),
            findViewById<TextView>(R.id.footerText), findViewById<TextView>(R.id.contentText), findViewById<TextView>(R.id.btnWithdraw))
        (binding.secondaryView as TextView).text = getString(R.string.withdrawal_point, intent.getStringExtra("point") ?: "0")
        (binding.primaryView as CheckBox).setOnCheckedChangeListener(WithdrawalCheckListener(this))
        binding.imageView.setOnClickListener(ViewClickDispatcher(this, 5))
        binding.bottomView.setOnClickListener(ClickDispatcher(this, 7))
    }

    @Suppress("UNCHECKED_CAST")
    fun enqueue(call: Call<*>, callback: ApiCallback<*>) {
        enqueueCall(call as Call<Any?>, callback as ApiCallback<Any?>)
    }
}
