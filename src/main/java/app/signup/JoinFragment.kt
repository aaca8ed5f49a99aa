/*
 * Hosts the sign-up web form in a WebView and turns its result redirect into native steps.
 * WebClient catches navigation to the result path on the form's host and branches on the
 * joinStatus query value: the restriction screen, duplicate-account dialogs, phone-number
 * conflicts, or handing off to the next sign-up step. Duplicate-account choices either call
 * updateJoinPath directly or build a LoginInfoDialog through resetResultUIfields. Every server
 * call is serialized through requester() and sent with enqueue. binding is set in onCreateView and
 * read by the WebView setup, dialogs and toasts, so none of them may run before the view exists.
 */
package app.signup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.tabs3.BaseFragment
import app.network.ApiCallback
import app.databinding.ToggleViewHolder
import app.dialog.ConfirmDialog
import app.dialog.LoginInfoDialog
import app.login.CustomToast
import app.login.GoogleSignInHelper
import app.login.LoginApiCallback
import app.network.UpdateAuthPhoneNoReqType
import app.network.UpdateJoinPathAltReqType
import com.gallario.dailycafe.R
import com.gallario.dailycafe.base.BaseApplication
import com.gallario.dailycafe.login.view.LoginWebViewActivity
import com.gallario.dailycafe.login.view.RestrictActivity
import com.gallario.dailycafe.login.view.signup.SignUpActivity
import com.gallario.dailycafe.model.ResponseNewModel
import com.gallario.dailycafe.model.UpdateAuthPhoneNoReqModel
import com.gallario.dailycafe.model.UpdateJoinPathReqModel
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * Expects SignUpActivity as its host: the new-member path and handleActivityResult cast the
 * context or activity to it and throw for any other host.
 */
class JoinFragment : BaseFragment() {

