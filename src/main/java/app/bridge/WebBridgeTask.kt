/*
 * Runs one queued action selected by type, casting the three slots first, second and third to what
 * that branch expects. Type 1 refreshes a gatekeeper cache and then wakes its waiting callbacks,
 * and types 2 and 3 pass their slots to library routines. Type 4 and the default branch reply to a
 * WebView page through a javascript: call of Native.prototype.callbackObj with a quoted JSON
 * string. Type 0 and any unlisted value take the default branch, and a slot of the wrong type
 * throws ClassCastException.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import android.widget.ScrollView
import android.widget.TextView
import app.contacts.Utils2
import app.util.AppUtils
import com.tnkfactory.ad.ServiceCallback
import com.tnkfactory.ad.rwd.api.ServiceTask
import com.gallario.dailycafe.login.view.policy.PolicyActivity
import com.gallario.dailycafe.login.view.policy.PolicyMainActivity
import com.gallario.dailycafe.main.ui.MainActivity
import gatekeeper.GatekeeperStore
import org.json.JSONObject

class WebBridgeTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val type: Int
) :
    Runnable {
    override fun run() {
        when (type) {
            1 -> {
                val applicationId = first as String
                val context = second as Context
                val gateKeepersKey = third as String
                val gateKeepers = GatekeeperStore.fetchGateKeepers()
                // An empty fetch result leaves the parsed data, the stored preferences and
                // lastFetchTime untouched.
                if (gateKeepers.length() != 0) {
                    GatekeeperStore.parseGateKeepers(applicationId, gateKeepers)
                    // Mode 0 is Context.MODE_PRIVATE; the JSON text is stored under
                    // gateKeepersKey, and apply writes it asynchronously.
                    context.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit()
                        .putString(gateKeepersKey, gateKeepers.toString()).apply()
                    GatekeeperStore.lastFetchTime = System.currentTimeMillis()
                }
                // Callbacks are polled whether or not the fetch returned data, and isLoading is
                // cleared only after they have been polled.
                GatekeeperStore.pollCallbacks()
                GatekeeperStore.isLoading.set(false)
            }

            2 -> {
                val adPopcornRewardView = first as com.igaworks.adpopcorn.renewal.b.d_2.a_2
                val rewardCounterTextView = second as TextView
                val rewardScrollView = third as ScrollView
                com.igaworks.adpopcorn.renewal.b.d_2.a_2.a(
                    adPopcornRewardView,
                    rewardCounterTextView,
                    rewardScrollView
                )
            }

            3 -> {
                val adPopcornRwdApi = first as ServiceTask
                val context = second as Context
                val tnkRewardCallback = third as ServiceCallback
                ServiceTask.a(adPopcornRwdApi, context, tnkRewardCallback)
            }

            4 -> {
                val arg = first as String
                val mainActivity = second as MainActivity
                val bridge = third as MainActivity.JsBridge

                val json = JSONObject(arg)
                val gubun = (json.get("data") as JSONObject).get("gubun1").toString()
                // A gubun1 of "0" opens PolicyMainActivity. Any other value must parse as an Int:
                // for example "2" opens PolicyActivity with a policy extra of 2, and a non-numeric
                // value throws NumberFormatException before the page gets its reply.
                if (gubun == "0") {
                    mainActivity.startActivity(Intent(mainActivity, PolicyMainActivity::class.java))
                } else {
                    val direction = Intent(mainActivity, PolicyActivity::class.java)
                    direction.putExtra("policy", gubun.toInt())
                    mainActivity.startActivity(direction)
                }

                // The reply {"os":"1"} is sent right after the activity is started, not when it
                // finishes.
                val callback1 = JSONObject()
                callback1.put("os", "1")
                val tempStr1 =
                    "javascript:Native.prototype.callbackObj[${JSONObject.quote(json.get("__callback__").toString())}](${JSONObject.quote(callback1.toString())})"
                AppUtils.log("[callBack] { ", tempStr1, " }", "WEB")
                bridge.webView.loadUrl(tempStr1)
            }

            else -> {
                val mainActivity = first as MainActivity
                val jsonParam = second as JSONObject
                val bridge = third as MainActivity.JsBridge

                val CALLBACK_RESULT_JSON = JSONObject()
                // getAppVersion returns a pair: first is sent as versionName, and second is cast
                // to Number and sent as a long versionCode. A non-Number second throws
                // ClassCastException, and then no reply reaches the page.
                val appVersion = Utils2.getAppVersion(mainActivity)
                CALLBACK_RESULT_JSON.put("versionCode", (appVersion.second as Number).toLong())
                CALLBACK_RESULT_JSON.put("versionName", appVersion.first)

                val tempStr1 =
                    "javascript:Native.prototype.callbackObj[${JSONObject.quote(jsonParam.get("__callback__").toString())}](${JSONObject.quote(CALLBACK_RESULT_JSON.toString())})"
                AppUtils.log("[callBack] { ", tempStr1, " }", "WEB")
                bridge.webView.loadUrl(tempStr1)
            }
        }
    }
}
