/*
 * Routes callbacks from many listener interfaces to one object held in `target`, casting it to the
 * concrete type each callback needs and forwarding to that type's own method or a static helper.
 * Only `onActivityResult` reads `kind`, to pick one of four result handlers; every other callback
 * ignores it. Both properties are fixed at construction, so one adapter serves a single target and
 * a single result handler. If `target` is not the type a callback casts to, that callback throws
 * `ClassCastException` before doing any work.
 */
package callbacks

import android.app.Activity
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.credentials.playservices.HiddenActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.login.LoginClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.eltetec.offerwall.core.PointRequester
import com.eltetec.offerwall.core.Result
import com.eltetec.offerwall.core.BaseOfferList
import com.eltetec.offerwall.core.ApiException2
import com.eltetec.offerwall.core.SdkViewModel
import com.eltetec.offerwall.util.point.impl.EltetecAdPointImpl
import com.eltetec.offerwall.util.point.model.EltetecAdPointInfo
import com.gallario.dailycafe.benefit.ui.BenefitMain2Activity
import com.gallario.dailycafe.benefit.ui.BenefitMainActivity
import com.gallario.dailycafe.benefit.ui.Shopping2Activity
import com.gallario.dailycafe.login.view.find.FindPwdActivity
import com.gallario.dailycafe.main.ui.MainActivity

import ads.AdRequests
import credentials.CredentialErrors
import kotlinx.coroutines.Dispatchers
import factory.ObjectFactory
import handlers.CallbackHandler
import kotlinx.coroutines.launch
import androidx.core.view.ViewCompat
import androidx.core.view.ContentInfoCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
import kotlinx.coroutines.CoroutineScope
import supply.SupplyRegistry

/**
 * The `kind` value chooses the `onActivityResult` branch: 9, 11 and 13 have their own handlers,
 * and any other value takes the `FindPwdActivity` path.
 */
class CallbackAdapter(val target: Any, val kind: Int) : OnCommitContentListener,
    OnFailureListener, LoginClient.c_2, SupplyRegistry.Supplier, CallbackHandler, AnalyticsEventLogger,
    Deferred.DeferredHandler<Any>, Continuation<Any, Any>, EltetecAdPointImpl, ActivityResultCallback<ActivityResult>,
    Result.ErrorListener, SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        target as BenefitMainActivity

        Log.e("TEST", "*** Refresh **")

        // `launch` returns without waiting for the block, so the banner reload below is requested
        // without waiting for the refresh coroutine to finish.
        CoroutineScope(Dispatchers.Main).launch(
            block = BenefitMainActivity.AdRefreshCoroutine(target, null)
        )
        target.binding.banner.loadAd(AdRequests.adRequest)
    }

    override fun onActivityResult(o: ActivityResult) {
        when (kind) {
            9 -> {
                target as BaseOfferList
                BaseOfferList.onActivityResult(target, o)
            }

            11 -> {
                target as BenefitMain2Activity

                val defaultType = BenefitMain2Activity.defaultType

                // The login hook, the `userName` assignment and `setupOfferwall` run only when the
                // result is OK, an intent came back and it carries a `memberNo` string. Any other
                // outcome leaves the activity unchanged.
                if (o.resultCode == Activity.RESULT_OK) {
                    val data = o.data
                    if (data != null) {
                        val userName = data.getStringExtra("memberNo")
                        if (userName != null) {
                            (MainActivity.instance as MainActivity).reportLoginStart()
                            target.userName = userName
                            target.setupOfferwall()
                        }
                    }
                }
            }

            13 -> {
                target as Shopping2Activity

                val defaultIntValue = Shopping2Activity.DEFAULT_INT_VALUE


                // As in kind 11, only RESULT_OK with a non-null memberNo extra sets the activity's memberNo.
                if (o.resultCode == Activity.RESULT_OK) {
                    val data = o.data
                    if (data != null) {
                        val s = data.getStringExtra("memberNo")
                        if (s != null) {
                            (MainActivity.instance as MainActivity).reportLoginStart()
                            target.memberNo = s
                        }
                    }
                }
            }

            else -> {
                target as FindPwdActivity

                val defaultValue = FindPwdActivity.DEFAULT_VALUE

                val resultCode = o.resultCode
                // Only an OK result is passed on unchanged to this activity's caller, and the
                // activity then closes. Any other result code leaves it open.
                if (resultCode == Activity.RESULT_OK) {
                    target.setResult(resultCode, o.data)
                    target.finish()
                }
            }
        }
    }

    override fun onCommitContent(e1: InputContentInfoCompat, i: Int, bundle: Bundle?): Boolean {
        target as View

        var bundle2: Bundle? = bundle
        // When bit 1 of the flags is set, read permission on the content must be obtained first.
        // If that fails, the method returns `false` and nothing is delivered to the view.
        if ((i and 1) != 0) {
            try {
                e1.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            val o2: Parcelable? = e1.unwrap() as android.os.Parcelable?
            bundle2 = if (bundle == null) Bundle() else Bundle(bundle)
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", o2)
        }
        // The content URI and its description become a one-item clip, which is the form
        // `performReceiveContent` expects.
        val clipData = ClipData(
            e1.description,
            ClipData.Item(e1.contentUri)
        )
        var clipData2: ContentInfoCompat.Builder
        // Both branches use ContentInfoCompat.Builder, the one builder this core version has.
        if (Build.VERSION.SDK_INT >= 31) {
            clipData2 = ContentInfoCompat.Builder(clipData, 2)
        } else {
            clipData2 = ContentInfoCompat.Builder(clipData, 2)
        }
        clipData2.setLinkUri(e1.linkUri)
        clipData2.setExtras(bundle2)
        // `performReceiveContent` returns whatever content was not consumed, so `null` means the
        // view took all of it and the commit is reported as handled.
        return if (ViewCompat.performReceiveContent(target, clipData2.build()) == null) true else false
    }

    override fun onFailure(e1: Exception) {
        target as HiddenActivity

        val activityCode = HiddenActivity.c
        val registerCode: String

        // Only an `ApiException` whose status code is in `CredentialErrors.interruptedStatusCodes`
        // is reported as interrupted. Other API errors and all other exception types map to the
        // unknown code.
        if (e1 is ApiException) {
            registerCode =
                if (CredentialErrors.interruptedStatusCodes.contains(e1.statusCode)) {
                    "CREATE_INTERRUPTED"
                } else {
                    "CREATE_UNKNOWN"
                }
        } else {
            registerCode = "CREATE_UNKNOWN"
        }

        // The `!!` throws if the field is null, and it does so before any failure is reported.
        val receiver = target.a!!
        target.a(
            receiver,
            registerCode,
            "During create public key credential, fido registration failure: " + e1.message
        )
    }

    override fun onError(error: ApiException2) {
        SdkViewModel.handleSdkKeyError(target as SdkViewModel, error)
    }

    override fun get(): Any? {
        // Each call goes straight to the factory's `create`, and nothing is cached here.
        return (target as ObjectFactory).create()
    }

    override fun handle(provider: Provider<Any>) {
        RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
    }

    override fun logEvent(s: String, bundle: Bundle?) {
        AnalyticsDeferredProxy.b(target as AnalyticsDeferredProxy, s, bundle)
    }

    // 적립액 전달
    override fun onReceivePoint(info: EltetecAdPointInfo?) {
        PointRequester.deliverInfo(target as PointRequester, info)
    }

    override fun then(task: Task<Any>): Any? {
        return Utils.a(target as TaskCompletionSource<*>, task)
    }
}