    /**
     * Registered as a property initializer, which the Activity Result API requires before the
     * fragment reaches the created state; it is a JvmField so startSocialLogin can hand it to
     * LoginApiCallback, and its results arrive in handleActivityResult.
     */
    @JvmField val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleActivityResult(result) }

    /**
     * Its tag is cast to the form WebView, its container receives popup windows and its layout
     * anchors toasts; as a lateinit it throws if read before onCreateView.
     */
    lateinit var binding: ToggleViewHolder

    /**
     * Only read here, by startSocialLogin; it must be assigned before that call or the lateinit
     * access throws.
     */
    lateinit var googleLoginUtil: GoogleSignInHelper

    /**
     * Serves window-open requests from pages that enable multiple windows, stacking popup WebViews
     * inside binding.container and removing them on close.
     */
    inner class ChromeClient : WebChromeClient() {

        override fun onCloseWindow(window: WebView?) {
            // Removing the popup from the container is what hides it; the superclass call follows
            // the view removal.
            binding.container.removeView(window)
            super.onCloseWindow(window)
        }

        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            // requestFocusNodeHref fills this message with the href of the focused link under the
            // key url, so a tapped link can be told apart from a script-opened window.
            val href = view?.handler?.obtainMessage()
            view?.requestFocusNodeHref(href)
            val href2 = href?.data?.getString("url")
            // A tapped link opens in an external viewer, and returning false tells WebView that no
            // window was created.
            if (href2 != null) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(href2))
                startActivity(intent)
                return false
            }
            // Building a WebView needs a context, so a detached fragment refuses the window.
            if (!isAdded) return false
            val context = requireContext()
            // The popup gets the same clients, bridge name and settings as the main form, so its
            // links and nested popups go through the same handlers.
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                binding.container.addView(this)
                webViewClient = WebClient()
                webChromeClient = ChromeClient()
                // The bridge is built with the main form WebView from binding.tag, not with this
                // popup.
                addJavascriptInterface(JsBridge(binding.tag as WebView), "android")
                settings.apply {
                    domStorageEnabled = true
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    allowContentAccess = true
                    setSupportMultipleWindows(true)
                }
                // The WebViewTransport in resultMsg hands the new WebView to the opener, and
                // sending the message completes window creation; returning true tells WebView a
                // window was made.
                val transport = resultMsg!!.obj as WebView.WebViewTransport
                transport.webView = this
                resultMsg.sendToTarget()
            }
            return true
        }
    }

    /**
     * Exposed to page script under the name android. JavascriptInterface methods run on a WebView
     * background thread, which is why any UI work has to go through webView.post.
     */
    inner class JsBridge(val webView: WebView) {

        @JavascriptInterface
        fun certCancelApp(arg: String) {
            Log.e("WEB", "[certCancelApp] ( $arg )")
            // JSONObject(arg) throws JSONException when arg is not a JSON object.
            val response = JSONObject(arg)
            webView.post(Runnable {})
        }
    }

    /**
     * 본인인증으로 받은 폰번호로 기존 계정의 인증 폰번호를 업데이트.
     */
    private fun updateAuthPhoneNo(signupPathCode: String?, uri: Uri) {
        // All four values come from the result redirect's query; a missing parameter becomes null
        // in the request model.
        val memberNo = uri.getQueryParameter("memberNo")
        val phoneNo = uri.getQueryParameter("authPhoneNo")
        val encCertData2 = uri.getQueryParameter("enc_cert_data2")
        val certNumber = uri.getQueryParameter("certNo")
        val requester = requester()
        val sendData = UpdateAuthPhoneNoReqModel()
        // The shared request info is applied before the specific fields, so the four assignments
        // below win wherever both set the same property.
        requester.applyRequestInfo(sendData)
        sendData.apply {
            this.memberNo = memberNo
            authPhoneNo = phoneNo
            enc_cert_data2 = encCertData2
            certNo = certNumber
        }
        // The model is turned into a JSON string with the explicit type from
        // UpdateAuthPhoneNoReqType, and that string is the body passed to updateAuthPhoneNo.
        val json = requester.serializer.toJson(
            sendData,
            UpdateAuthPhoneNoReqType().type
        )
        // The response goes to AuthPhoneUpdateCallback, which is given the fragment,
        // signupPathCode, the uri and a context.
        enqueue(
            requester.api.updateAuthPhoneNo(json),
            AuthPhoneUpdateCallback(this, signupPathCode, uri, requireContext())
        )
    }

    /**
     * 이미 가입된 계정이 있을 때, 가입 경로와 기존 가입 경로에 따라 안내 다이얼로그를 띄우거나 가입 경로를 바로 업데이트.
     */
    fun showDuplicateDialog(signupPathCode: String?, uri: Uri) {
        // joinPathCode is the existing account's path from the redirect, while signupPathCode is
        // the path used for this sign-up. Example: signing up with 1 over an account with path 2
        // shows no dialog and calls updateJoinPath("S", "1", uri).
        val joinPathCode = uri.getQueryParameter("joinPathCode")
        val dialog: LoginInfoDialog
        val loginListener: () -> Unit
        val loginText: String
        // Every branch either returns early or assigns dialog, loginListener and loginText exactly
        // once, which lets these vals be declared without values. A signupPathCode of 2 or 3
        // returns with no UI at all.
        when (signupPathCode) {
            "1" -> when (joinPathCode) {
                "1", "2", "3" -> {
                    updateJoinPath("S", "1", uri)
                    return
                }
                "4" -> {
                    // When the paths differ, the confirm button switches the account to the
                    // current sign-up method, and the secondary button logs in with the account's
                    // existing method.
                    dialog = resetResultUIfields(requireContext(), signupPathCode, uri)
                    dialog.setConfirmButton("카카오 로그인으로 변경", TrackSuccessAction(this, uri) as () -> Unit)
                    loginListener = OpenDialogAction(this) as () -> Unit
                    loginText = "Apple로 로그인"
                }
                else -> {
                    dialog = resetResultUIfields(requireContext(), signupPathCode, uri)
                    dialog.setConfirmButton("카카오 로그인으로 변경", TrackFailureAction(this, uri) as () -> Unit)
                    loginListener = FinishResultAction(this) as () -> Unit
                    loginText = "이메일로 로그인"
                }
            }
            "2", "3" -> return
            "4" -> when (joinPathCode) {
                "1" -> {
                    dialog = resetResultUIfields(requireContext(), signupPathCode, uri)
                    dialog.setConfirmButton("Apple 로그인으로 변경", TrackSuccessPathAction(this, uri) as () -> Unit)
                    loginListener = ShowPromptAction(this) as () -> Unit
                    loginText = "카카오로 로그인"
                }
                "2", "3", "4" -> {
                    updateJoinPath("S", "4", uri)
                    return
                }
                else -> {
                    dialog = resetResultUIfields(requireContext(), signupPathCode, uri)
                    dialog.setConfirmButton("Apple 로그인으로 변경", TrackErrorPathAction(this, uri) as () -> Unit)
                    loginListener = FinishWithResultAction(this) as () -> Unit
                    loginText = "이메일로 로그인"
                }
            }
            else -> when (joinPathCode) {
                "1" -> {
                    dialog = resetResultUIfields(requireContext(), signupPathCode, uri)
                    dialog.setConfirmButton("이메일 로그인으로 변경", SignUpCompleteAction(this, uri))
                    loginListener = StartGoogleLoginLambda(this) as () -> Unit
                    loginText = "카카오로 로그인"
                }
                "2" -> {
                    dialog = resetResultUIfields(requireContext(), signupPathCode, uri)
                    dialog.setConfirmButton("이메일 로그인으로 변경", SignUpCompleteAction(this, uri))
                    loginListener = InvokeGoogleLoginLambda(this) as () -> Unit
                    loginText = "Google로 로그인"
                }
                "3" -> {
                    // For an existing path of 3, the confirm slot is a no-op labelled as
                    // cancelling sign-up, and the switch action moves to the secondary slot
                    // instead.
                    val cancelDialog = resetResultUIfields(requireContext(), signupPathCode, uri)
                    cancelDialog.setConfirmButton("가입 취소", EmptyAction.INSTANCE as () -> Unit)
                    cancelDialog.apply {
                        primaryText = "이메일 로그인으로 변경"
                        cancelListener = SignUpCompleteAction(this@JoinFragment, uri)
                    }.show()
                    return
                }
                "4" -> {
                    dialog = resetResultUIfields(requireContext(), signupPathCode, uri)
                    dialog.setConfirmButton("이메일 로그인으로 변경", SignUpCompleteAction(this, uri))
                    loginListener = ShowMessageAction(this) as () -> Unit
                    loginText = "Apple로 로그인"
                }
                else -> {
                    dialog = resetResultUIfields(requireContext(), signupPathCode, uri)
                    dialog.setConfirmButton("탈퇴 후 재가입", OpenWithdrawalIntentAction(this, uri) as () -> Unit)
                    loginListener = FinishResultAction(this) as () -> Unit
                    loginText = "로그인"
                }
            }
        }
        // The secondary button text and listener are applied last, from whichever branch reached
        // this point.
        dialog.apply {
            primaryText = loginText
            cancelListener = loginListener
        }.show()
    }

    /**
     * 기존 계정의 가입 경로를 업데이트하고, 성공하면 안내 메시지를 띄움.
     */
    fun updateJoinPath(mode: String, joinPathCode: String, uri: Uri) {
        // The SNS identity comes from the fragment arguments, while the account and certification
        // data come from the redirect uri.
        val snsId = arguments?.getString("snsId")
        val snsName = arguments?.getString("snsName")
        val snsProfilePhoto = arguments?.getString("snsProfilePhoto")
        val memberNo = uri.getQueryParameter("memberNo")
        // The account's existing path is captured here so onSuccess can choose its message from
        // the pair of old and new paths.
        val currentJoinPathCode = uri.getQueryParameter("joinPathCode")
        val encCertData2 = uri.getQueryParameter("enc_cert_data2")
        val certNumber = uri.getQueryParameter("certNo")
        val nickname = uri.getQueryParameter("nickname")
        val requester = requester()
        val sendData = UpdateJoinPathReqModel()
        requester.applyRequestInfo(sendData)
        sendData.apply {
            this.mode = mode
            this.joinPathCode = joinPathCode
            this.snsId = snsId
            this.snsName = snsName
            this.snsProfilePhoto = snsProfilePhoto
            this.memberNo = memberNo
            enc_cert_data2 = encCertData2
            certNo = certNumber
            this.nickname = nickname
        }
        val json = requester.serializer.toJson(
            sendData,
            UpdateJoinPathAltReqType().type
        )
        val httpCall = requester.api.updateJoinPath(json)
        val context = requireContext()
        // The callback reads binding when the response arrives, so the view must still exist at
        // that point.
        enqueue(httpCall, object : ApiCallback<ResponseNewModel>(context) {
            override fun onFail(call: Call<ResponseNewModel>, response: Response<ResponseNewModel>) {
                super.onFail(call, response)
                // On failure, the HTTP reason phrase from the raw response is shown, not a parsed
                // error body.
                CustomToast(binding.layout, response.raw().message, null).show()
            }

            override fun onSuccess(
                call: Call<ResponseNewModel>,
                response: Response<ResponseNewModel>,
                body: ResponseNewModel?
            ) {
                super.onSuccess(call, response, body)
                // The message depends on the new and old paths. Example: new 4 with old 2 gives
                // the plain update text, old 4 gives the info-update text, and any other old value
                // gives the switched-to text. Each toast carries a follow-up action built from the
                // SNS values. Any new path other than 1 or 4 shows nothing.
                val toast = when (joinPathCode) {
                    "1" -> when (currentJoinPathCode) {
                        "1" -> CustomToast(
                            binding.layout,
                            "${nickname}님, 반갑습니다.\n카카오 로그인 정보 업데이트 성공!",
                            ProcessRequestLambdaA(this@JoinFragment, joinPathCode, snsId, snsName, snsProfilePhoto) as () -> Unit
                        )
                        "2", "3" -> CustomToast(
                            binding.layout,
                            "${nickname}님, 반갑습니다.\n카카오 로그인 업데이트 성공!",
                            ProcessRequestLambdaB(this@JoinFragment, joinPathCode, snsId, snsName, snsProfilePhoto) as () -> Unit
                        )
                        else -> CustomToast(
                            binding.layout,
                            "${nickname}님, 반갑습니다.\n카카오 로그인으로 업데이트 성공!",
                            ProcessRequestLambdaC(this@JoinFragment, joinPathCode, snsId, snsName, snsProfilePhoto) as () -> Unit
                        )
                    }
                    "4" -> when (currentJoinPathCode) {
                        "2", "3" -> CustomToast(
                            binding.layout,
                            "${nickname}님, 반갑습니다.\n애플 로그인 업데이트 성공!",
                            ProcessRequestLambdaD(this@JoinFragment, joinPathCode, snsId, snsName, snsProfilePhoto) as () -> Unit
                        )
                        "4" -> CustomToast(
                            binding.layout,
                            "${nickname}님, 반갑습니다.\n애플 로그인 정보 업데이트 성공!",
                            ProcessRequestLambdaE(this@JoinFragment, joinPathCode, snsId, snsName, snsProfilePhoto) as () -> Unit
                        )
                        else -> CustomToast(
                            binding.layout,
                            "${nickname}님, 반갑습니다.\n애플 로그인으로 업데이트 성공!",
                            ProcessRequestLambdaF(this@JoinFragment, joinPathCode, snsId, snsName, snsProfilePhoto) as () -> Unit
                        )
                    }
                    else -> return
                }
                toast.show()
            }
        })
    }

    /**
     * Filters navigation for the form and its popups: only the result redirect is consumed, and
     * every other URL loads normally because false is returned.
     */
    inner class WebClient : WebViewClient() {

        /**
         * 가입 폼의 결과 페이지로 이동하면 joinStatus에 따라 처리하고 true를 반환.
         */
        fun handleUri(uri: Uri): Boolean {
            // Path and host must both match. For example, /user/join/appformRe on a different host
            // loads as a normal page; the scheme and query are not checked here.
            if (uri.path != "/user/join/appformRe" || !isJoinFormHost(uri)) return false
            for (name in uri.queryParameterNames) {
                Log.e("TEST", name)
            }
            // signupPathCode comes from the fragment arguments, not from the uri.
            val signupPathCode = arguments?.getString("signupPathCode")
            // An unknown or missing joinStatus still reaches the final return true, so the
            // redirect is swallowed and nothing is shown.
            when (uri.getQueryParameter("joinStatus")) {
                "restrict" -> {
                    RestrictActivity.start(
                        requireContext(),
                        uri.getQueryParameter("restrictDate"),
                        uri.getQueryParameter("restrictReason"),
                        uri.getQueryParameter("restrictCode"),
                        uri.getQueryParameter("clearDate")
                    )
                    // The host activity closes after the restriction screen starts, so the user
                    // cannot go back to the form.
                    activity?.finish()
                }
                "dup" -> showDuplicateDialog(signupPathCode, uri)
                "new" -> when (signupPathCode) {
                    "1", "2", "3", "4" -> {
                        // For codes 1 to 4, the next step is a SignUpFragment built from the host
                        // intent's SNS extras and the redirect's certification values. Some keys
                        // are renamed on the way: enc_cert_data2 becomes encCerData2, realName
                        // becomes snsName and authPhoneNo becomes authPhoneNumber.
                        val signUpActivity = requireContext() as SignUpActivity
                        val locServiceYn = arguments?.getString("locServiceYn")
                        // The consent flag is read under benefitReceive_yn but passed on as
                        // benefitReceiveYn.
                        val benefitReceiveYn = arguments?.getString("benefitReceive_yn")
                        val nextFragment = SignUpFragment()
                        val extras = Bundle()
                        extras.putString("signupPathCode", signupPathCode)
                        extras.putString("snsId", signUpActivity.intent.getStringExtra("snsId"))
                        extras.putString("snsProfilePhoto", signUpActivity.intent.getStringExtra("snsPhotoUri"))
                        extras.putString("encCerData2", uri.getQueryParameter("enc_cert_data2"))
                        extras.putString("certNo", uri.getQueryParameter("certNo"))
                        extras.putString("snsName", uri.getQueryParameter("realName"))
                        extras.putString("ordrIdxx", uri.getQueryParameter("ordrIdxx"))
                        extras.putString("authPhoneNumber", uri.getQueryParameter("authPhoneNo"))
                        extras.putString("recommendVisibleYn", uri.getQueryParameter("recommendVisibleYn"))
                        extras.putString("locServiceYn", locServiceYn)
                        extras.putString("benefitReceiveYn", benefitReceiveYn)
                        nextFragment.arguments = extras
                        signUpActivity.replaceFragment(nextFragment)
                    }
                    else -> {
                        // Any other code, null included, hands the whole redirect uri to
                        // continueSignUp with the two consent flags.
                        val signUpActivity = requireContext() as SignUpActivity
                        val locServiceYn = arguments?.getString("locServiceYn")
                        val benefitReceiveYn = arguments?.getString("benefitReceive_yn")
                        signUpActivity.continueSignUp(uri, locServiceYn, benefitReceiveYn)
                    }
                }
                "dup_c" -> {
                    // Used when the person has an account under another phone number. The positive
                    // button updates that account's phone through updateAuthPhoneNo. The negative
                    // button opens the support page and reloads the form, so the WebView leaves
                    // the result page.
                    val dialog = ConfirmDialog(requireContext())
                    dialog.title = "혹시 폰번호가 바뀌셨나요?"
                    dialog.message = "다른 폰번호로 기존에 가입한 계정이 존재합니다. 폰번호가 변경된 거라면 폰번호 업데이트를 해주세요."
                    dialog.subMessage = "만약 본인이 아니라면 문의하기에 해당 내용을 남겨 주세요. 확인 후 회신을 드리겠습니다."
                    dialog.positiveText = "폰번호 업데이트 후 계정 확인"
                    dialog.positiveDescription = null
                    dialog.positiveListener = { updateAuthPhoneNo(signupPathCode, uri) }
                    dialog.setNegativeButton("문의하기", onClick = {
                        val intent = Intent(requireContext(), LoginWebViewActivity::class.java)
                        intent.putExtra("navigation", true)
                        intent.putExtra("title", "비회원용 고객센터")
                        intent.putExtra("url", "https://help.service.example/?link=7674rkop")
                        startActivity(intent)
                        (binding.tag as WebView).loadUrl("https://mapp.service.example/user/join/appform")
                    })
                    dialog.show()
                }
                "dup_p" -> {
                    // Used when the phone number belongs to someone else's account, so contacting
                    // support is the only choice. Both that button and the close button reload the
                    // form.
                    val dialog = ConfirmDialog(requireContext())
                    dialog.title = "폰번호 확인이 필요해요!"
                    dialog.message = "동일한 폰번호로 이미 가입한 다른 분의 계정이 존재합니다."
                    dialog.subMessage = "문의하기에 해당 내용을 남겨 주시면, 확인 후 회신을 드리겠습니다."
                    dialog.positiveText = "문의하기"
                    dialog.positiveDescription = null
                    dialog.positiveListener = {
                        val intent = Intent(requireContext(), LoginWebViewActivity::class.java)
                        intent.putExtra("navigation", true)
                        intent.putExtra("title", "비회원용 고객센터")
                        intent.putExtra("url", "https://help.service.example/?link=7674rkop")
                        startActivity(intent)
                        (binding.tag as WebView).loadUrl("https://mapp.service.example/user/join/appform")
                    }
                    dialog.closeButtonVisible = true
                    dialog.closeListener = {
                        (binding.tag as WebView).loadUrl("https://mapp.service.example/user/join/appform")
                    }
                    dialog.show()
                }
            }
            return true
        }

        private fun isJoinFormHost(uri: Uri): Boolean {
            // Falls back to the same default address that onViewCreated loads, so redirects are
            // matched against the host that was actually opened.
            val formUrl = arguments?.getString("url") ?: "https://mapp.service.example/user/join/appform"
            val formHost = Uri.parse(formUrl).host ?: return false
            // The comparison ignores case, and a form URL without a host rejects every redirect.
            return formHost.equals(uri.host, ignoreCase = true)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request returns false, so WebView loads the page normally.
            val url = request?.url ?: return false
            return handleUri(url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, uri: String?): Boolean {
            // The older string-based overload is routed to the same handler.
            return handleUri(Uri.parse(uri))
        }
    }

    /**
     * 가입 정보 다이얼로그를 만들고 URI의 닉네임, 가입일, 가입 경로, 이메일을 채움.
     */
    fun resetResultUIfields(context: Context, signupPathCode: String?, query: Uri): LoginInfoDialog {
        // Only builds and fills the dialog; callers add the buttons and show it. Any parameter
        // missing from the query becomes a null field.
        val nickname = query.getQueryParameter("nickname")
        val joinMethod = query.getQueryParameter("joinPathCode")
        val joinedDate = query.getQueryParameter("joinDateStr")
        val emailValue = query.getQueryParameter("email")
        val result = LoginInfoDialog(context, signupPathCode)
        result.apply {
            title = nickname
            joinDate = joinedDate
            this.joinMethod = joinMethod
            email = emailValue
        }
        return result
    }

    companion object {

        /**
         * 카카오, 구글, 애플 등 각 로그인 방식별 로그인 프로세스 시작.
         */
        @JvmStatic
        fun startSocialLogin(
            parentHost: JoinFragment,
            joinMethodCode: String,
            snsToken: String?,
            snsName: String?,
            code: String?
        ) {
            // loginBySns builds the call from the method code and SNS token. The fragment supplies
            // the context, application, launcher, layout and Google helper, so it must be attached
            // and have its view created.
            val httpCall = parentHost.requester().loginBySns(joinMethodCode, snsToken)
            val app = parentHost.requireActivity().application as BaseApplication
            val cb = LoginApiCallback(
                parentHost.requireContext(),
                app,
                LoginTokensLambda(parentHost) as (String, String, String, String) -> Unit,
                joinMethodCode,
                parentHost.resultLauncher,
                RegisterPathLambda(parentHost) as (String, String, String, String) -> Unit,
                parentHost.binding.layout,
                parentHost.googleLoginUtil,
                snsToken,
                snsName,
                code
            )
            // The request is sent through the fragment's own enqueue with a LoginApiCallback
            // built from the fragment's launcher, layout and Google helper.
            parentHost.enqueue(httpCall as Call<Any?>, cb as ApiCallback<Any?>)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and attachToRoot false; the caller attaches the returned root.
        val view = inflater.inflate(R.layout.fragment_auth, null, false)
        val layout = view as ConstraintLayout
        // Fails early, naming the resource, when the layout has no web_view child.
        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.web_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.web_view)
            )
        binding = ToggleViewHolder(layout, layout, webView, 1)
        // The same root is also stored in the rootView property.
        return binding.layout.also { rootView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.tag as WebView).apply {
            // The main form WebView gets the same clients, bridge name and settings as the popups.
            webViewClient = WebClient()
            webChromeClient = ChromeClient()
            addJavascriptInterface(JsBridge(binding.tag as WebView), "android")
            settings.apply {
                domStorageEnabled = true
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                useWideViewPort = true
                loadWithOverviewMode = true
                allowContentAccess = true
                setSupportMultipleWindows(true)
            }
            // The url argument replaces the default form address when present.
            arguments?.getString("url")?.let { url ->
                loadUrl(url)
            } ?: loadUrl("https://mapp.service.example/user/join/appform")
        }
    }

    fun handleActivityResult(result: ActivityResult) {
        // RESULT_OK passes the result and its data to the host activity and closes it. Result code
        // 100 carries a uri extra that resumes sign-up. Every other code is ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            activity?.setResult(result.resultCode, result.data)
            activity?.finish()
        } else if (result.resultCode == 100) {
            val data = result.data
            // The typed getParcelableExtra overload exists from API 33 on, and the untyped one is
            // deprecated there.
            val uri = if (Build.VERSION.SDK_INT < 33) {
                data?.getParcelableExtra<Uri>("uri")
            } else {
                data?.getParcelableExtra("uri", Uri::class.java)
            }
            if (uri != null) {
                // The cast throws if the fragment is detached or hosted by any other activity.
                val signUpActivity = activity as SignUpActivity
                val locServiceYn = arguments?.getString("locServiceYn")
                val benefitReceive_yn = arguments?.getString("benefitReceive_yn")
                signUpActivity.continueSignUp(uri, locServiceYn, benefitReceive_yn)
            }
        }
    }
}
