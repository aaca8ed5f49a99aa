/*
 * Runs a password-lookup screen in two stages: the user first fills a text field and a phone
 * field, then requestSmsCode asks the server for an SMS code and, on success, locks those fields
 * and switches to code entry. The flag codeSent decides which stage updateNextButtonState checks,
 * and every field watcher calls it so the confirm button follows the input. A successful send
 * starts a background timer that recomputes remainingMillis from sentTimeMillis and posts
 * updateCountdownText to the UI thread. Server error codes become dialogs, and one of them offers
 * a sign-in with the provider the member joined with. onDestroyView cancels the timer.
 */
package app.findpassword

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import app.tabs3.BaseFragment
import app.databinding.AuthCodeFormBase
import app.dialog.JoinPathDialog
import app.dialog.MessageDialog
import app.login.AppleSignIn
import app.login.GoogleSignInHelper
import app.login.KakaoLogin
import app.login.LoginApiCallback
import app.login.LoginUtil
import com.gallario.dailycafe.model.LoginModel
import com.gallario.dailycafe.model.LoginResModel
import app.network.ApiCallback
import com.gallario.dailycafe.R
import com.gallario.dailycafe.base.BaseApplication
import com.gallario.dailycafe.login.view.LoginWebViewActivity
import com.gallario.dailycafe.model.SendSmsResModel
import retrofit2.Call
import retrofit2.Response
import java.util.Timer
import kotlin.concurrent.timer

class FindPasswordFragment : BaseFragment(){

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view is created.
     */
    lateinit var binding : AuthCodeFormBase
    /**
     * Never assigned here, yet performFindPw reads it, so it must be set before that runs or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var resultLauncher : ActivityResultLauncher<Intent>
    /**
     * Read by performFindPw and by the join-path "2" branch, so the same assignment rule applies
     * as for resultLauncher.
     */
    lateinit var googleLoginUtil : GoogleSignInHelper
    /**
     * Null until the first successful send, and set back to null in onDestroyView.
     */
    @JvmField var timer: Timer? = null
    /**
     * 120000 ms is the two-minute window; each tick recomputes it from the clock rather than
     * counting down.
     */
    @JvmField var remainingMillis = 120000L
    @JvmField var sentTimeMillis = 0L
    /**
     * Set to true only in requestSmsCode's success path and never reset here; it switches the
     * button from the form rule to the code rule.
     */
    @JvmField var codeSent = false

    companion object {
        /** Read by the merged click dispatchers before they touch the fragment. */
        const val DEFAULT_REQUEST_CODE = 0

        /** Logs in with the SNS account the member joined with; the session goes up to the login screen. */
        @JvmStatic
        fun submitFindRequest(fragment: FindPasswordFragment, pathCode: String, id: String?, name: String?, code: String?) = fragment.performFindPw(pathCode, id, name, code)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with no parent and not attached; the container is left for the
        // fragment manager to attach, and rootView keeps the same root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_find_pw, null, false)
        rootView = binding.root
        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nickNameForm.form.editText.inputType = InputType.TYPE_CLASS_TEXT
        binding.emailPhoneForm.form.editText.inputType = InputType.TYPE_CLASS_PHONE

        // 이메일/코드 입력 → 버튼 활성화 갱신
        LoginUtil.`bindField$default`(binding.nickNameForm.form, 0, false, false,
            { _, _, _ -> null },
            { _, _ -> updateNextButtonState(); null }, 14
        )
        // As with the first field, the second lambda re-evaluates the confirm button on every
        // change.
        LoginUtil.`bindField$default`(binding.emailPhoneForm.form, 0, false, false,
            { _, _, _ -> null },
            { _, _ -> updateNextButtonState(); null }, 14
        )

        // OTP 영역 변화 → 버튼 활성화 갱신
        LoginUtil.bindFieldWatchers(binding.authNoEt,
            binding.authEtLayout,
            binding.delBtn,
            { _, _ -> null },
            { updateNextButtonState(); null }
        )


        // 인증번호 전송 버튼
        binding.resendBtn.setOnClickListener(ViewClickDispatcher(this, 0))


        // This assignment replaces any paint flags the button already had with the underline flag
        // alone.
        binding.csBtn.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.csBtn.setOnClickListener {
            displayHelpDlg()
        }

        // 다음(본인 인증)
        binding.confirmBtn.setOnClickListener(ClickDispatcher(this, 2))
    }

