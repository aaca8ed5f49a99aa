package com.gallario.dailycafe.login.view

import android.content.Intent
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.layoutlistener.GlobalLayoutAdjuster
import app.account.AccountHelper
import app.callback.ResultDispatcher
import app.databinding.SignInBinding
import app.databinding.SignInBindingBase
import app.login.CustomToast
import app.login.LoginApiCallback
import app.login.SignInListener
import app.login.listeners.LoginClickListener
import app.login.listeners.LoginFormListener
import app.login.listeners.LoginNavListener
import app.login.listeners.LoginRedirectHandler
import app.login.listeners.LoginSuccessHandler
import app.network.ApiCallback
import app.network.ApiFactory
import app.network.DailyCafeRequester
import app.tabs3.ScreenLockActivity
import com.gallario.dailycafe.R
import com.gallario.dailycafe.model.LoginModel
import com.gallario.dailycafe.model.LoginResModel
import retrofit2.Call

/**
 * Email and password login. A login that succeeds closes the screen with the session as its result
 * (RESULT_OK, extras accessToken, refreshToken, memberNo, nickname); so does one finished on a
 * screen opened from here (find ID/password).
 */
class LoginActivity : ScreenLockActivity() {
    lateinit var binding: SignInBindingBase
    lateinit var findActivityLauncher: ActivityResultLauncher<Intent>
    private lateinit var viewModel: ViewModel

    /** Pushes the bottom links down to the screen's foot, once. */
    @JvmField
    val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = GlobalLayoutAdjuster(this, 1)

    fun getViewModel(): ViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignInBinding(null, layoutInflater.inflate(R.layout.activity_login, null, false))
        setContentView(binding.root)
        viewModel = ViewModel(DailyCafeRequester(this, ApiFactory.memberApi()), app.accountHelper)
        // A child screen that ends logged in passes its result up.
        findActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultDispatcher(this, 12))
        binding.backBtn.setOnClickListener(LoginNavListener(this, 0))
        binding.emailLoginBtn.setOnClickListener(LoginFormListener(this, 0))
        binding.csBtn.setOnClickListener(LoginFormListener(this, 1))
        binding.findIdPw.setOnClickListener(LoginNavListener(this, 1))
        binding.kakaoLogin.setOnClickListener(LoginClickListener(this, 0))
        // Google, Apple and sign-up are the hub's: these go back to it.
        binding.googleLogin.setOnClickListener(LoginClickListener(this, 1))
        binding.appleLogin.setOnClickListener(LoginClickListener(this, 1))
        binding.signUpBtn.setOnClickListener(LoginClickListener(this, 1))
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /** Sends the call; a call that gets no reply leaves the screen open. */
    fun <T> handleResponse(call: Call<T?>, callback: ApiCallback<T?>) = enqueueCallQueued(call, callback, false)

    /** The email login's requests and the session it fills. */
    class ViewModel(val requester: DailyCafeRequester, val loginKey: AccountHelper) {
        fun login(id: String, pwd: String): Call<LoginResModel<LoginModel>> = requester.login(id, pwd)
    }

    /** The Kakao sign-in's answer: its account logs in, or its message shows. */
    class LoginCallback(private val activity: LoginActivity) : SignInListener {
        override fun onSignedIn(id: String?, name: String?, photo: String?) {
            if (id != null) handleSocialLogin(activity, "1", id, name, photo)
        }

        override fun showMessage(message: String?) {
            if (message != null) CustomToast(activity.binding.root, message, null).show()
        }
    }

    companion object {
        /** Read by the click listeners before they touch the activity. */
        @JvmField
        val `$r8$clinit` = 0

        /** Logs in with the SNS account; a member who has not joined goes on to sign-up. */
        @JvmStatic
        fun handleSocialLogin(activity: LoginActivity, pathCode: String, id: String, name: String?, photo: String?) {
            @Suppress("UNCHECKED_CAST")
            val callback = LoginApiCallback(activity, activity.app, LoginSuccessHandler(activity) as (String, String, String, String) -> Unit, pathCode,
                activity.findActivityLauncher, LoginRedirectHandler(activity) as (String, String, String, String) -> Unit, activity.binding.root, null, id, name, photo)
            @Suppress("UNCHECKED_CAST")
            activity.handleResponse(activity.viewModel.requester.loginBySns(pathCode, id), callback as ApiCallback<LoginResModel<LoginModel>?>)
        }
    }
}
