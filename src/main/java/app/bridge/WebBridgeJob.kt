/*
 * Runs one queued action chosen by the integer type, reading its inputs from the three untyped
 * slots first, second and third and casting them to whatever that branch needs. Types 1 to 4 hand
 * their slots to library routines and type 0 always throws. The other branches answer a page in a
 * WebView by loading a javascript: URL that calls Native.prototype.callbackObj[name] with a JSON
 * string. The caller must fill the slots in the order the chosen branch expects, since any
 * mismatch throws ClassCastException when run executes.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import app.util.AppUtils
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.tnkfactory.ad.TaskRunner
import com.tnkfactory.ad.TnkSession
import com.gallario.dailycafe.login.view.signup.WithdrawalActivity
import com.gallario.dailycafe.main.ui.MainActivity
import errors.FacebookNetworkException
import errors.FacebookRequestException
import kotlin.jvm.functions.Function1
import com.google.gson.GsonBuilder
import org.json.JSONObject
import withdrawal.WithdrawalResultCallback
import java.util.concurrent.Callable
import java.util.concurrent.Executor

class WebBridgeJob(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val type: Int
) :
    Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any type above 7, or below 0, falls to the else branch, so that branch is the default
        // for unlisted codes.
        when (type) {
            0 -> {
                BridgeHelper.checkType(first)
                // The captured receiver is always null here, so this path always fails.
                throw NullPointerException()
            }

            1 -> {
                val handler = first as NativeAppLoginMethodHandler
                val request = second as LoginClient.Request
                val extras = third as Bundle
                // Both calls run in order. A FacebookRequestException or FacebookNetworkException
                // from either is passed to handler.p along with the request, while any other
                // exception still propagates out of run.
                try {
                    handler.i(request, extras)
                    handler.q(request, extras)
                } catch (error: FacebookRequestException) {
                    val requestError = error.requestError
                    handler.p(request, requestError.d, requestError.a(), requestError.b.toString())
                } catch (ex: FacebookNetworkException) {
                    // A network failure supplies only its message, with null for the other two
                    // arguments.
                    handler.p(request, null, ex.message, null)
                }
            }

            2 -> {
                val callable = first as Callable<Any?>
                val executor = second as Executor
                val taskCompleted = third as TaskCompletionSource<Any?>
                Utils.e(callable, executor, taskCompleted)
            }

            3 -> {
                val taskRunner = first as TaskRunner
                val callable = second as Callable<Any?>
                val callback = third as TaskRunner.Callback<Any?>
                TaskRunner.execute(taskRunner, callable, callback)
            }

            4 -> {
                val context = first as Context
                val exception = second as Exception
                val previousRules = third as Function1<*, *>
                TnkSession.a(context, exception, previousRules)
            }

            5 -> {
                val list = first as List<*>
                val callback = second as String
                val mWeb = third as WebView

                // quote turns the callback name into a JavaScript string key and wraps the Gson
                // JSON of the list as a string literal, so the page receives text, not an object;
                // for example a list of 1 and 2 becomes the argument "[1,2]".
                val tempStr1 =
                    "javascript:Native.prototype.callbackObj[${JSONObject.quote(callback)}](${JSONObject.quote(GsonBuilder().create().toJson(list))})"
                Log.e("WEB", "[callBack] { $tempStr1 }")
                mWeb.loadUrl(tempStr1)
            }

            6 -> {
                val mainActivity = first as MainActivity
                val callback = second as JSONObject
                val handler = third as MainActivity.JsBridge

                val display = JSONObject()
                val recommendCode =
                    mainActivity.app.prefs.preferences.getString("recommendCode", "")!!
                display.put("recommendCode", recommendCode)
                val tempStr1 =
                    "javascript:Native.prototype.callbackObj[${JSONObject.quote(callback.get("__callback__").toString())}](${JSONObject.quote(display.toString())})"
                AppUtils.log("[callBack] { ", tempStr1, " }", "WEB")
                handler.webView.loadUrl(tempStr1)

                // This is cleared only after the URL has been loaded, so a stored code is handed
                // to the page once and later calls report an empty value.
                mainActivity.app.prefs.recommendCode = ""
            }

            7 -> {
                val arg = first as String
                val mainActivity = second as MainActivity
                val callback = third as MainActivity.JsBridge

                // A missing data, point or __callback__ key makes JSONObject throw before the
                // withdrawal screen opens or the acknowledgement is sent.
                val json = JSONObject(arg)
                val point = (json.get("data") as JSONObject).get("point").toString()
                val direction = Intent(MainActivity.instance, WithdrawalActivity::class.java)
                direction.putExtra("point", point)
                direction.putExtra("memberNo", mainActivity.app.accountHelper.memberNo)
                // The outcome of the withdrawal screen goes to WithdrawalResultCallback; the page
                // is not told of it in this branch.
                mainActivity.launchForResult(direction, WithdrawalResultCallback(mainActivity))

                // The page is acknowledged with {"os":"1"} at once, without waiting for the
                // withdrawal screen to close.
                val callback1 = JSONObject()
                callback1.put("os", "1")
                val tempStr1 =
                    "javascript:Native.prototype.callbackObj[${JSONObject.quote(json.get("__callback__").toString())}](${JSONObject.quote(callback1.toString())})"
                AppUtils.log("[callBack] { ", tempStr1, " }", "WEB")
                callback.webView.loadUrl(tempStr1)
            }

            else -> {
                val callback = first as JSONObject
                val params = second as JSONObject
                val callbackHandler = third as MainActivity.JsBridge

                // params is forwarded unchanged as the quoted JSON argument to the callback named
                // by __callback__.
                val tempStr1 =
                    "javascript:Native.prototype.callbackObj[${JSONObject.quote(callback.get("__callback__").toString())}](${JSONObject.quote(params.toString())})"
                AppUtils.log("[callBack] { ", tempStr1, " }", "WEB")
                callbackHandler.webView.loadUrl(tempStr1)
            }
        }
    }
}