    /**
     * The help pages, as the ID tab's help link (NavigationClickDispatcher kind 1) opens them: a
     * logged-in member's question page, or the non-member help centre with its title.
     */
    fun displayHelpDlg() {
        val intent = Intent(requireContext(), LoginWebViewActivity::class.java)
        // A loginState extra on the host activity's intent picks the member page; without it, or
        // when it is false, the non-member page opens with the navigation and title extras.
        if (activity?.intent?.getBooleanExtra("loginState", false) == true) {
            intent.putExtra("url", "https://mapp.service.example/setting/service/qna")
        } else {
            intent.putExtra("navigation", true)
            intent.putExtra("title", "비회원용 고객센터")
            intent.putExtra("url", "https://cs.service.example/?link=7674rkop")
        }
        startActivity(intent)
    }

    /**
     * Sends the phone and id to the server; the callback either shows a dialog for the error or
     * moves the screen into code-entry mode.
     */
    fun requestSmsCode(phone: String, id: String) =
        enqueue(
            requester().sendSms(phone, id), object : ApiCallback<SendSmsResModel>(requireContext()) {
                override fun onError(call: Call<SendSmsResModel>, response: Response<SendSmsResModel>){
                    super.onError(call, response)
                    // With no body, nothing beyond super.onError happens and no dialog is shown.
                    response.body()?.let {
                        val dialog = when (it.resultCode) {
                            "ERR_1116" -> {
                                // This code picks the provider to sign in with; "3" closes the
                                // activity, and any value other than the four listed does nothing.
                                val joinPathCode = it.errorDetail.joinPathCode
                                JoinPathDialog(requireContext(), joinPathCode) {
                                    when (joinPathCode) {
                                        "1" -> KakaoLogin(requireContext(), ProviderOneLoginListener(this@FindPasswordFragment)).signIn()
                                        "2" -> {
                                            // The listener is set before signIn so that the result
                                            // reaches this fragment's handler.
                                            googleLoginUtil.listener = ProviderTwoLoginListener(this@FindPasswordFragment)
                                            googleLoginUtil.signIn()
                                        }
                                        "3" -> requireActivity().finish()
                                        "4" -> AppleSignIn(requireContext(), ProviderFourLoginListener(this@FindPasswordFragment)).signIn()
                                    }
                                }
                            }
                            "ERR_1006" -> {
                                // ERR_1006 and ERR_1009 show the same no-matching-member message.
                                MessageDialog(requireContext(), "입력한 정보와 일치하는 회원이 없습니다. 가입시 등록한 회원정보가 맞는지 다시 확인해 주세요.")
                            }
                            "ERR_1007" -> {
                                MessageDialog(requireContext(), "서비스 운영정책 위반으로 이용이 제한된 계정입니다. 궁금하신 사항은 문의하기를 이용해 주세요.")
                            }
                            "ERR_1009" -> {
                                MessageDialog(requireContext(), "입력한 정보와 일치하는 회원이 없습니다. 가입시 등록한 회원정보가 맞는지 다시 확인해 주세요.")
                            }
                            else -> MessageDialog(requireContext(), it.msg)
                        }
                        // Exactly one dialog is built per error body and shown here.
                        dialog.show()
                    }
                }

                override fun onSuccess(call: Call<SendSmsResModel>, response: Response<SendSmsResModel>, model: SendSmsResModel?) {
                    super.onSuccess(call, response, model)
                    MessageDialog(requireContext(), "인증번호가 문자로 발송되었습니다.\n2분안에 인증번호를 입력해 주세요.").show()
                    codeSent = true

                    // 버튼 텍스트 변경
                    binding.confirmBtn.text = "확인"

                    // 버튼 비활성화 (OTP 길이 충족 시 활성화)
                    binding.confirmBtn.isEnabled = false

                    // 안내 문구 표시
                    binding.authNoLayout.visibility = View.VISIBLE

                    // 입력 필드 비활성화
                    binding.nickNameForm.form.root.setBackgroundResource(R.drawable.find_email_ed_bg)
                    // The two fields are greyed and disabled so the values already sent cannot
                    // change while a code is pending.
                    binding.nickNameForm.form.editText.setTextColor(Color.parseColor("#90929D"))
                    binding.nickNameForm.form.editText.isEnabled = false
                    binding.emailPhoneForm.form.root.setBackgroundResource(R.drawable.find_email_ed_bg)
                    binding.emailPhoneForm.form.editText.setTextColor(Color.parseColor("#90929D"))
                    binding.emailPhoneForm.form.editText.isEnabled = false

                    // 타이머 시작 (기본 2분)
                    sentTimeMillis = System.currentTimeMillis()
                    // kotlin.concurrent.timer runs this block on its own background thread every
                    // millisecond, which is why UI work is posted back.
                    val newTimer = timer(initialDelay = 0L, period = 1L) {
                        // Deriving the value from elapsed wall time keeps it right even if ticks
                        // run late; 30,500 ms after the send it is 89,500.
                        remainingMillis = 120000L - (System.currentTimeMillis() - sentTimeMillis)
                        if (remainingMillis <= 0L) {
                            remainingMillis = 0L
                            // Inside the block, cancel() stops this task; the tick still posts
                            // once more, so the display ends at 00:00.
                            cancel()
                        }
                        // Once the fragment is detached, activity is null and the update is
                        // skipped.
                        activity?.runOnUiThread { updateCountdownText() }
                    }
                    // Kept so that onDestroyView can cancel it.
                    timer = newTimer
                }
            }
        )


