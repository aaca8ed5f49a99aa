/*
 * Runs a two-step email check inside a sign-up flow. While the email field is edited its text is
 * checked against a pattern, and a well-formed address is sent to the server's account check,
 * whose reply goes to EmailCheckCallback. The next button first asks the server to mail a code
 * through sendAuthEmail; on success, switchAuthMode(true, …) shows the code field and starts a
 * three-minute countdown. In that step the same button compares the typed code with the one the
 * server returned, and on a match it builds arguments from the "uri" argument and replaces this
 * screen with SignUpFragment. The timer and the layout listener set up here are released in
 * onDestroyView.
 */
package app.signup

import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.tabs3.BaseFragment
import app.contacts.Utils2
import app.databinding.EditTextAuthBaseBinding
import app.dialog.MessageDialog
import app.login.BulletIndentSpan
import app.login.listeners.BottomAreaLayoutListener
import app.network.ApiCallback
import com.gallario.dailycafe.R
import com.gallario.dailycafe.login.view.signup.SignUpActivity
import com.gallario.dailycafe.model.ResponseNewModel
import com.gallario.dailycafe.model.SendAuthEmailResModel
import java.util.Locale
import java.util.Timer
import java.util.regex.Pattern
import kotlin.concurrent.timer
import retrofit2.Call
import retrofit2.Response

class EmailAuthFragment : BaseFragment() {

    companion object {
        const val defaultIndex = 0
        const val defaultFlag = 0

        /** The email step's button (ActivityClickDispatcher kind 3): get the code, or check it once it is typed. */
        @JvmStatic
        fun handleButtonClick(fragment: EmailAuthFragment) {
            // Goes through the listener installed in onViewCreated, so it behaves exactly like a
            // tap and reads isAuthCodeStep; it needs binding to have been set by onCreateView.
            fragment.binding.nextBtn.performClick()
        }
    }

    /**
     * Assigned in onCreateView and used by every method below, including the timer's UI callback.
     */
    lateinit var binding: EditTextAuthBaseBinding

    /**
     * Only ever set to false in this file; as a public field, other code can set it, and
     * updateConfirmButton copies it onto the next button.
     */
    @JvmField var emailValid = false

    /**
     * Holds the background thread started by kotlin.concurrent.timer in switchAuthMode; it is
     * cancelled before any new countdown and in onDestroyView.
     */
    @JvmField var countdownTimer: Timer? = null
    /**
     * Written on the timer thread and read on the UI thread by updateTimerText; the initial 180000
     * ms makes the first label read 03:00.
     */
    @JvmField var remainingMillis = 3 * 60 * 1000L   // 3분
    /**
     * The countdown is recomputed from this start time on every tick rather than decremented, so
     * late or skipped ticks cause no drift.
     */
    @JvmField var startTimeMillis: Long = 0

    /**
     * Chooses which branch of the next-button listener runs; only switchAuthMode changes it.
     */
    var isAuthCodeStep = false        // 현재 인증번호 입력 단계인지 여부
    /**
     * Filled from the server's send response; if that response has no code it stays null and no
     * typed text can equal it.
     */
    var expectedAuthCode: String? = null  // 이메일로 받은 인증번호

    lateinit var globalLayoutListener: BottomAreaLayoutListener
    @JvmField var touchStartY = -1f

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without a parent; the root is also handed to BaseFragment through rootView.
        binding = EditTextAuthBaseBinding.inflate(inflater)
        rootView = binding.root
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops the timer thread from posting updateTimerText against a view that no
        // longer exists.
        countdownTimer?.cancel()
        countdownTimer = null
        remainingMillis = 0L

