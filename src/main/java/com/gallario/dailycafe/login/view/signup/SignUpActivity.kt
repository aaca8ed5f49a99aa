package com.gallario.dailycafe.login.view.signup

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.databinding.SignUpActivityBinding
import app.login.GoogleSignInHelper
import app.signup.EmailAuthFragment
import app.signup.TermsFragment
import app.tabs3.ScreenLockActivity
import app.findpassword.ViewClickDispatcher

/**
 * Sign-up, opened from the login screens with the SNS account to join with (extras
 * signupPathCode, snsId, snsName, snsPhotoUri) or without one for an email account. Its steps are
 * fragments shown one after the other: the terms, the server's identity-check form, the email
 * code (email accounts), the profile. A step that ends logged in sets this screen's result
 * (RESULT_OK with the session) and closes it.
 */
class SignUpActivity : ScreenLockActivity() {
    private lateinit var viewBinding: SignUpActivityBinding

    /** Registered here, before the screen starts, for the identity-check step's Google login. */
    lateinit var googleLoginUtil: GoogleSignInHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SignUpActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        googleLoginUtil = GoogleSignInHelper(this)
        viewBinding.backBtn.setOnClickListener(ViewClickDispatcher(this, 4))
        if (savedInstanceState == null) {
            val terms = TermsFragment()
            terms.arguments = Bundle().apply { putString("signupPathCode", intent.getStringExtra("signupPathCode")) }
            supportFragmentManager.beginTransaction().replace(viewBinding.contentArea.id, terms).commitNow()
        }
    }

    fun binding(): SignUpActivityBinding = viewBinding

    /** Shows the next step; back returns to the one before. */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(viewBinding.contentArea.id, fragment)
            .addToBackStack(null).commit()
    }

    /** Shows the next step in place of the current one, which back then skips (a finished identity check or email code). */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.popBackStackImmediate()
        showFragment(fragment)
    }

    /** After the identity check of an email account: its email address is verified next. */
    fun continueSignUp(uri: Uri, locServiceYn: String?, benefitReceiveYn: String?) {
        replaceFragment(emailStep(uri, locServiceYn, benefitReceiveYn))
    }

    /** An existing account switches to email login: its new email address is verified, then its profile saved. */
    fun completeSignUp(uri: Uri, locServiceYn: String?, benefitReceiveYn: String?) {
        replaceFragment(emailStep(uri, locServiceYn, benefitReceiveYn).apply { requireArguments().putBoolean("update_path_code", true) })
    }

    /** The header's back button: the step before, or out of sign-up from the first one. */
    fun proceedNextStep() {
        if (!supportFragmentManager.popBackStackImmediate()) finish()
    }

    private fun emailStep(uri: Uri, locServiceYn: String?, benefitReceiveYn: String?) = EmailAuthFragment().apply {
        arguments = Bundle().apply {
            putParcelable("uri", uri)
            putString("locServiceYn", locServiceYn)
            putString("benefitReceiveYn", benefitReceiveYn)
        }
    }
}