    /**
     * Only pathCode and id go into the loginBySns request; name and code are passed to
     * LoginApiCallback along with the handlers and launcher, and that callback decides what
     * follows.
     */
    fun performFindPw(pathCode: String, id: String?, name: String?, code: String?){
        val call = requester().loginBySns(pathCode, id)
        val application = requireActivity().application as BaseApplication
        @Suppress("UNCHECKED_CAST")
        enqueue(
            call,
            LoginApiCallback(
                requireContext(),
                application,
                LoginSuccessHandler(this) as (String, String, String, String) -> Unit,
                pathCode,
                resultLauncher,
                SocialLoginHandler(this) as (String, String, String, String) -> Unit,
                binding.root,
                googleLoginUtil,
                id,
                name,
                code
            ) as ApiCallback<LoginResModel<LoginModel>>
        )
    }


    /**
     * Integer division truncates, so 89,500 ms shows "01:29", and anything under 1000 ms already
     * shows "00:00".
     */
    fun updateCountdownText() {
        val minutes = (remainingMillis / 1000) / 60
        val seconds = (remainingMillis / 1000) % 60
        binding.authTimerTv.text = String.format("%02d:%02d", minutes, seconds)
    }

    private fun updateNextButtonState() {
        // Before a code is sent, both form fields must be filled and the phone text must have at
        // least 10 characters; after sending, the code field must have at least 4.
        binding.confirmBtn.isEnabled = if (!codeSent) {
            val emailIn = binding.nickNameForm.form.editText.text.toString().isNotEmpty()
            val eidIn   = binding.emailPhoneForm.form.editText.text.toString().isNotEmpty()
            // A length of 10 or more already implies non-empty, so eidIn adds no further
            // condition.
            val eidResult = binding.emailPhoneForm.form.editText.text.toString().length >= 10 //eid 자릿수
            emailIn and eidIn and eidResult
        } else {
            val otpIn = binding.authNoEt.text.toString().isNotEmpty()
            val otpResult = binding.authNoEt.text.toString().length >= 4      // 인증번호 자릿수
            otpIn and otpResult
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops ticks from touching the binding after the view is gone.
        timer?.cancel()
        timer = null
        remainingMillis = 0L
    }


    /**
     * Forwards a child activity's result: on RESULT_OK or 102, the host activity takes the same
     * code and data and finishes; any other code is ignored.
     */
    class ActivityResultHandler(private val fragment: FindPasswordFragment) :
        (Int, Intent?) -> Unit {
        override fun invoke(p1: Int, p2: Intent?) {
            if (p1 == Activity.RESULT_OK || p1 == 102) {
                fragment.requireActivity().setResult(p1, p2)
                fragment.requireActivity().finish()
            }
        }
    }

}
