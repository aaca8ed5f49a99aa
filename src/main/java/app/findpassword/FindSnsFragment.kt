/*
 * Offers sign-in through outside account providers and turns a successful provider sign-in into a
 * server login request. Each provider helper reports results to a SignInListener: messages become
 * toasts, and signed-in ids go to startSnsLogin with a provider code. startSnsLogin reads the
 * binding, launcher and Google helper from the fragment and hands them to LoginApiCallback with
 * the request. The view must be inflated in onCreateView before onViewCreated sets titles and
 * button listeners.
 */
package app.findpassword

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import app.tabs3.BaseFragment
import app.contacts.Utils2
import app.databinding.FragmentFindSnsBinding
import app.login.AppleSignIn
import app.login.CustomToast
import app.login.GoogleSignInHelper
import app.login.KakaoLogin
import app.login.SignInListener
import app.login.LoginApiCallback
import app.network.ApiCallback
import com.gallario.dailycafe.model.LoginModel
import com.gallario.dailycafe.model.LoginResModel
import com.gallario.dailycafe.R
import com.gallario.dailycafe.base.BaseApplication

class FindSnsFragment: BaseFragment() {
    companion object {
        /** Read by the merged click dispatchers before they touch the fragment. */
        const val ZERO = 0

        /**
         * Builds the request from the provider code and snsId, then enqueues it with a
         * LoginApiCallback that also carries the names, the root view for messages and the result
         * launcher. requireActivity and requireContext throw if the fragment is not attached, so
         * it should only run while the fragment is on screen.
         */
        @JvmStatic
        fun startSnsLogin(fragment: FindSnsFragment, sns_gb: String, snsId: String?, snsName: String?, snsAccount: String?) {
            val apiCall = fragment.requester().loginBySns(sns_gb, snsId)
            val ctx = fragment.requireActivity().application as BaseApplication
            val c = fragment.requireContext()
            val root = fragment.binding.root
            val resultCallback = fragment.resultLauncher
            val googleLoginUtil = fragment.googleLoginUtil
            @Suppress("UNCHECKED_CAST")
            fragment.enqueue(
                apiCall,
                LoginApiCallback(
                    c,
                    ctx,
                    NaverLoginSuccessHandler(fragment) as (String, String, String, String) -> Unit,
                    sns_gb,
                    resultCallback,
                    KakaoLoginCallbackHandler(fragment) as (String, String, String, String) -> Unit,
                    root,
                    googleLoginUtil,
                    snsId,
                    snsName,
                    snsAccount
                ) as ApiCallback<LoginResModel<LoginModel>>
            )
        }
    }

    /**
     * Assigned in onCreateView; any read before that throws, including from the listeners'
     * showMessage.
     */
    lateinit var binding: FragmentFindSnsBinding

    /**
     * Lateinit, so it must be assigned before startSnsLogin reads it, or that call throws.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    lateinit var googleLoginUtil: GoogleSignInHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFindSnsBinding.inflate(inflater)
        val layout = binding.root
        // The base fragment keeps a reference to the inflated root
        rootView = layout
        return layout
    }

    /**
     * A successful Apple sign-in sends provider code "4" with the returned id, name and account to
     * startSnsLogin.
     */
    fun startLoginTypeFour() {
        val loginMode = AppleSignIn(requireContext(), object : SignInListener{
            // Null messages are dropped without a toast.
            override fun showMessage(msg: String?) {
                if (msg != null) {
                    CustomToast(binding.root, msg, null).show()
                }
            }

            override fun onSignedIn(snsId: String?, snsName: String?, snsAccount: String?) {
                startSnsLogin(this@FindSnsFragment, "4", snsId, snsName, snsAccount)
            }
        })

        loginMode.signIn()
    }

    /**
     * The Kakao path is the same but sends provider code "1".
     */
    fun startLoginTypeOne() {
        val loginMode = KakaoLogin(requireContext(), object: SignInListener {
            override fun showMessage(msg: String?) {
                if (msg != null) {
                    CustomToast(binding.root, msg, null).show()
                }
            }

            override fun onSignedIn(snsId: String?, snsName: String?, snsAccount: String?) {
                startSnsLogin(this@FindSnsFragment, "1", snsId, snsName, snsAccount)
            }

        })
        loginMode.signIn()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title strings are HTML and are converted to styled text before display.
        binding.firstTitle.text = Utils2.htmlToSpanned(getString(R.string.find_sns_1_title))
        binding.secondTitle.text = Utils2.htmlToSpanned(getString(R.string.find_sns_2_title))
        binding.thirdTitle.text = Utils2.htmlToSpanned(getString(R.string.find_sns_3_title))


        // Each button gets a dispatcher built with this fragment and an integer; the action chosen
        // for each integer is decided inside those dispatcher classes.
        binding.appleLogin.setOnClickListener(NavigationClickDispatcher(this, 2))

        binding.changeAppleLogin.setOnClickListener(ActivityClickDispatcher(this, 1))

        binding.googleLogin.setOnClickListener(ViewClickDispatcher(this, 1))


        binding.kakaoLogin.setOnClickListener(ClickHandler(this, 0))

        binding.changeKakaoLogin.setOnClickListener(ClickDispatcher(this, 4))
    }

}
