/*
 * Routes results from several unrelated Android, Play services and library callbacks into one
 * object, casting target to whatever type each callback needs. The target and kind are fixed at
 * construction. Only onActivityResult and provide branch on kind. Every other callback casts
 * target directly, so the target must match the callback the instance is registered for, or the
 * cast throws ClassCastException.
 */
package app.callback

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.credentials.playservices.HiddenActivity
import app.chat.FollowingListFragment
import app.contacts.Utils2
import app.ui.listeners.Toggle
import bridge.Bridge
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.eltetec.offerwall.core.Result
import com.eltetec.offerwall.core.BridgeViewModel
import com.eltetec.offerwall.core.ApiException2
import com.eltetec.offerwall.core.BannerClickListener
import com.eltetec.offerwall.core.BannerItem2
import com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketActivity
import com.theartofdev.edmodo.cropper.CropImageView
import com.gallario.dailycafe.benefit.ui.BenefitMainActivity
import com.gallario.dailycafe.crop.CropActivity
import com.gallario.dailycafe.login.view.LoginActivity
import com.gallario.dailycafe.login.view.find.FindPwdByEmailActivity
import com.gallario.dailycafe.main.ui.MainActivity
import credentials.CredentialErrorCodes
import launcher.CoroutineLauncher
import session.Session
import storage.Loader
import storage.Repository
import url.UrlInfo
import android.app.Activity

// One shared callback object; [kind] selects which target and behaviour apply.
class ResultDispatcher<T>(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) :
    OnFailureListener,
    Toggle.Callback,
    Bridge.Callback,
    Loader.Callback,
    Continuation<Any?, Any?>,
    Result.ErrorListener,
    BannerClickListener,
    ActivityResultCallback<T>,
    CropImageView.e {
    /**
     * The cast runs before the enabled check, so a non-String target throws even when enabled is
     * false.
     */
    override fun onToggle(enabled: Boolean) {
        val constant = target as String
        if (!enabled) {
            return
        }
        // The key and string form are stored only when both first and second are non-null; any
        // exception from parsing or storing is swallowed and nothing is stored.
        try {
            val urlInfo = UrlInfo(constant)
            if (urlInfo.first != null && urlInfo.second != null) {
                CoroutineLauncher.store(urlInfo.key, urlInfo.toString())
            }
        } catch (e: java.lang.Exception) {
            return
        }
    }

    /**
     * Kinds 12 and 9 and the fallback branch expect an ActivityResult, while kind 10 expects a
     * Boolean; any other result type makes the cast throw.
     */
    override fun onActivityResult(result: T) {
        when (kind) {
            // Passes the child's code and data up to the login activity's caller and closes it,
            // only on RESULT_OK.
            12 -> {
                val loginActivity = target as LoginActivity
                result as ActivityResult
                val activityResult = result
                if (result.resultCode == Activity.RESULT_OK) {
                    loginActivity.setResult(activityResult.resultCode, activityResult.data)
                    loginActivity.finish()
                }
            }
            9 -> {
                val benefitMainActivity = target as BenefitMainActivity
                result as ActivityResult
                val activityResult: ActivityResult = result
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = activityResult.data
                    // The two tokens are only checked for presence, and memberNo is the only extra
                    // passed on; if any of the three is missing, nothing happens.
                    if (data != null && data.getStringExtra("accessToken") != null && data.getStringExtra(
                            "refreshToken"
                        ) != null
                    ) {
                        // MainActivity.instance must be a MainActivity or the cast throws; login
                        // start is reported before the user name is set and the offerwall is set
                        // up.
                        data.getStringExtra("memberNo")?.let { memberNo ->
                            val instance = MainActivity.instance as MainActivity
                            instance.reportLoginStart()
                            benefitMainActivity.userName = memberNo
                            benefitMainActivity.setupOfferwall()
                        }
                    }
                }
            }

            // True loads contacts through Utils2 with three fragment-bound callbacks; false asks
            // for READ_CONTACTS again.
            10 -> {
                val followingListFragment = target as FollowingListFragment
                result as Boolean
                val booleanValue = result
                if (booleanValue) {
                    // Skipped when the fragment has no context, so nothing loads.
                    followingListFragment.context?.let { context ->
                        Utils2.getContactsForPage(
                            context,
                            FollowingListFragment.ContactPermissionAction(followingListFragment),
                            FollowingListFragment.ContactAccessAction(followingListFragment),
                            null,
                            null,
                            FollowingListFragment.ContactListCallback(followingListFragment)
                        )
                    }
                } else {
                    followingListFragment.permissionLauncher
                        .launch("android.permission.READ_CONTACTS")
                }
            }

            else -> {
                // Every kind other than 12, 9 and 10 lands here, so its target must be a
                // FindPwdByEmailActivity.
                val findPwdByEmailActivity = target as FindPwdByEmailActivity
                result as ActivityResult
                val activityResult: ActivityResult = result
                if (result.resultCode == Activity.RESULT_OK) {
                    findPwdByEmailActivity.setResult(
                        activityResult.resultCode,
                        activityResult.data
                    )
                    findPwdByEmailActivity.finish()
                }
            }
        }
    }

    /**
     * Only when c is null and b is non-null is b returned as CROP_IMAGE_EXTRA_RESULT; otherwise no
     * result is set and the activity stays open.
     */
    override fun d(result: CropImageView.b_2) {
        val cropActivity = target as CropActivity
        if (result.c == null && result.b != null) {
            val intent = Intent()
            intent.putExtra("CROP_IMAGE_EXTRA_RESULT", result.b)
            cropActivity.setResult(Activity.RESULT_OK, intent)
            cropActivity.finish()
        }
    }

    /**
     * Kind 2 runs the session handler for its side effect and yields null; every other kind
     * returns the repository load.
     */
    override fun provide(): Any? {
        return when (kind) {
            2 -> {
                (target as Session).handler.execute()
                null
            }
            else -> (target as Repository).load()
        }
    }

    /**
     * Only an ApiException with a retryable status code becomes GET_INTERRUPTED; for example, a
     * plain IOException reports GET_NO_CREDENTIALS.
     */
    override fun onFailure(exception: Exception) {
        val hiddenActivity = target as HiddenActivity
        var errorType = "GET_NO_CREDENTIALS"
        if (exception is ApiException) {
            val retryableExceptions = CredentialErrorCodes.retryableStatusCodes
            val statusCode = exception.statusCode
            if (retryableExceptions.contains(statusCode)) {
                errorType = "GET_INTERRUPTED"
            }
        }
        // If a is null, the !! throws before anything is reported.
        val resultReceiver = hiddenActivity.a!!
        val message = exception.message
        val str = "During get sign-in intent, failure response from one tap: $message"
        hiddenActivity.a(resultReceiver, errorType, str)
    }

    override fun onError(e: ApiException2) {
        BridgeViewModel.reportError(target as BridgeViewModel, e)
    }

    override fun onBannerClick(item: BannerItem2) {
        EltetecKtTicketActivity.handleTicketAction(target as EltetecKtTicketActivity, item)
    }

    /**
     * Returns whatever Utils.d yields for the completion source and the finished task; the generic
     * cast is unchecked.
     */
    override fun then(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val taskCompletionSource = target as TaskCompletionSource<Any?>
        return Utils.d(taskCompletionSource, task)
    }
}
