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
import app.base.BaseFragment
import app.databinding.AuthCodeBindingBase
import app.dialog.JoinPathDialog
import app.dialog.MessageDialog
import app.login.AppleSignIn
import app.login.GoogleSignInHelper
import app.login.KakaoLogin
import app.login.SnsLoginCallback
import app.login.bindField
import app.login.bindFieldWatchers
import com.gallario.dailycafe.R
import com.gallario.dailycafe.base.BaseApplication
import com.gallario.dailycafe.model.SendSmsResModel
import retrofit2.Call
import retrofit2.Response
import java.util.Timer

/**
 * Two-phase find-ID screen. Until smsSent is true, the next button opens PrivacyPolicyActivity.
 * After that, it opens FindIdResultFragment.
 */
class FindIdFragment : BaseFragment() {

    private lateinit var binding: AuthCodeBindingBase
    /**
     * This flag is only set true in SendSmsCallback.onSuccess. It switches both what the next
     * button does and how updateNextButton validates input.
     */
    private var smsSent = false
    var countdownTimer: Timer? = null
    /**
     * 120,000 ms. onDestroyView sets it to 0.
     */
    var countdownMillis = 2 * 60 * 1000L // 2분
    var lastSendTime: Long = 0L
    /**
     * Must be assigned before the next button is tapped or requestFindId runs. Otherwise lateinit
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var resultCallback: ActivityResultLauncher<Intent>
    /**
     * Used by requestFindId and by the join-path "2" branch, so it must be initialized before
     * either runs.
     */
    private lateinit var googleLoginUtil: GoogleSignInHelper

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AuthCodeBindingBase.inflate(
            inflater,
            container, false
        )
        rootView = binding.root
        return rootView

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.phoneForm.inputLayout.editText.inputType = InputType.TYPE_CLASS_TEXT
        binding.emailForm.inputLayout.editText.inputType = InputType.TYPE_CLASS_PHONE


        // Every edit to either field re-checks whether the next button is enabled.
        bindField(binding.phoneForm.inputLayout,
            onFocusChanged = { _, _, _ -> },
            afterChanged = { _, _ -> updateNextButton() })

        bindField(binding.emailForm.inputLayout,
            onFocusChanged = { _, _, _ -> },
            afterChanged = { _, _ -> updateNextButton() })

        // Once a code has been sent, the auth code field is what drives the next button.
        bindFieldWatchers(
            editText = binding.authNoEt,
            errorText = binding.authEtLayout,
            delButton = binding.delBtn,
            onFocusChanged = { _, _ -> },
            afterTextChanged = { updateNextButton() }
        )




        binding.sendButton.setOnClickListener {

            val phone = binding.phoneForm.inputLayout.editText.text.toString()
            val email = binding.emailForm.inputLayout.editText.text.toString()
            sendSmsCode(phone, email)

        }



        val csBtn = binding.csBtn
        val text = csBtn.text
        // The whole label is underlined, from 0 to its length.
        val spannable = SpannableString(text)
        spannable.setSpan(
            UnderlineSpan(),
            0,
            spannable.length,
            0
        )
        csBtn.text = spannable


        csBtn.setOnClickListener {
            val intent = Intent(
                requireContext(),
                FaqActivity::class.java
            )
            startActivity(intent)
        }


