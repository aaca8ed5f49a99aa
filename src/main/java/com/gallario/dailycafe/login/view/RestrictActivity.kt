package com.gallario.dailycafe.login.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewTreeObserver
import app.databinding.RestrictActivityBinding
import app.login.listeners.BottomAreaLayoutListener
import app.tabs.ViewClickListener
import app.tabs3.ScreenLockActivity
import com.gallario.dailycafe.R
import com.gallario.dailycafe.model.LoginErrorModel

/** The restricted-account notice: when and why the account was restricted, and until when. */
class RestrictActivity : ScreenLockActivity() {
    lateinit var binding: RestrictActivityBinding

    /** Gives the details the space the header leaves free above them, at least 52dp. */
    @JvmField
    val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = BottomAreaLayoutListener(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RestrictActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.restrictDate.text = getString(R.string.restrict_date) + " " + intent.getStringExtra("restrictDate").orEmpty()
        binding.restrictReason.text = getString(R.string.restrict_reason) + " " + intent.getStringExtra("restrictReason").orEmpty()
        binding.restrictCode.text = getString(R.string.restrict_code) + " " + intent.getStringExtra("restrictCode").orEmpty()
        binding.clearDate.text = getString(R.string.restrict_clear_date) + " " + intent.getStringExtra("clearDate").orEmpty()
        binding.closeBtn.setOnClickListener { finish() }
        // The operating policy the restriction follows.
        binding.policyLink.setOnClickListener(ViewClickListener(this, 26))
        binding.rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, error: LoginErrorModel) =
            start(context, error.restrictDate, error.restrictReason, error.restrictCode, error.clearDate)

        @JvmStatic
        fun show(context: Context, error: LoginErrorModel) = start(context, error)

        @JvmStatic
        fun start(context: Context, restrictDate: String?, restrictReason: String?, restrictCode: String?, clearDate: String?) {
            val intent = Intent(context, RestrictActivity::class.java)
                .putExtra("restrictDate", restrictDate)
                .putExtra("restrictReason", restrictReason)
                .putExtra("restrictCode", restrictCode)
                .putExtra("clearDate", clearDate)
            // Started from outside an activity it needs a task of its own.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
