/*
 * Builds the profile step of sign-up. It shows or hides the email and password fields according to
 * the sign-up path in its arguments, and fills the nickname, recommend code and photo from the
 * arguments or from saved preferences. Each field is checked locally as it changes (validateName,
 * validateRecommendCode, the password rules), and only a value that passes is sent to the server,
 * whose callbacks set the shared validity flags. Every change to a flag or photo goes through
 * updateSubmitEnabled, which decides whether the confirm button can be pressed. Photos arrive
 * through a permission launcher and then a pick or camera flow, and submitSignUp sends one of
 * three account requests.
 */
package app.signup

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.findpassword.ClickHandler
import app.findpassword.NavigationClickDispatcher
import app.login.CropResultHandler
import com.gallario.dailycafe.crop.CropActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.tabs3.BaseFragment
import app.network.ApiCallback
import com.bumptech.glide.Glide
import com.gallario.dailycafe.R
import com.gallario.dailycafe.base.BaseApplication
import com.gallario.dailycafe.login.view.signup.SignUpActivity
import com.gallario.dailycafe.model.CheckProhibitedWordsReqModel
import com.gallario.dailycafe.model.CheckProhibitedWordsResModel
import com.gallario.dailycafe.model.CheckRecommendCodeReqModel
import com.gallario.dailycafe.model.ResponseNewModel
import com.gallario.dailycafe.model.SignUpReqModel
import com.gallario.dailycafe.model.UpdateJoinPathReqModel
import app.databinding.EditProfileBinding
import app.dialog.ConfirmDialog
import app.login.LoginUtil
import app.login.LoginApiCallback
import app.network.ApiCommService
import app.network.ApiFactory
import app.network.CheckProhibitedWordsReqType
import app.network.CheckRecommendCodeReqType
import app.network.SignUpReqType
import app.network.SignUpAltReqType
import app.network.UpdateJoinPathReqType
import retrofit2.Call
import retrofit2.Response
import app.contacts.Utils2
import java.nio.charset.Charset
import java.util.Locale
import java.util.regex.Pattern

/**
 * Holds the validity flags and the two in-flight check calls as fragment state; the nested
 * callbacks read and write them through the fragment reference they are given.
 */
class SignUpFragment : BaseFragment() {
    lateinit var binding: EditProfileBinding
    lateinit var repository: ApiCommService

    /**
     * Validity flags that updateSubmitEnabled reads together; each check sets its own flag and
     * then calls updateSubmitEnabled so the button follows at once.
     */
    var pwdValid = false
    var pwdConfirmValid = false
    var nicknameValid = false
    /**
     * Starts true because the recommend code is optional. An empty field counts as valid, and only
     * a non-empty code that fails the local pattern or the server check turns it false.
     */
    var recommendCodeValid = true

    /**
     * A photo picked and cropped on the device. When onViewCreated receives a changed photo, it is
     * shown in place of the argument address.
     */
    @JvmField var profilePhotoUri: Uri? = null
    /**
     * A photo address taken from the arguments. Either this or profilePhotoUri satisfies the photo
     * requirement of updateSubmitEnabled and updateProfilePhotoPlaceholder.
     */
    @JvmField var profilePhotoUrl: String? = null

    /**
     * The recommend-code and nickname requests now in flight; each is set when its request is
     * queued and set back to null in its callback's onComplete.
     */
    var recommendCall: Call<ResponseNewModel>? = null
    var nicknameCall: Call<CheckProhibitedWordsResModel>? = null

    @JvmField var touchStartY = -1f