        // Without removal the observer would keep calling back into this fragment after its view
        // is gone.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lambda returns the error text for the email field; as the existing comment shows,
        // an empty string clears the message.
        bindField(
            binding.titleBinding.form,
            isPasswordCheck = true,
            onFocusChanged = { field, text, hasFocus ->
                when {
                    hasFocus && text.isEmpty() -> ""  // 포커스 중 빈 문자열이면 에러 문구를 비움
                    // Focus gained on a non-empty field keeps the currently shown error while the
                    // address is not yet valid.
                    hasFocus -> if (!emailValid) field.errorMessage.text.toString() else null
                    // Focus lost on an empty field marks the address invalid, disables the button
                    // and asks for an email.
                    text.isEmpty() -> {
                        emailValid = false
                        updateConfirmButton()
                        "이메일을 입력해 주세요."
                    }
                    else -> null
                }
            },
            onTextChanged = { _, text ->
                when {
                    // Clearing the field disables the button and blanks the message.
                    text.isEmpty() -> {
                        emailValid = false
                        updateConfirmButton()
                        ""
                    }
                    Pattern.compile("^[A-Za-z0-9+_.-]+@([A-Za-z0-9.-]+\\.[A-Za-z]{2,}|[가-힣]+\\.[가-힣]{2,}|[A-Za-z0-9.-]+\\.[가-힣]{2,}|[가-힣]+\\.[A-Za-z]{2,})$")
                        .matcher(text).matches() -> {
                        // 이메일 형식 OK
                        val emailStr = text.trim().toString()
                        // This branch leaves emailValid and the button untouched; only the server
                        // reply, handled by EmailCheckCallback, can move them on.
                        enqueueCall(
                            requester()
                                .checkAccount(emailStr),
                            EmailCheckCallback(
                                this,
                                requireContext()
                            ) as ApiCallback<ResponseNewModel?>,
                            false
                        )
                        null
                    }
                    else -> {
                        // A malformed address disables the button and shows the format message.
                        emailValid = false
                        updateConfirmButton()
                        "이메일 형식을 확인해 주세요."
                    }
                }
            }
        )

        // The code field reports no errors; its watcher only enables the button from six
        // characters on, so "12345" leaves it off and "123456" turns it on.
        bindFieldWatchers(
            field = binding.authNoEt,
            inputLayout = binding.authEtLayout,
            deleteIcon = binding.delBtn,
            focusErrorProvider = { _, _ -> null },
            textChangeErrorProvider = { text ->
                binding.nextBtn.isEnabled = text.length >= 6
            }
        )

        binding.nextBtn.setOnClickListener {
            // The comparison is exact, with no trimming: a typed code with a trailing space does
            // not match.
            if (isAuthCodeStep) {
                // 2) ‘인증번호 확인’ → 실제 검사 로직
                if (expectedAuthCode == binding.authNoEt.text.toString()) {
                    // API 33 and later use the typed getParcelable; older versions fall back to
                    // the deprecated untyped call with the same key.
                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arguments?.getParcelable("uri", Uri::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        arguments?.getParcelable<Uri>("uri")
                    }
                    // Without a "uri" argument a correct code does nothing: no navigation and no
                    // message.
                    if (uri != null) {
                        val locServiceYn = arguments?.getString("locServiceYn")
                        val benefitReceiveYn = arguments?.getString("benefitReceiveYn")
                        val changePhoto = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            arguments?.getParcelable("photo", Uri::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            arguments?.getParcelable<Uri>("photo")
                        }
                        val changeNickname = arguments?.getString("nickname")
                        val recommendCode = arguments?.getString("recommendCode")
                        // Defaults to false both when the key is absent and when there are no
                        // arguments.
                        val updatePathCode =
                            arguments?.getBoolean("update_path_code", false) ?: false

                        // The two bundles differ in which query values they copy. This one takes
                        // snsName from "nickname" and adds memberNo and snsProfilePhoto; the other
                        // takes snsName from "realName" and adds ordrIdxx, authPhoneNumber and
                        // recommendVisibleYn.
                        if (updatePathCode) {
                            val bundle = Bundle().apply {
                                putBoolean("update_path_code", true)
                                putParcelable("uri", uri)
                                // getQueryParameter gives null for a missing parameter, so these
                                // keys are always present, possibly with null values.
                                putString("encCerData2", uri.getQueryParameter("enc_cert_data2"))
                                putString("certNo", uri.getQueryParameter("certNo"))
                                putString("snsName", uri.getQueryParameter("nickname"))
                                putString("memberNo", uri.getQueryParameter("memberNo"))
                                putString(
                                    "snsProfilePhoto",
                                    uri.getQueryParameter("profilePhotoUri")
                                )
                                putString("locServiceYn", locServiceYn)
                                putString("benefitReceiveYn", benefitReceiveYn)
                                // The email field is disabled during the code step, so this is the
                                // trimmed address the code was sent to.
                                putString("email", binding.titleBinding.form.editText.text.toString().trim())
                                // Unlike the query values, these optional values are put only when
                                // present, so SignUpFragment sees an absent key rather than a
                                // null.
                                if (changePhoto != null) {
                                    putParcelable("changePhoto", changePhoto)
                                }
                                if (changeNickname != null) {
                                    putString("changeNickname", changeNickname)
                                }
                                if (recommendCode != null) {
                                    putString("recommendCode", recommendCode)
                                }
                            }
                            (activity as SignUpActivity).replaceFragment(SignUpFragment().apply {
                                arguments = bundle
                            })
                        } else {
                            val bundle = Bundle().apply {
                                putParcelable("uri", uri)
                                putString("encCerData2", uri.getQueryParameter("enc_cert_data2"))
                                putString("certNo", uri.getQueryParameter("certNo"))
                                putString("snsName", uri.getQueryParameter("realName"))
                                putString("ordrIdxx", uri.getQueryParameter("ordrIdxx"))
                                putString("authPhoneNumber", uri.getQueryParameter("authPhoneNo"))
                                putString("recommendVisibleYn", uri.getQueryParameter("recommendVisibleYn"))
                                putString("locServiceYn", locServiceYn)
                                putString("benefitReceiveYn", benefitReceiveYn)
                                putString("email", binding.titleBinding.form.editText.text.toString().trim())
                                if (changePhoto != null) {
                                    putParcelable("changePhoto", changePhoto)
                                }
                                if (changeNickname != null) {
                                    putString("changeNickname", changeNickname)
                                }
                                if (recommendCode != null) {
                                    putString("recommendCode", recommendCode)
                                }
                            }
                            (activity as SignUpActivity).replaceFragment(SignUpFragment().apply {
                                arguments = bundle
                            })
                        }
                    }
                } else {
                    // A wrong code only shows a retry message; the countdown and the typed text
                    // stay as they are.
                    MessageDialog(
                        requireContext(),
                        message = "인증번호를 다시 확인 후 시도해 주세요."
                    ).show()
                }
            } else {
                // 1) ‘인증번호 받기’ → 서버에 인증번호 발송 요청 및 화면 전환
                updateTimerText()
                // The timer label is refreshed from remainingMillis before the request goes out.
                // The screen changes only when sendAuthEmail's success callback calls
                // switchAuthMode.
                sendAuthEmail(
                    email = binding.titleBinding.form.editText.text.toString().trim(),
                    isResend = false
                )
                // Disabled at once so a second tap cannot send another request while this one is
                // pending; after success, switchAuthMode keeps it off until six code characters
                // are typed.
                binding.nextBtn.isEnabled = false
            }
        }

