/*
 * Finds a member's ID in two phases. The next button and the name and phone fields feed
 * updateNextButton, which picks its rule by smsSent. A text request goes through sendSmsCode, and
 * SendSmsCallback handles the reply. On success it sets smsSent, locks the name and phone fields,
 * shows the code input and starts countdownTimer with CountdownTask, while updateCountdownText
 * renders countdownMillis. On an error it shows a message or, for a join-path error, starts the
 * matching SNS sign-in. onDestroyView stops the timer.
 */
package app.findpassword

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.commit
import app.network.ApiCallback
import app.tabs3.BaseFragment
import app.databinding.AuthCodeBindingBase
import app.dialog.JoinPathDialog
import app.dialog.MessageDialog
import app.login.AppleSignIn
import app.login.GoogleSignInHelper
import app.login.KakaoLogin
import app.login.LoginApiCallback
import app.login.LoginUtil
import com.gallario.dailycafe.R
import com.gallario.dailycafe.base.BaseApplication
import com.gallario.dailycafe.model.SendSmsResModel
import retrofit2.Call
import retrofit2.Response
import java.util.Timer

/**
 * Two-phase find-ID screen. Until smsSent is true, the next button asks for a text-message code.
 * After that, it checks the code and shows the account found (EmailFindHandler).
 */
class FindIdFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, and read later by SendSmsCallback when a reply arrives, so reading
     * it before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AuthCodeBindingBase
    /**
     * Set true only by SendSmsCallback.onSuccess and never set back to false here, so after one
     * successful send the button always uses the code-length rule.
     */
    @JvmField var smsSent = false
    /**
     * Non-null only while a countdown runs, and cancelled and cleared in onDestroyView.
     */
    @JvmField var countdownTimer: Timer? = null
    /**
     * 2 * 60 * 1000 = 120000 ms, which updateCountdownText shows as 02:00.
     */
    @JvmField var countdownMillis = 2 * 60 * 1000L // 2분
    /**
     * Wall-clock milliseconds of the last successful send, and 0 until one succeeds.
     */
    @JvmField var lastSendTime: Long = 0L
    /**
     * Read by requestFindId and passed to LoginApiCallback, so it must be assigned before that
     * call or access throws.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Used by requestFindId and by the join-path Google branch, so it must be assigned before
     * either runs.
     */
    lateinit var googleLoginUtil: GoogleSignInHelper

    companion object {
        const val DEFAULT_VALUE = 0

        /** Logs in with the SNS account the member joined with; the session goes up to the login screen. */
        @JvmStatic
        fun requestFindId(fragment: FindIdFragment, snsType: String, snsId: String?, snsName: String?, snsPhoto: String?) {
            // snsId is passed as is, even when null.
            val call = fragment.requester().loginBySns(snsType, snsId)
            val application = fragment.requireActivity().application as BaseApplication
            // The handler objects and the callback are cast to the function and callback types
            // LoginApiCallback and enqueue take, and generic parameters of such casts are not
            // checked at runtime.
            @Suppress("UNCHECKED_CAST")
            fragment.enqueue(call, LoginApiCallback(fragment.requireContext(), application,
                LoginSuccessHandler2(fragment) as (String, String, String, String) -> Unit, snsType, fragment.resultLauncher,
                LoginCallbackHandler(fragment) as (String, String, String, String) -> Unit, fragment.binding.root,
                fragment.googleLoginUtil, snsId, snsName, snsPhoto) as ApiCallback<com.gallario.dailycafe.model.LoginResModel<com.gallario.dailycafe.model.LoginModel>>)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view itself.
        binding = AuthCodeBindingBase.inflate(
            inflater,
            container, false
        )
        rootView = binding.root
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The name field takes plain text, and the phone field uses the phone keypad.
        binding.nickNameForm.form.editText.inputType = InputType.TYPE_CLASS_TEXT
        binding.emailPhoneForm.form.editText.inputType = InputType.TYPE_CLASS_PHONE


        // The second lambda re-runs updateNextButton on every edit, so the button state follows
        // the field contents as they change.
        LoginUtil.`bindField$default`(binding.nickNameForm.form, 0, false, false,
            { _, _, _ -> null },
            { _, _ -> updateNextButton(); null }, 14)

        LoginUtil.`bindField$default`(binding.emailPhoneForm.form, 0, false, false,
            { _, _, _ -> null },
            { _, _ -> updateNextButton(); null }, 14)

        // The code field is wired the same way, so typing the fourth digit can enable the button
        // once smsSent is true.
        LoginUtil.bindFieldWatchers(
            binding.authNoEt,
            binding.authEtLayout,
            binding.delBtn,
            { _, _ -> null },
            { updateNextButton(); null }
        )




        binding.resendBtn.setOnClickListener(ClickDispatcher(this, 1))



        val csBtn = binding.csBtn
        val text = csBtn.text
        // An UnderlineSpan from 0 to the length covers the whole label, and an empty label gets a
        // zero-length span.
        val spannable = SpannableString(text)
        spannable.setSpan(
            UnderlineSpan(),
            0,
            spannable.length,
            0
        )
        csBtn.text = spannable


        csBtn.setOnClickListener(NavigationClickDispatcher(this, 1))


        binding.confirmBtn.setOnClickListener(app.ui.listeners.ClickDispatcher(this, 29))



    }


    /**
     * Before a send, both fields must be non-empty and the phone must hold at least 10 characters,
     * so 9 characters keeps the button disabled. After a send, the auth code needs at least 4
     * characters.
     */
    private fun updateNextButton() {


        // For example, with smsSent true, a code of "123" leaves the button disabled and "1234"
        // enables it.
        binding.confirmBtn.apply {
            isEnabled = if(!smsSent) binding.nickNameForm.form.editText.text.toString().isNotEmpty() && binding.emailPhoneForm.form.editText.text.toString().isNotEmpty() && binding.emailPhoneForm.form.editText.text.toString().length >= 10
            else binding.authNoEt.text.toString().isNotEmpty() && binding.authNoEt.text.toString().length >= 4
        }

    }



    override fun onDestroyView() {
        super.onDestroyView()

        // Cancelling stops further CountdownTask runs after the view is gone. Zeroing
        // countdownMillis makes any later updateCountdownText show 00:00.
        countdownTimer?.cancel()
        countdownTimer = null
        countdownMillis = 0L
    }


    /**
     * The phone is sent before the name. The reply is handled only by SendSmsCallback.
     */
    fun sendSmsCode(phone: String, name: String) {
        enqueue(
            requester().sendSms(phone, name), SendSmsCallback(this,
                requireContext()
            )
        )

    }

    fun updateCountdownText() {
        // For example, 95000 ms is 95 s, giving 1 minute and 35 seconds, shown as "01:35".
        val minutes = (countdownMillis / 1000) / 60
        val seconds = (countdownMillis / 1000) % 60
        binding.authTimerTv.text = String.format("%02d:%02d", minutes, seconds)
    }


    /**
     * Keeps a reference to the fragment so it can change its state and views when the reply
     * arrives.
     */
    class SendSmsCallback(private val fragment: FindIdFragment, context: Context) :
        ApiCallback<SendSmsResModel?>(context) {
        override fun onError(
            call: Call<SendSmsResModel?>,
            response: Response<SendSmsResModel?>
        ) {
            super.onError(call, response)
            // Runs after the base handling. A reply without a body shows no dialog here.
            val body = response.body() ?: return

            // ERR_1006 and ERR_1009 say no member matches the input. ERR_1007 says the account is
            // restricted. ERR_1116 starts a join-path sign-in, and any other code shows the
            // server's msg.
            when (body.resultCode) {
                "ERR_1006", "ERR_1009" -> {
                    MessageDialog(
                        fragment.requireContext(),
                        "입력한 정보와 일치하는 회원이 없습니다. 가입시 등록한 회원정보가 맞는지 다시 확인해 주세요.",
                    ).show()
                }

                "ERR_1007" -> {
                    // 서비스 운영정책 위반
                    MessageDialog(
                        fragment.requireContext(),
                        "서비스 운영정책 위반으로 이용이 제한된 계정입니다. 궁금하신 사항은 문의하기를 이용해 주세요.",
                    ).show()
                }

                "ERR_1116" -> {
                    // 가입 경로 관련 에러
                    val joinPathCode = body.errorDetail.joinPathCode

                    // The lambda acts only on codes "1" to "4". Any other joinPathCode does
                    // nothing when the dialog action fires.
                    JoinPathDialog(fragment.requireContext(), joinPathCode){
                        when (joinPathCode) {
                            "1" -> { // 카카오
                                KakaoLogin(fragment.requireContext(), LoginResultListener(fragment)).signIn()
                            }

                            "2" -> { // 구글
                                fragment.googleLoginUtil.listener = NaverLoginResultListener(fragment)
                                fragment.googleLoginUtil.signIn()
                            }

                            "3" -> { // Activity finish
                                // Code "3" closes the whole hosting activity instead of starting a
                                // sign-in.
                                fragment.requireActivity().finish()
                            }

                            "4" -> { // 애플
                                AppleSignIn(fragment.requireContext(), KakaoLoginResultListener(fragment)).signIn()
                            }
                        }
                    }.show()
                }


                else -> {
                    // 그 외 에러
                    MessageDialog(
                        fragment.requireContext(),
                        body.msg
                    ).show()
                }
            }
        }



        override fun onSuccess(
            call: Call<SendSmsResModel?>,
            response: Response<SendSmsResModel?>,
            model: SendSmsResModel?
        ) {
            super.onSuccess(call, response, model)

            MessageDialog(
                fragment.requireContext(),
                "인증번호가 문자로 발송되었습니다.\n2분안에 인증번호를 입력해 주세요.",
            ).show()

            // From here on, updateNextButton checks the code field instead of the name and phone
            // fields.
            fragment.smsSent = true

            fragment.binding.apply {
                confirmBtn.text = "확인"
                // Stays disabled until the code field holds at least 4 characters.
                confirmBtn.isEnabled = false
                authNoLayout.visibility = View.VISIBLE


                nickNameForm.form.root.setBackgroundResource(R.drawable.find_email_ed_bg)
                nickNameForm.form.editText.setTextColor(Color.parseColor("#90929D"))
                // Converts 12 dp to pixels for the display, so a density of 3 gives 36 px of left
                // padding.
                nickNameForm.form.editText.setPadding(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, fragment.requireContext().resources.displayMetrics).toInt(), 0, 0, 0)
                // Disabling both fields keeps the name and phone from changing after the code has
                // been sent for them.
                nickNameForm.form.editText.isEnabled = false

                emailPhoneForm.form.root.setBackgroundResource(R.drawable.find_email_ed_bg)
                emailPhoneForm.form.editText.setTextColor(Color.parseColor("#90929D"))
                emailPhoneForm.form.editText.setPadding(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, fragment.requireContext().resources.displayMetrics).toInt(), 0, 0, 0)
                emailPhoneForm.form.editText.isEnabled = false


            }

            fragment.apply {
                // The send time is recorded before the timer starts, with a delay of 0 so
                // CountdownTask first runs at once on Timer's own background thread.
                lastSendTime = System.currentTimeMillis()
                countdownTimer = Timer().apply {
                    schedule(CountdownTask(fragment), 0, 1)
                }
            }
        }
    }


}