    /**
     * The chooser's gallery answer (GalleryPermissionHandler): either media permission on API 33+,
     * or storage below, is enough to open the gallery.
     */
    val galleryPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions[Manifest.permission.READ_MEDIA_IMAGES] == true ||
            permissions[Manifest.permission.READ_MEDIA_VIDEO] == true || permissions[Manifest.permission.READ_EXTERNAL_STORAGE] == true
        ) {
            // A single granted permission is enough; a refusal leaves the photo unchanged and
            // shows nothing.
            pickPhoto()
        }
    }

    /** The chooser's camera answer (StoragePermissionHandler), asked with the same permissions. */
    val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions[Manifest.permission.READ_EXTERNAL_STORAGE] == true || permissions[Manifest.permission.READ_MEDIA_IMAGES] == true) {
            // The camera flow suspends, so it runs in a new main-thread coroutine. Unlike the
            // gallery launcher, a grant of video permission alone does not start it.
            CoroutineScope(Dispatchers.Main).launch { TakeCameraContinuation(this@SignUpFragment).takeCamera() }
        }
    }

    /**
     * Posted 500 ms after a recommend-code request fails in transport. It re-reads the field, so
     * it checks whatever has been typed since: an empty field is cleared to valid, a bad pattern
     * shows the local message, and a good one is sent to the server again.
     */
    val recommendRetry = Runnable {
        val inputText = binding.recommendLayout.form.editText.text.toString()
        if (inputText.isEmpty()) {
            recommendCodeValid = true
            updateSubmitEnabled()
            binding.recommendLayout.form.editorLayout.setBackgroundResource(R.drawable.ed_text_ok_bg)
            binding.recommendLayout.form.errorMessage.visibility = View.GONE
        } else {
            val message = validateRecommendCode(inputText)
            if (message == null) {
                checkRecommendCode(inputText)
            } else {
                recommendCodeValid = false
                updateSubmitEnabled()
                val field = binding.recommendLayout.form
                field.errorMessage.apply {
                    visibility = View.VISIBLE
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    setTextColor(Color.parseColor("#ED6F6A"))
                    text = message
                }
                // The error frame is drawn only while the field has focus; an unfocused field
                // falls back to the plain frame but keeps its message.
                field.editorLayout.setBackgroundResource(
                    if (field.editorLayout.hasFocus()) R.drawable.ed_text_err_bg else R.drawable.ed_text_bg
                )
            }
        }
    }

    /**
     * The same retry for the nickname: the current text is validated again and, if it passes, sent
     * with every space removed, so "홍 길동" is checked as "홍길동".
     */
    val nicknameRetry = Runnable {
        val message = validateName(binding.nicknameLayout.form.editText.text.toString())
        if (message == null) {
            checkNicknameDuplicate(
                binding.nicknameLayout.form.editText.text.toString().trim().replace(" ", "")
            )
        } else {
            nicknameValid = false
            updateSubmitEnabled()
            val field = binding.nicknameLayout.form
            field.errorMessage.apply {
                visibility = View.VISIBLE
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                setTextColor(Color.parseColor("#ED6F6A"))
                text = message
            }
            field.editorLayout.setBackgroundResource(
                if (field.editorLayout.hasFocus()) R.drawable.ed_text_err_bg else R.drawable.ed_text_bg
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before any flag update or callback touches it, because they all
        // reach the views through it.
        binding = EditProfileBinding.inflate(inflater)
        rootView = binding.root
        repository = ApiFactory.chattingApi()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Path codes "1" to "4" ask for no email or password; for them only the nickname,
        // recommend code and photo decide the button.
        when (arguments?.getString("signupPathCode")) {
            "1", "2", "3", "4" -> {
                // These fields are hidden with GONE, so they take no space but stay in the
                // binding.
                binding.emailLayout.root.visibility = View.GONE
                binding.passwordLayout.root.visibility = View.GONE
                binding.passwordCheckLayout.root.visibility = View.GONE

                val photoUrl = arguments?.getString("snsProfilePhoto")
                if (!photoUrl.isNullOrEmpty()) {
                    profilePhotoUrl = photoUrl
                    Glide.with(this).load(profilePhotoUrl).circleCrop().into(binding.profileImage)
                    binding.profileImageErrorText.visibility = View.GONE
                }
                // Sets the initial button state from the current flags and the photo just taken
                // from the arguments.
                updateSubmitEnabled()
            }

            else -> {
                // Any other code, or no code, takes this branch: the email arrives prefilled and
                // locked, and the password and confirm fields appear.
                binding.emailLayout.root.visibility = View.VISIBLE
                binding.emailLayout.form.apply {
                    editText.inputType = 32
                    editText.setText(arguments?.getString("email"))
                    errorMessage.visibility = View.GONE
                    root.setBackgroundResource(R.drawable.find_email_ed_bg)
                    editText.setTextColor(Color.parseColor("#90929D"))
                    editText.isEnabled = false
                }

                binding.passwordLayout.root.visibility = View.VISIBLE
                binding.passwordCheckLayout.root.visibility = View.VISIBLE

                // On the update path the argument photo is kept as an address, but it is shown
                // below only when no changed photo was passed.
                if (arguments?.getBoolean("update_path_code", false) == true) {
                    profilePhotoUrl = arguments?.getString("snsProfilePhoto")
                }

                // API 33 added the typed getParcelable; older versions need the untyped call.
                val changePhotoUri: Uri? =
                    if (Build.VERSION.SDK_INT >= 33) arguments?.getParcelable("changePhoto", Uri::class.java)
                    else arguments?.getParcelable("changePhoto")

                // A changed photo passed back in wins over the address, both for display and as
                // profilePhotoUri.
                if (changePhotoUri != null) {
                    profilePhotoUri = changePhotoUri
                    Glide.with(this).load(changePhotoUri).circleCrop().into(binding.profileImage)
                    binding.profileImageErrorText.visibility = View.GONE
                } else {
                    // The stored value is joined to a fixed host prefix before it is loaded.
                    val url = profilePhotoUrl
                    if (!url.isNullOrEmpty()) {
                        Glide.with(this)
                            .load("https://img.example$profilePhotoUrl")
                            .circleCrop()
                            .into(binding.profileImage)
                        binding.profileImageErrorText.visibility = View.GONE
                    }
                }
            }
        }

        // The recommend field is hidden on the update path. Otherwise it shows unless
        // recommendVisibleYn is "n", and a missing value counts as "y".
        binding.recommendLayout.root.visibility =
            if (arguments?.getBoolean("update_path_code", false) == true) {
                View.GONE
            } else if (arguments?.getString("recommendVisibleYn", "y") != "n") {
                View.VISIBLE
            } else {
                View.GONE
            }

        binding.scrollView.setOnTouchListener(TouchTapListener2(this))

        // A field is prefilled only when it is visible. A code from the arguments wins; otherwise
        // a saved code is used once, and each prefilled code is checked at once if it passes
        // locally.
        if (binding.recommendLayout.root.visibility == View.VISIBLE) {
            val incomingCode = arguments?.getString("recommendCode")
            if (incomingCode != null) {
                binding.recommendLayout.form.editText.setText(incomingCode)
                if (validateRecommendCode(incomingCode) == null) {
                    checkRecommendCode(incomingCode)
                }
            } else {
                val prefs = baseApplication().prefs.preferences
                val savedCode = prefs.getString("recommendCode", "")
                if (savedCode!!.isNotEmpty()) {
                    binding.recommendLayout.form.editText.setText(savedCode)
                    if (validateRecommendCode(savedCode) == null) {
                        checkRecommendCode(savedCode)
                    }
                    // The saved code is cleared after its first use, so a later sign-up screen
                    // starts without it.
                    baseApplication().prefs.recommendCode = ""
                }
            }
        }

        // A nickname passed back in wins over the SNS name, and either one is sent for the
        // duplicate check at once when validateName accepts it.
        val changedNickname = arguments?.getString("changeNickname")
        if (changedNickname != null) {
            binding.nicknameLayout.form.editText.setText(changedNickname)
            if (validateName(changedNickname) == null) {
                checkNicknameDuplicate(changedNickname.trim().replace(" ", ""))
            }
        } else {
            val snsName = arguments?.getString("snsName")
            if (snsName != null) {
                binding.nicknameLayout.form.editText.setText(snsName)
                if (validateName(snsName) == null) {
                    checkNicknameDuplicate(snsName.trim().replace(" ", ""))
                }
            }
        }

        // The gallery-or-camera chooser; each answer asks the permission first.
        binding.profileImage.setOnClickListener(ClickHandler(this, 3))

        binding.changeEmailText.paintFlags = 8
        // Opens the email step again, carrying in its arguments the path values, the picked photo
        // and the nickname and recommend code typed so far.
        binding.changeEmailText.setOnClickListener {
            // The hosting activity must be a SignUpActivity, or this cast throws.
            val activity = requireContext() as SignUpActivity
            val fragment = EmailAuthFragment()
            val bundle = Bundle().apply {
                putString("signupPathCode", arguments?.getString("signupPathCode"))
                putString("snsProfilePhoto", arguments?.getString("snsProfilePhoto"))
                putString("snsName", arguments?.getString("snsName"))
                putString("recommendVisibleYn", arguments?.getString("recommendVisibleYn"))
                putString("locServiceYn", arguments?.getString("locServiceYn"))
                putString("benefitReceiveYn", arguments?.getString("benefitReceiveYn"))
                putParcelable("uri", profilePhotoUri)
                putString("nickname", binding.nicknameLayout.form.editText.text.toString())
                putString(
                    "recommendCode",
                    binding.recommendLayout.form.editText.text.toString()
                )
                putString("email", arguments?.getString("email"))
            }
            fragment.arguments = bundle
            activity.showFragment(fragment)
        }

        bindField(
            binding.passwordLayout.form,
            20,
            true,
            onFocusChanged = { _, text, hasFocus ->
                var result: String? = null
                if (hasFocus) {
                    // Any field gaining focus refreshes the missing-photo hint, so someone who
                    // skipped the photo sees the hint again.
                    updateProfilePhotoPlaceholder(this)
                    // An empty or still-invalid password hands bindField an empty message when the
                    // field gains focus.
                    if (text.isEmpty() || !pwdValid) result = ""
                }
                result
            },
            onTextChanged = { viewLayout, text ->
                if (text.isEmpty()) {
                    pwdValid = false
                    updateSubmitEnabled()
                    binding.pwdErrLayout.visibility = View.GONE
                } else {
                    binding.pwdErrLayout.visibility = View.VISIBLE
                    // Three rules, each shown on its own check line: length, mixed character types
                    // and no repeated sequence. hasRepeatedSequence is compared with true, so a
                    // null result counts as no repeat.
                    val hasValidLength = LoginUtil.instance.isValidLength(text)
                    applyValidationStyle(this, hasValidLength, binding.pwdErrLengthText)
                    val hasMixedTypes = LoginUtil.instance.hasMixedCharacterTypes(text)
                    applyValidationStyle(this, hasMixedTypes, binding.pwdErrCombinedText)
                    val hasRepeatedSeq = LoginUtil.instance.hasRepeatedSequence(text)
                    applyValidationStyle(this, hasRepeatedSeq != true, binding.pwdErrPossibleText)
                    // Example: a password that passes the length and mixed-type rules but contains
                    // a repeated run leaves pwdValid false, and the field gets the error frame.
                    pwdValid = hasValidLength && hasMixedTypes && hasRepeatedSeq != true
                    viewLayout.editorLayout.setBackgroundResource(
                        if (pwdValid) R.drawable.ed_text_ok_bg else R.drawable.ed_text_err_bg
                    )
                    // The confirm field is rechecked only while its message is showing, so editing
                    // the password after a match turns the match back into the mismatch message.
                    val confirmError = binding.passwordCheckLayout.errorMessage
                    if (confirmError.visibility == View.VISIBLE) {
                        val confirmText = binding.passwordCheckLayout.editText.text.toString()
                        if (text != confirmText) {
                            pwdConfirmValid = false
                            updateSubmitEnabled()
                            confirmError.apply {
                                setText("동일한 비밀번호를 입력해 주세요.")
                                setTextColor(Color.parseColor("#ED6F6A"))
                                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                            }
                        } else {
                            pwdConfirmValid = true
                            updateSubmitEnabled()
                            confirmError.apply {
                                setText("동일한 비밀번호 입니다.")
                                setTextColor(Color.parseColor("#4F5DDD"))
                                setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.pwd_pass,
                                    0,
                                    0,
                                    0
                                )
                            }
                        }
                    }
                }
                null
            }
        )

        bindField(
            binding.passwordCheckLayout,
            isPassword = true,
            isPasswordCheck = true,
            onFocusChanged = { layout, text, hasFocus ->
                var result: String? = null
                if (hasFocus) {
                    updateProfilePhotoPlaceholder(this)
                    if (text.isEmpty()) {
                        result = ""
                    } else if (!pwdConfirmValid) {
                        // Refocusing an unmatched confirm field hands bindField its current
                        // message again.
                        result = layout.errorMessage.text.toString()
                    }
                } else if (text.isEmpty()) {
                    // Leaving the confirm field empty clears the match, and the mismatch message
                    // is returned only when a password has been entered.
                    pwdConfirmValid = false
                    updateSubmitEnabled()
                    val currentPassword = binding.passwordLayout.form.editText.text
                    if (currentPassword.isNotEmpty()) {
                        result = "동일한 비밀번호를 입력해 주세요."
                    }
                }
                result
            },
            onTextChanged = { layout, text ->
                var result: String? = null
                if (text.isEmpty()) {
                    pwdConfirmValid = false
                    updateSubmitEnabled()
                    result = ""
                } else {
                    val passwordText = binding.passwordLayout.form.editText.text.toString()
                    // The comparison uses the password field's raw text, so a match needs an exact
                    // copy, spaces included, although submitSignUp later trims the password.
                    if (passwordText == text) {
                        pwdConfirmValid = true
                        updateSubmitEnabled()
                        layout.errorMessage.apply {
                            visibility = View.VISIBLE
                            setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.drawable.pwd_pass,
                                0,
                                0,
                                0
                            )
                            setTextColor(Color.parseColor("#4F5DDD"))
                            setText("동일한 비밀번호 입니다.")
                        }
                        layout.editorLayout.setBackgroundResource(R.drawable.ed_text_ok_bg)
                    } else {
                        pwdConfirmValid = false
                        updateSubmitEnabled()
                        result = "동일한 비밀번호를 입력해 주세요."
                    }
                }
                result
            }
        )

        bindField(
            binding.nicknameLayout.form,
            onFocusChanged = { layout, text, hasFocus ->
                var result: String? = null
                if (hasFocus) {
                    updateProfilePhotoPlaceholder(this)
                    if (text.isEmpty()) {
                        result = ""
                    } else if (!nicknameValid) {
                        result = layout.errorMessage.text.toString()
                    }
                } else if (text.isEmpty()) {
                    // Leaving the nickname empty marks it invalid and returns the required-name
                    // message.
                    nicknameValid = false
                    updateSubmitEnabled()
                    result = "이름을 입력해 주세요."
                }
                result
            },
            onTextChanged = { _, text ->
                var result: String? = null
                result = validateName(text)
                if (result == null) {
                    // Only a locally valid name goes to the server, with its spaces removed. The
                    // result stays null, and the outcome then comes from NicknameCheckCallback.
                    checkNicknameDuplicate(text.trim().replace(" ", ""))
                }
                result
            }
        )

        bindField(
            binding.recommendLayout.form,
            onFocusChanged = { layout, text, hasFocus ->
                var result: String? = null
                if (hasFocus) {
                    updateProfilePhotoPlaceholder(this)
                    // No message comes back for an empty field, because an empty code is valid.
                    if (text.isNotEmpty() && !recommendCodeValid) {
                        result = layout.errorMessage.text.toString()
                    }
                }
                result
            },
            onTextChanged = { layout, text ->
                var result: String? = null
                if (text.isEmpty()) {
                    // Clearing the code makes it valid again, since the field is optional.
                    recommendCodeValid = true
                    updateSubmitEnabled()
                    layout.editorLayout.setBackgroundResource(R.drawable.ed_text_ok_bg)
                    layout.errorMessage.visibility = View.GONE
                } else {
                    result = validateRecommendCode(text)
                    if (result == null) {
                        // A code that matches the local pattern is sent to the server, and
                        // RecommendCodeCheckCallback then sets the flag.
                        checkRecommendCode(text)
                    }
                }
                result
            }
        )

        // A picked photo is uploaded first (FileUploadCallback then submits); an SNS photo URL is submitted as it is.
        binding.confirmButton.setOnClickListener(NavigationClickDispatcher(this, 4))
    }

    /** A photo of the gallery is cropped as a camera photo is (CropResultHandler), then shown. */
    fun pickPhoto() {
        // The pick and crop results arrive as callbacks, so suspendCoroutine joins them into one
        // awaited Uri. The continuation must be resumed exactly once: by CropResultHandler after a
        // crop, or here with null.
        CoroutineScope(Dispatchers.Main).launch {
            val uri = suspendCoroutine<Uri?> { continuation ->
                launchForResult(Intent(Intent.ACTION_PICK).setType("image/*")) { resultCode, data ->
                    val picked = data?.data
                    // A cancelled pick, or one that returns no data, resumes with null and keeps
                    // the current photo.
                    if (resultCode == Activity.RESULT_OK && picked != null) {
                        launchForResult(
                            Intent(requireContext(), CropActivity::class.java).putExtra("CROP_IMAGE_EXTRA_SOURCE", picked),
                            CropResultHandler(continuation) as (Int, Intent?) -> Unit
                        )
                    } else {
                        continuation.resume(null)
                    }
                }
            }
            // Only a non-null result replaces the photo, hides the missing-photo hint and rechecks
            // the button.
            uri?.let {
                profilePhotoUri = it
                Glide.with(this@SignUpFragment).load(it).circleCrop().into(binding.profileImage)
                binding.profileImageErrorText.visibility = View.GONE
                updateSubmitEnabled()
            }
        }
    }

    /**
     * Returns null when the name passes, an empty string for an empty name, or an error message
     * otherwise. Every failure also clears nicknameValid and updates the button; a pass leaves the
     * flag for the server check to set.
     */
    fun validateName(name: String?): String? {
        var errorMessage: String? = null
        if (name.isNullOrEmpty()) {
            nicknameValid = false
            updateSubmitEnabled()
            errorMessage = ""
            return errorMessage
        } else {
            val trimmed = name.trim()
            // EUC-KR stores a Hangul syllable in 2 bytes and a Latin letter in 1, so the 16-byte
            // limit allows 8 Hangul or 16 Latin letters. For example, "가나다라마바사아자" is 18 bytes and
            // fails.
            val koreanCharset = Charset.forName("euc-kr")
            val byteLength = trimmed.toByteArray(koreanCharset).size

            // Separators are stripped only for the one-letter rule, so "a_" or "b." count as a
            // single Latin letter and fail, while a single Hangul syllable such as "가" is not
            // caught by it.
            val strippedName = trimmed.replace(" ", "")
                .replace("_", "")
                .replace("-", "")
                .replace(".", "")

            // Order matters: the one-letter rule comes first, then length, then the character set.
            // So "abcdefghijklmnopq1" gets the length message before its digit is noticed.
            return if (Pattern.compile("^[A-Za-z]$").matcher(strippedName).matches()) {
                nicknameValid = false
                updateSubmitEnabled()
                "이름은 최소 “한글 1자, 영문 2자”를 입력해야 합니다"
            } else if (byteLength > 16) {
                nicknameValid = false
                updateSubmitEnabled()
                "이름은 최대 “한글 8자, 영문 16자”까지만 입력이 가능합니다."
            } else if (Pattern.compile("^[A-Za-z가-힣 _.-]*$").matcher(trimmed).matches()) {
                // The allowed characters are Latin letters, the Hangul syllables 가 to 힣, space,
                // underscore, dot and hyphen, and the match is made on the trimmed text.
                Log.e("TEST", "match")
                errorMessage = null
                return errorMessage
            } else {
                Log.e("TEST", "not match")
                // A name with other characters also cancels the nickname request still in flight,
                // if there is one.
                nicknameCall?.cancel()
                nicknameValid = false
                updateSubmitEnabled()
                "이름은 한글,영문만 사용해 주세요."
            }
        }
    }

    /**
     * Accepts three or more ASCII letters or digits only: "ab1" passes, while "ab" and "ab-1"
     * fail. Only a failure touches recommendCodeValid; a pass waits for the server.
     */
    fun validateRecommendCode(code: String): String? {
        return if (Pattern.compile("^[A-Za-z0-9]{3,}$").matcher(code).matches()) {
            null
        } else {
            recommendCodeValid = false
            updateSubmitEnabled()
            "유효하지 않는 코드입니다."
        }
    }

    /** The picked photo was uploaded: the account is saved with its address. */
    fun handleUpload(imageUri: String?) = submitSignUp(imageUri.orEmpty())

    /**
     * Chooses its request first by the update flag, then by path code: an update of an existing
     * member's join path, an SNS sign-up, or an email sign-up. Each branch serializes its model
     * with the requester's serializer and hands the call to its own result callback.
     */
    fun submitSignUp(photoUri: String) {
        val isUpdatePath = arguments?.getBoolean("update_path_code", false) == true
        if (isUpdatePath) {
            // Values are read from the fields at submit time and trimmed, and the nickname also
            // loses its line breaks.
            val email = binding.emailLayout.form.editText.text.toString().trim()
            val password = binding.passwordLayout.form.editText.text.toString().trim()
            val nickname = binding.nicknameLayout.form.editText.text.toString()
                .replace("\n", "")
                .trim()
            val memberNo = arguments?.getString("memberNo")
            val encCerData2 = arguments?.getString("encCerData2")
            val certNo = arguments?.getString("certNo")
            val requester = requester()
            val reqModel = UpdateJoinPathReqModel()
            requester.applyRequestInfo(reqModel)
            // The update request carries mode "S" and an empty join path code alongside the email
            // account data.
            reqModel.mode = "S"
            reqModel.joinPathCode = ""
            reqModel.email = email
            reqModel.pwd = password
            reqModel.memberNo = memberNo
            reqModel.nickname = nickname
            reqModel.profilePhotoUri = photoUri
            reqModel.enc_cert_data2 = encCerData2
            reqModel.certNo = certNo
            val jsonBody = requester.serializer.toJson(reqModel, UpdateJoinPathReqType().type)
            val call = requester.api.updateJoinPath(jsonBody)
            // The email and password are passed to the callback as well as the call.
            enqueue(call, RetrySaveCallback(this, email, password, requireContext()) as ApiCallback<ResponseNewModel>)
        } else {
            when (arguments?.getString("signupPathCode")) {
                "1", "2", "3", "4" -> {
                    val nickname = binding.nicknameLayout.form.editText.text.toString()
                        .replace("\n", "")
                        .trim()
                    // Recommend codes are upper-cased with the root locale, so "abc1" is sent as
                    // "ABC1" whatever the device language.
                    val recommendCode = binding.recommendLayout.form.editText.text.toString()
                        .uppercase(Locale.ROOT)
                        .trim()
                    val joinPathCode = arguments?.getString("signupPathCode")
                    val snsId = arguments?.getString("snsId")
                    val snsName = arguments?.getString("snsName")
                    val snsProfilePhoto = arguments?.getString("snsProfilePhoto")
                    val authPhoneNumber = arguments?.getString("authPhoneNumber")
                    val ordrIdxx = arguments?.getString("ordrIdxx")
                    val encCerData2 = arguments?.getString("encCerData2")
                    val locServiceYn = arguments?.getString("locServiceYn")
                    val benefitReceiveYn = arguments?.getString("benefitReceiveYn")
                    val certNo = arguments?.getString("certNo")
                    // An unchanged SNS photo is not sent again
                    val changedPhoto = if (snsProfilePhoto == photoUri) null else photoUri
                    val requester = requester()
                    val reqModel = SignUpReqModel()
                    requester.applyRequestInfo(reqModel)
                    reqModel.joinPathCode = joinPathCode
                    reqModel.snsId = snsId
                    reqModel.snsName = snsName
                    reqModel.snsProfilePhoto = snsProfilePhoto
                    reqModel.nickname = nickname
                    reqModel.profilePhotoUri = changedPhoto
                    reqModel.authPhoneNo = authPhoneNumber
                    reqModel.recommendCode = recommendCode
                    reqModel.ordrIdxx = ordrIdxx
                    reqModel.enc_cert_data2 = encCerData2
                    // Only the SNS request fills osVersion and deviceModel; both sign-up requests
                    // fill the carrier name and the push token.
                    reqModel.osVersion = Build.VERSION.RELEASE
                    reqModel.networkOperation = Utils2.getCarrierName(requester.context)
                    reqModel.deviceModel = Build.MODEL
                    // requester.context is cast to Activity to reach the application's
                    // preferences, and a missing push token is sent as an empty string.
                    reqModel.registrationId =
                        ((requester.context as Activity).application as BaseApplication)
                            .prefs.pushToken.orEmpty()
                    reqModel.locServiceYn = locServiceYn
                    reqModel.benefitReceiveYn = benefitReceiveYn
                    reqModel.certNo = certNo
                    // This branch serializes with SignUpAltReqType and the email branch with
                    // SignUpReqType, although both fill a SignUpReqModel.
                    val jsonBody = requester.serializer.toJson(reqModel, SignUpAltReqType().type)
                    val call = requester.api.createMember(jsonBody)
                    // The callback receives the path code, SNS id, nickname and the photo value
                    // given to this method, not the filtered changedPhoto.
                    enqueue(
                        call,
                        ReportMessageCallback(joinPathCode, snsId, this, nickname, photoUri, requireContext()) as ApiCallback<ResponseNewModel>
                    )
                }

                else -> {
                    val email = binding.emailLayout.form.editText.text.toString().trim()
                    val password = binding.passwordLayout.form.editText.text.toString().trim()
                    val nickname = binding.nicknameLayout.form.editText.text.toString()
                        .replace("\n", "")
                        .trim()
                    val recommendCode = binding.recommendLayout.form.editText.text.toString()
                        .uppercase(Locale.ROOT)
                        .trim()
                    val authPhoneNumber = arguments?.getString("authPhoneNumber")
                    val ordrIdxx = arguments?.getString("ordrIdxx")
                    val encCerData2 = arguments?.getString("encCerData2")
                    val locServiceYn = arguments?.getString("locServiceYn")
                    val benefitReceiveYn = arguments?.getString("benefitReceiveYn")
                    val certNo = arguments?.getString("certNo")
                    val requester = requester()
                    val reqModel = SignUpReqModel()
                    requester.applyRequestInfo(reqModel)
                    reqModel.email = email
                    reqModel.pwd = password
                    reqModel.nickname = nickname
                    reqModel.profilePhotoUri = photoUri
                    reqModel.authPhoneNo = authPhoneNumber
                    reqModel.recommendCode = recommendCode
                    reqModel.ordrIdxx = ordrIdxx
                    reqModel.enc_cert_data2 = encCerData2
                    reqModel.networkOperation = Utils2.getCarrierName(requester.context)
                    reqModel.registrationId =
                        ((requester.context as Activity).application as BaseApplication)
                            .prefs.pushToken.orEmpty()
                    reqModel.locServiceYn = locServiceYn
                    reqModel.benefitReceiveYn = benefitReceiveYn
                    reqModel.certNo = certNo
                    val jsonBody = requester.serializer.toJson(reqModel, SignUpReqType().type)
                    val call = requester.api.createMember(jsonBody)
                    // SaveUserCallback receives the trimmed email and password along with the
                    // call.
                    enqueue(call, SaveUserCallback(this, email, password, requireContext()) as ApiCallback<ResponseNewModel>)
                }
            }
        }
    }

    /**
     * Example: on path "2", with a valid nickname, an empty recommend code and an SNS photo
     * address, the button is enabled even though both password flags are false. On the email path
     * the same state stays disabled.
     */
    fun updateSubmitEnabled() {
        val submitButton = binding.confirmButton
        val pathCode = arguments?.getString("signupPathCode")
        val hasPhoto = profilePhotoUri != null || profilePhotoUrl != null
        submitButton.isEnabled = when (pathCode) {
            "1", "2", "3", "4" -> nicknameValid && recommendCodeValid && hasPhoto
            else -> pwdValid && pwdConfirmValid && nicknameValid && recommendCodeValid && hasPhoto
        }
    }

    /**
     * The request is stored in nicknameCall before it is queued, so validateName can cancel it; a
     * newer request simply overwrites the reference.
     */
    fun checkNicknameDuplicate(nickname: String) {
        val requester = requester()
        val reqModel = CheckProhibitedWordsReqModel()
        requester.applyRequestInfo(reqModel)
        reqModel.nickname = nickname
        val jsonBody = requester.serializer.toJson(reqModel, CheckProhibitedWordsReqType().type)
        val call = requester.api.checkProhibitedWords(jsonBody)
        nicknameCall = call
        enqueue(
            call,
            NicknameCheckCallback(this, requireContext()),
        )
    }

    /**
     * The recommend request is kept in recommendCall the same way, and only the callback's
     * onComplete clears it.
     */
    fun checkRecommendCode(code: String) {
        val requester = requester()
        val reqModel = CheckRecommendCodeReqModel()
        requester.applyRequestInfo(reqModel)
        reqModel.recommendCode = code
        val jsonBody = requester.serializer.toJson(reqModel, CheckRecommendCodeReqType().type)
        val call = requester.api.checkRecommendCode(jsonBody)
        recommendCall = call
        enqueue(
            call,
            RecommendCodeCheckCallback(this, requireContext()),
        )
    }

    companion object {
        const val defaultFlag = 0
        const val defaultIndex = 0

        /**
         * Shows the missing-photo hint exactly when neither a picked Uri nor an address is set; it
         * is called whenever a field gains focus.
         */
        fun updateProfilePhotoPlaceholder(fragment: SignUpFragment) {
            fragment.binding.profileImageErrorText.visibility =
                if (fragment.profilePhotoUri == null && fragment.profilePhotoUrl == null) View.VISIBLE else View.GONE
        }

        /**
         * Colours one password rule line and sets its pass or fail icon, using the same colours as
         * the other success and error messages.
         */
        fun applyValidationStyle(fragment: SignUpFragment, isValid: Boolean, view: TextView) {
            view.setTextColor(if (isValid) Color.parseColor("#4F5DDD") else Color.parseColor("#ED6F6A"))
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (isValid) R.drawable.pwd_pass else R.drawable.pwd_unpass,
                0,
                0,
                0
            )
        }

        @JvmStatic
        fun loginWithEmail(fragment: SignUpFragment, email: String?, password: String?) {
            // Logs in with the given email and password; the call and the callback are cast to
            // Any? types before they are queued.
            val repo = fragment.requester()

            val call = repo.login(email, password)
            fragment.enqueue(
                call as Call<Any?>, LoginCallback(
                    fragment,
                    fragment.requireContext()
                ) as ApiCallback<Any?>
            )
        }

        /**
         * Sends snsLogin with the nickname and email and passes the result, together with the
         * password and path code, to LoginApiCallback.
         */
        @JvmStatic
        fun signUpWithEmail(
            fragment: SignUpFragment,
            nickname: String?,
            email: String?,
            password: String?,
            pathCode: String?
        ) {
            val repo = fragment.requester()
            val call = repo.loginBySns(nickname, email)

            val application = fragment.requireActivity().application as BaseApplication
            val context = fragment.requireContext()
            val rootView = fragment.binding.root
            // Both actions are cast to functions of four Strings before they are passed to
            // LoginApiCallback.
            val startAction = LoginStartAction(fragment) as (String, String, String, String) -> Unit
            val errorAction = SaveCredentialsAction(fragment) as (String, String, String, String) -> Unit

            fragment.enqueue(
                call as Call<Any?>, LoginApiCallback(
                    context, application, startAction, nickname,
                    null, errorAction, rootView,
                    null, email, password, pathCode
                ) as ApiCallback<Any?>
            )
        }
    }

    /**
     * The chooser's gallery answer. It asks for image and video media on API 33 and later and for
     * storage before that. The dialog is dismissed at once, because the permission result arrives
     * later in galleryPermissionLauncher.
     */
    inner class GalleryPermissionHandler : Function1<ConfirmDialog, Unit> {
        override fun invoke(dialog: ConfirmDialog) {
            if (Build.VERSION.SDK_INT >= 33) {
                galleryPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                )
            } else {
                galleryPermissionLauncher.launch(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                )
            }
            dialog.dismiss()
        }
    }

    /**
     * Applies the server's prohibited-word answer to the nickname field; context must not be null,
     * because the constructor asserts it with !!.
     */
    class NicknameCheckCallback(
        private val fragment: SignUpFragment,
        context: Context?
    ) : ApiCallback<CheckProhibitedWordsResModel>(context!!) {

        override fun onComplete() {
            Log.e("TEST", "req onComplete")
            // Clearing the reference on completion means validateName cancels only a request that
            // is still running.
            fragment.nicknameCall = null
        }

        /**
         * A transport failure is retried only while the text still passes locally. Any pending
         * retry is removed first, so repeated failures keep just one retry scheduled 500 ms later.
         */
        override fun onFailure(call: Call<CheckProhibitedWordsResModel>, t: Throwable) {
            super.onFailure(call, t)
            val inputText = fragment.binding.nicknameLayout.form.editText.text.toString()
            val validationMessage = fragment.validateName(inputText)
            if (validationMessage == null) {
                fragment.binding.nicknameLayout.form.editText.removeCallbacks(fragment.nicknameRetry)
                fragment.binding.nicknameLayout.form.editText.postDelayed(fragment.nicknameRetry, 500L)
            } else {
                fragment.nicknameValid = false
                fragment.updateSubmitEnabled()
                val field = fragment.binding.nicknameLayout.form
                field.errorMessage.apply {
                    visibility = View.VISIBLE
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    setTextColor(Color.parseColor("#ED6F6A"))
                    text = validationMessage
                }
                field.editorLayout.setBackgroundResource(
                    if (field.editorLayout.hasFocus()) R.drawable.ed_text_err_bg else R.drawable.ed_text_bg
                )
            }
        }

        /**
         * A server-side rejection marks the name invalid and shows the server's message, or no
         * text if the body is null.
         */
        override fun onError(
            call: Call<CheckProhibitedWordsResModel>,
            response: Response<CheckProhibitedWordsResModel>
        ) {
            super.onError(call, response)
            Log.e("TEST", "req onFail")
            fragment.nicknameValid = false
            fragment.updateSubmitEnabled()
            val field = fragment.binding.nicknameLayout.form
            field.errorMessage.apply {
                visibility = View.VISIBLE
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                setTextColor(Color.parseColor("#ED6F6A"))
                text = response.body()?.msg
            }
            field.editorLayout.setBackgroundResource(
                if (field.editorLayout.hasFocus()) R.drawable.ed_text_err_bg else R.drawable.ed_text_bg
            )
        }

        override fun onSuccess(
            call: Call<CheckProhibitedWordsResModel>,
            response: Response<CheckProhibitedWordsResModel>,
            body: CheckProhibitedWordsResModel?
        ) {
            super.onSuccess(call, response, body)
            Log.e("TEST", "req onSuccess")
            // The text is read again because it may have changed since the request was sent; it is
            // revalidated locally, not compared with the nickname that was checked.
            val inputText = fragment.binding.nicknameLayout.form.editText.text.toString()
            val validationMessage = fragment.validateName(inputText)
            if (validationMessage == null) {
                fragment.nicknameValid = true
                fragment.updateSubmitEnabled()
                val field = fragment.binding.nicknameLayout.form
                field.errorMessage.apply {
                    visibility = View.GONE
                }
                // The success frame is drawn only while the field has focus.
                field.editorLayout.setBackgroundResource(
                    if (field.editorLayout.hasFocus()) R.drawable.ed_text_ok_bg else R.drawable.ed_text_bg
                )
            } else {
                fragment.nicknameValid = false
                fragment.updateSubmitEnabled()
                val field = fragment.binding.nicknameLayout.form
                field.errorMessage.apply {
                    visibility = View.VISIBLE
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    setTextColor(Color.parseColor("#ED6F6A"))
                    text = validationMessage
                }
                field.editorLayout.setBackgroundResource(
                    if (field.editorLayout.hasFocus()) R.drawable.ed_text_err_bg else R.drawable.ed_text_bg
                )
            }
        }
    }

    /**
     * Applies the server check of the recommend code. Both failure and success handle an emptied
     * field first, since an empty code is valid.
     */
    class RecommendCodeCheckCallback(
        private val fragment: SignUpFragment,
        context: Context?
    ) : ApiCallback<ResponseNewModel>(context!!) {

        override fun onComplete() {
            Log.e("TEST", "req onComplete")
            fragment.recommendCall = null
        }

        /**
         * Uses the same single 500 ms retry scheme as the nickname callback, through
         * recommendRetry.
         */
        override fun onFailure(call: Call<ResponseNewModel>, t: Throwable) {
            val inputText = fragment.binding.recommendLayout.form.editText.text.toString()
            if (inputText.isEmpty()) {
                fragment.recommendCodeValid = true
                fragment.updateSubmitEnabled()
                fragment.binding.recommendLayout.form.editorLayout
                    .setBackgroundResource(R.drawable.ed_text_ok_bg)
                fragment.binding.recommendLayout.form.errorMessage.visibility = View.GONE
            } else {
                val message = fragment.validateRecommendCode(inputText)
                if (message == null) {
                    fragment.binding.recommendLayout.form.editText.removeCallbacks(fragment.recommendRetry)
                    fragment.binding.recommendLayout.form.editText.postDelayed(fragment.recommendRetry, 500L)
                } else {
                    fragment.recommendCodeValid = false
                    fragment.updateSubmitEnabled()
                    val field = fragment.binding.recommendLayout.form
                    field.errorMessage.apply {
                        visibility = View.VISIBLE
                        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        setTextColor(Color.parseColor("#ED6F6A"))
                        text = message
                    }
                    field.editorLayout.setBackgroundResource(
                        if (field.editorLayout.hasFocus()) R.drawable.ed_text_err_bg else R.drawable.ed_text_bg
                    )
                }
            }
        }

        override fun onError(call: Call<ResponseNewModel>, response: Response<ResponseNewModel>) {
            super.onError(call, response)
            fragment.recommendCodeValid = false
            fragment.updateSubmitEnabled()
            val field = fragment.binding.recommendLayout.form
            field.errorMessage.apply {
                visibility = View.VISIBLE
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                setTextColor(Color.parseColor("#ED6F6A"))
                // Result code ERR_1113 gets the same text as a local pattern failure; any other
                // code shows the server's message.
                text = when (response.body()?.resultCode) {
                    "ERR_1113" -> "유효하지 않는 코드입니다."
                    else -> response.body()?.msg
                }
            }
            field.editorLayout.setBackgroundResource(
                if (field.editorLayout.hasFocus()) R.drawable.ed_text_err_bg else R.drawable.ed_text_bg
            )
        }

        override fun onSuccess(
            call: Call<ResponseNewModel>,
            response: Response<ResponseNewModel>,
            body: ResponseNewModel?
        ) {
            super.onSuccess(call, response, body)
            // The field may have been emptied or changed while the request ran, so the current
            // text decides the result, not the code that was sent.
            val inputText = fragment.binding.recommendLayout.form.editText.text.toString()
            if (inputText.isEmpty()) {
                fragment.recommendCodeValid = true
                fragment.updateSubmitEnabled()
                val field = fragment.binding.recommendLayout.form
                field.errorMessage.apply {
                    visibility = View.GONE
                }
                field.editorLayout.setBackgroundResource(
                    if (field.editorLayout.hasFocus()) R.drawable.ed_text_ok_bg else R.drawable.ed_text_bg
                )
            } else {
                val message = fragment.validateRecommendCode(inputText)
                if (message != null) {
                    fragment.recommendCodeValid = false
                    fragment.updateSubmitEnabled()
                    val field = fragment.binding.recommendLayout.form
                    field.errorMessage.apply {
                        visibility = View.VISIBLE
                        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        setTextColor(Color.parseColor("#ED6F6A"))
                        text = message
                    }
                    field.editorLayout.setBackgroundResource(
                        if (field.editorLayout.hasFocus()) R.drawable.ed_text_err_bg else R.drawable.ed_text_bg
                    )
                } else {
                    fragment.recommendCodeValid = true
                    fragment.updateSubmitEnabled()
                    val field = fragment.binding.recommendLayout.form
                    field.errorMessage.apply {
                        visibility = View.GONE
                    }
                    field.editorLayout.setBackgroundResource(
                        if (field.editorLayout.hasFocus()) R.drawable.ed_text_ok_bg else R.drawable.ed_text_bg
                    )
                }
            }
        }
    }

    /**
     * Opens EmailAuthFragment with the update flag, the incoming "uri" argument, the picked photo
     * under "photo", locServiceYn, benefitReceiveYn and the current nickname and recommend code.
     * Unlike the changeEmailText handler, it passes no path code or SNS values.
     */
    inner class ProfilePhotoNavigator : Function0<Unit> {
        override fun invoke() {
            // TIRAMISU is API 33, the first level with the typed getParcelable.
            val photoUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("uri", Uri::class.java)
            } else {
                arguments?.getParcelable("uri")
            }
            val isUpdatePath = arguments?.getBoolean("update_path_code", false) == true
            val selectedPhoto = profilePhotoUri
            val currentNickname = binding.nicknameLayout.form.editText.text.toString()
            val currentRecommendCode = binding.recommendLayout.form.editText.text.toString()

            val activity = requireContext() as SignUpActivity
            val fragment = EmailAuthFragment()
            val bundle = Bundle().apply {
                putBoolean("update_path_code", isUpdatePath)
                putParcelable("uri", photoUri)
                putString("locServiceYn", arguments?.getString("locServiceYn"))
                putString("benefitReceiveYn", arguments?.getString("benefitReceiveYn"))
                putParcelable("photo", selectedPhoto)
                putString("nickname", currentNickname)
                putString("recommendCode", currentRecommendCode)
            }
            fragment.arguments = bundle
            activity.showFragment(fragment)
        }
    }

    /**
     * The chooser's camera answer. It asks for the same permissions as the gallery handler but
     * through storagePermissionLauncher, whose callback starts the camera flow.
     */
    inner class StoragePermissionHandler : Function1<ConfirmDialog, Unit> {
        override fun invoke(dialog: ConfirmDialog) {
            if (Build.VERSION.SDK_INT >= 33) {
                storagePermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                )
            } else {
                storagePermissionLauncher.launch(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                )
            }
            // The dialog is dismissed right after the request is launched, before the permission
            // answer arrives.
            dialog.dismiss()
        }
    }
}