        binding.changeEmail.setOnClickListener {
            // The dialog is shown with a null tag.
            AuthEmailPopupDialog().show(parentFragmentManager, null)
        }

        binding.resendBtn.apply {
            // Assigning replaces any existing paint flags with the underline flag alone.
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                // A successful resend also goes through switchAuthMode(true, …), which replaces
                // the expected code, clears the typed code and restarts the countdown at 03:00.
                sendAuthEmail(
                    email = binding.titleBinding.form.editText.text.toString().trim(),
                    isResend = true
                )
            }
        }

        // Three hint lines (check the address, the spam folder, mailbox space) are shown with one
        // BulletIndentSpan covering the whole text.
        binding.authEmailDesc.let { textView ->
            // 1) 원본 문자열
            val srcText = """
                - 정확한 이메일 주소를 등록하셨는지 확인해 주세요.
                - 스팸 메일함을 확인해 주세요.
                - 메일함 용량을 정리해 주세요.
            """.trimIndent()

            // 2) SpannableStringBuilder 생성 & 그 안에서 Span 적용
            val ssb = SpannableStringBuilder(srcText)

            // 3) 글머리 기호 들여쓰기 (사용자 정의 Span)
            ssb.setSpan(
                BulletIndentSpan(null, 0, null), /* start = */ 0, /* end = */ ssb.length, /* flags = */ 0
            )

            // 4) TextView에 Spannable 세팅
            textView.text = ssb

        }

        binding.scrollView.setOnTouchListener(TouchTapListener(this))

        // 전역 레이아웃 변화 감지
        globalLayoutListener = BottomAreaLayoutListener(this, 1)
        // Registered last, after all the bindings above exist; onDestroyView removes it.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun sendAuthEmail(email: String, isResend: Boolean) {
        val authEmailCall = requester().sendAuthEmail(email, isResend)
        val callback = object : ApiCallback<SendAuthEmailResModel>(requireContext()) {
            override fun onFail(
                call: Call<SendAuthEmailResModel>, response: Response<SendAuthEmailResModel>
            ) {
                super.onFail(call, response)
                // The server message is shown only when the failed response has a parsed body;
                // otherwise only the base class handling runs.
                response.body()?.let { resModel ->
                    MessageDialog(
                        requireContext(),
                        message = resModel.msg
                    ).show()
                }
            }

            override fun onSuccess(
                call: Call<SendAuthEmailResModel>,
                response: Response<SendAuthEmailResModel>,
                resModel: SendAuthEmailResModel?
            ) {
                super.onSuccess(call, response, resModel)
                // A null model passes a null code, which no typed input can match.
                switchAuthMode(true, false, resModel?.authCodeNo)
            }
        }
        enqueue(authEmailCall, callback)
    }

    /**
     * Always resets the countdown, the expected code and the code field before setting up either
     * step.
     */
    fun switchAuthMode(showAuthCode: Boolean, checkedIn: Boolean, authCode: String?) {
        countdownTimer?.cancel()
        countdownTimer = null
        // The new timer overwrites this on its first tick, because its initial delay is zero.
        remainingMillis = 0L

        expectedAuthCode = authCode
        binding.authNoEt.text.clear()

        if (showAuthCode) {
            isAuthCodeStep = true
            binding.mainMsg.text = "이메일로 전송된\n인증번호를 입력해 주세요."
            binding.nextBtn.text = "확인"

            binding.nextBtn.isEnabled =
                false
            binding.authNoLayout.visibility = View.VISIBLE
            binding.emailAuthMsgLayout.visibility = View.VISIBLE
            binding.titleBinding.form.errorMessage.visibility = View.GONE
            binding.titleBinding.form.root.setBackgroundResource(R.drawable.find_email_ed_bg)
            // The email field is greyed out and disabled so the address cannot change while a code
            // is pending.
            binding.titleBinding.form.editText.setTextColor(Color.parseColor("#90929D"))
            binding.titleBinding.form.editText.isEnabled = false

            startTimeMillis = System.currentTimeMillis()
            // The task runs on the Timer's own thread every millisecond. For example, an elapsed
            // time of 65500 ms leaves 114500 ms, which the UI thread shows as 01:54; once the
            // activity is gone, the UI update is skipped.
            countdownTimer = timer(initialDelay = 0L, period = 1L) {
                val elapsed = System.currentTimeMillis() - startTimeMillis
                // Past 180000 ms elapsed the value stays at 0 instead of going negative.
                remainingMillis = (3 * 60 * 1000L - elapsed).coerceAtLeast(0L)

                if (remainingMillis <= 0L) {
                    // This cancels the task itself; the current run still posts one last update,
                    // so the label ends at 00:00.
                    cancel()
                }

                activity?.runOnUiThread { updateTimerText() }
            }

        } else {
            // Returns to email entry: the code row is hidden, the email field is editable again,
            // and the button stays off until the email watchers enable it.
            isAuthCodeStep = false
            binding.mainMsg.text = "아이디로 사용할\n이메일을 입력해 주세요."
            binding.nextBtn.text = "인증번호 받기"

            binding.nextBtn.isEnabled =
                false
            binding.authNoLayout.visibility = View.INVISIBLE
            binding.emailAuthMsgLayout.visibility = View.GONE
            binding.titleBinding.form.root.setBackgroundResource(0)
            binding.titleBinding.form.editText.setTextColor(Color.parseColor("#000000"))
            binding.titleBinding.form.editText.isEnabled = true

            // When checkedIn is true the same text is set again, which runs the field's text
            // listeners once more; otherwise the field is emptied.
            if (checkedIn) {
                val restoredEmail: String = binding.titleBinding.form.editText.text.toString()
                binding.titleBinding.form.editText.setText(restoredEmail)
            } else {
                // 빈 문자열로 돌아가도록 초기화
                binding.titleBinding.form.editText.setText(null)
            }
            // The 300 ms delay lets the layout change settle before focus and the keyboard are
            // requested.
            binding.titleBinding.form.editText.postDelayed({
                binding.titleBinding.form.editText.requestFocus()
                Utils2.showKeyboard(requireContext(), binding.titleBinding.form.editText)
            }, 300L)
        }
    }

    fun updateConfirmButton() {
        binding.nextBtn.isEnabled = emailValid
    }

    /**
     * Integer division truncates, so 59999 ms shows 00:59 and 180000 ms shows 03:00.
     */
    fun updateTimerText() {
        val remain = remainingMillis
        val min = remain / 60000
        val sec = (remain % 60000) / 1000
        binding.authTimerTv.text = String.format(Locale.getDefault(), "%02d:%02d", min, sec)
    }
}