        binding.nextButton.setOnClickListener {
            val fragmentManager = parentFragmentManager

            // Before a code is sent, the trimmed inputs go to PrivacyPolicyActivity, and its
            // result returns through resultCallback.
            if (!smsSent) {
                val intent = Intent(
                    requireContext(),
                    PrivacyPolicyActivity::class.java
                )
                intent.putExtra("type", "findId")
                intent.putExtra("phone", binding.phoneForm.inputLayout.editText.text.toString().trim())
                intent.putExtra("email", binding.emailForm.inputLayout.editText.text.toString().trim())
                resultCallback.launch(intent)
            } else {
                // If no fragment with FindPwFragment.TAG exists, the tap does nothing. The result
                // fragment is added with a back stack entry, so Back returns here.
                fragmentManager.findFragmentByTag(FindPwFragment.TAG).let { fragment ->
                    fragment?.also {
                        fragmentManager.commit {
                            // The fragment is only removed when it is visible.
                            if (it.isVisible) remove(it)
                            setReorderingAllowed(true)
                            addToBackStack(FindIdFragment::class.java.simpleName)
                            add(
                                R.id.fragment_container_view,
                                FindIdResultFragment().apply {
                                    arguments = Bundle().apply {
                                        putString("type", "findIdResultFragment")
                                        // The ID is read from resultView, which onSuccess makes
                                        // visible.
                                        putString(
                                            "id",
                                            binding.resultView.text.toString().trim()
                                        )
                                        putString(
                                            "phone",
                                            binding.phoneForm.inputLayout.editText.text.toString().trim()
                                        )
                                        putString(
                                            "email",
                                            binding.emailForm.inputLayout.editText.text.toString().trim()
                                        )
                                    }
                                },
                                FindIdResultFragment.TAG
                            )
                        }
                    }
                }
            }

        }



    }


    /**
     * The callback gets two actions: one that shows FindActivity's second tab and one that
     * finishes the activity.
     */
    private fun requestFindId(snsType: String, snsId: String, snsToken: String, email: String) {
        val call = api().e(snsType, snsId)
        val application = requireActivity().application as BaseApplication
        enqueue(
            call, SnsLoginCallback(
                requireContext(),
                application,
                { FindActivityShowAction(this).invoke() },
                snsType,
                resultCallback,
                { requireActivity().finish() },
                binding.root,
                googleLoginUtil,
                snsId,
                snsToken,
                email
            )
        )
    }


    /**
     * Before a send, both fields must be non-empty and emailForm must hold at least 10 characters,
     * so 9 characters keeps the button disabled. After a send, the auth code needs at least 4
     * characters.
     */
    private fun updateNextButton() {


        binding.nextButton.apply {
            isEnabled = if(!smsSent) binding.phoneForm.inputLayout.editText.text.toString().isNotEmpty() && binding.emailForm.inputLayout.editText.text.toString().isNotEmpty() && binding.emailForm.inputLayout.editText.text.toString().length >= 10
            else binding.authNoEt.text.toString().isNotEmpty() && binding.authNoEt.text.toString().length >= 4
        }

    }



    override fun onDestroyView() {
        super.onDestroyView()

        // Stops the timer so it no longer runs after the views are gone.
        countdownTimer?.cancel()
        countdownTimer = null
        countdownMillis = 0L
    }


    /**
     * No local validation happens here. SendSmsCallback handles both outcomes.
     */
    private fun sendSmsCode(name: String?, phone: String?) {
        enqueue(
            api().g(name, phone), SendSmsCallback(this,
                requireContext()
            )
        )

    }

    /**
     * Integer division truncates. 125,000 ms shows "02:05", and 59,999 ms shows "00:59".
     */
    fun updateCountdownText() {
        val minutes = (countdownMillis / 1000) / 60
        val seconds = (countdownMillis / 1000) % 60
        binding.timerText.text = String.format("%02d:%02d", minutes, seconds)
    }


    /**
     * requireContext throws IllegalStateException if the fragment is detached when the response
     * arrives.
     */
    class SendSmsCallback(private val fragment: FindIdFragment, context: Context) :
        ApiCallback<SendSmsResModel>(context) {
        override fun onError(
            call: Call<SendSmsResModel?>,
            response: Response<SendSmsResModel?>
        ) {
            super.onError(call, response)
            // An error response without a body shows no dialog here.
            val body = response.body() ?: return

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

                    // The lambda picks a login flow by joinPathCode. Codes other than "1" to "4"
                    // do nothing.
                    JoinPathDialog(fragment.requireContext(), joinPathCode){
                        when (joinPathCode) {
                            "1" -> { // 카카오
                                KakaoLogin(fragment.requireContext()) {
                                    fragment.requestFindId("K", "카카오 계정 정보", "","")
                                }.login()
                            }

                            "2" -> { // 구글
                                // Each tap replaces the listener, so only the latest sign-in is
                                // handled. Failures are ignored.
                                fragment.googleLoginUtil.listener = object: GoogleSignInHelper.SignInResultListener {
                                    override fun onSignInSuccess(access_token: String) {
                                        val snsToken = access_token
                                        fragment.requestFindId("N", "네이버 계정 정보", snsToken,"")
                                    }

                                    override fun onSignInFailure(exception: String) {
                                    }
                                }
                                fragment.googleLoginUtil.signIn()
                            }

                            "3" -> { // Activity finish
                                fragment.requireActivity().finish()
                            }

                            "4" -> { // 애플
                                AppleSignIn(fragment.requireContext()) {
                                    fragment.requestFindId("A", "애플 계정 정보","","")
                                }.signIn()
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

            // This is set before the views change, so later text edits validate the auth code
            // instead of the inputs.
            fragment.smsSent = true

            fragment.binding.apply {
                nextButton.text = "확인"
                nextButton.isEnabled = false
                resultView.visibility = View.VISIBLE


                phoneForm.inputLayout.root.setBackgroundResource(R.drawable.find_email_ed_bg)
                phoneForm.inputLayout.editText.setTextColor(Color.parseColor("#90929D"))
                // Converts 12 dp to pixels for the current density, for example 36 px at density
                // 3.0.
                phoneForm.inputLayout.editText.setPadding(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, fragment.requireContext().resources.displayMetrics).toInt(), 0, 0, 0)
                // Locks the inputs so the values sent cannot change before confirmation.
                phoneForm.inputLayout.editText.isEnabled = false

                emailForm.inputLayout.root.setBackgroundResource(R.drawable.find_email_ed_bg)
                emailForm.inputLayout.editText.setTextColor(Color.parseColor("#90929D"))
                emailForm.inputLayout.editText.setPadding(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, fragment.requireContext().resources.displayMetrics).toInt(), 0, 0, 0)
                emailForm.inputLayout.editText.isEnabled = false


            }

            fragment.apply {
                // Wall-clock time of the latest successful send.
                lastSendTime = System.currentTimeMillis()
                countdownTimer = Timer().apply {
                    // java.util.Timer runs tasks on its own background thread. Here there is no
                    // initial delay and a 1 ms period.
                    schedule(CountdownTask(fragment), 0, 1)
                }
            }
        }
    }


}
