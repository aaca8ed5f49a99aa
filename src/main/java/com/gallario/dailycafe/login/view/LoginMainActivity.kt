package com.gallario.dailycafe.login.view

import app.ui.listeners.ClickDispatcher
import app.tabs.ViewClickListener
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.LoginMainActivityBinding
import app.login.AppleSignIn
import app.login.CustomToast
import app.login.GoogleSignInHelper
import app.login.LoginApiCallback
import app.login.SignInListener
import app.login.listeners.MainLoginRedirectHandler
import app.login.listeners.MainLoginSuccessHandler
import app.network.ApiCallback
import app.network.ApiFactory
import app.network.DailyCafeRequester
import app.tabs3.ScreenLockActivity
import com.gallario.dailycafe.model.LoginModel
import com.gallario.dailycafe.model.LoginResModel

/**
 * The login hub: Kakao, Google, Apple, email, or sign-up. The screen closes logged in with the
 * session as its result (RESULT_OK, extras accessToken, refreshToken, memberNo, nickname), whether
 * the login happened here or on the email or sign-up screen it opened.
 */
class LoginMainActivity : ScreenLockActivity() {
    lateinit var binding: LoginMainActivityBinding
    lateinit var signUpLauncher: ActivityResultLauncher<Intent>
    private lateinit var emailLoginLauncher: ActivityResultLauncher<Intent>
    private lateinit var googleSignInHelper: GoogleSignInHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginMainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A screen opened from here that ends logged in hands its result on.
        val passResultOn = ActivityResultCallback<ActivityResult> { result ->
            if (result.resultCode == RESULT_OK) {
                setResult(result.resultCode, result.data)
                finish()
            }
        }
        signUpLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), passResultOn)
        emailLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), passResultOn)
        // The Google helper registers its result launcher, which must happen before the screen starts.
        googleSignInHelper = GoogleSignInHelper(this).also { it.listener = LoginCallback(this, "2") }
        binding.backBtn.setOnClickListener { finish() }
        binding.kakaoLogin.setOnClickListener(ViewClickListener(this, 24))
        binding.googleLogin.setOnClickListener { googleSignInHelper.signIn() }
        binding.appleLogin.setOnClickListener { AppleSignIn(this, LoginCallback(this, "4")).signIn() }
        binding.emailLoginBtn.setOnClickListener { emailLoginLauncher.launch(Intent(this, LoginActivity::class.java)) }
        binding.signUp.setOnClickListener(ClickDispatcher(this, 21))
    }

    /** An SNS sign-in's answer (pathCode "1" Kakao, "2" Google, "4" Apple): its account logs in, or its message shows. */
    class LoginCallback @JvmOverloads constructor(private val activity: LoginMainActivity, private val pathCode: String = "1") : SignInListener {
        override fun onSignedIn(id: String?, name: String?, photo: String?) {
            if (id != null) handleSocialLogin(activity, pathCode, id, name, photo)
        }

        override fun showMessage(message: String?) {
            if (message != null) CustomToast(activity.binding.root, message, null).show()
        }
    }

    companion object {
        /** Logs in with the SNS account; a member who has not joined goes on to sign-up. */
        @JvmStatic
        fun handleSocialLogin(activity: LoginMainActivity, pathCode: String, id: String, name: String?, photo: String?) {
            @Suppress("UNCHECKED_CAST")
            val callback = LoginApiCallback(activity, activity.app, MainLoginSuccessHandler(activity) as (String, String, String, String) -> Unit, pathCode,
                activity.signUpLauncher, MainLoginRedirectHandler(activity) as (String, String, String, String) -> Unit, activity.binding.root,
                activity.googleSignInHelper, id, name, photo)
            @Suppress("UNCHECKED_CAST")
            activity.enqueueCallQueued(DailyCafeRequester(activity, ApiFactory.memberApi()).loginBySns(pathCode, id),
                callback as ApiCallback<LoginResModel<LoginModel>?>, false)
        }
    }
}
