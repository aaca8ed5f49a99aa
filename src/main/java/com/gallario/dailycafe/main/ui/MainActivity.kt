package com.gallario.dailycafe.main.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.Gravity
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.bridge.TaskDispatcher
import app.bridge.WebBridgeJob
import app.bridge.WebBridgeTask
import app.config.ApiConfig
import app.contacts.ToastHolder
import app.contacts.Utils2
import app.databinding.ActivityMainBinding
import app.download.BlobDownloadBridge
import app.layoutlistener.JsResultClickListener
import com.eltetec.offerwall.ui.base.BaseDialogClickHandler
import app.main.handlers.CropResultHandler
import app.main.handlers.DialogClickListener
import app.main.handlers.DynamicLinkHandler
import app.main.handlers.FacebookLoginCallback
import app.main.handlers.JsCallbackTask
import app.main.handlers.JsLocationCallbackTask
import app.main.handlers.LoginNavigationTask
import app.main.handlers.LoginResultHandler
import app.main.handlers.SessionRemoveCallback
import app.main.handlers.TokenRefreshHandler
import app.main.handlers.WebViewSessionResultHandler
import app.network.ApiCallback
import app.tabs3.ScreenLockActivity
import app.util.AppUtils
import com.gallario.dailycafe.R
import dialog.SoundPickerDialog
import dialog.SoundSelectionHandler
import com.gallario.dailycafe.login.view.find.ChangePwdForLoginActivity
import com.gallario.dailycafe.login.view.find.FindPwdByEmailActivity
import com.gallario.dailycafe.talk.ui.TalkActivity
import com.gallario.dailycafe.benefit.ui.BenefitMain2Activity
import com.gallario.dailycafe.chat.ui.ChattingRoomActivity
import com.gallario.dailycafe.crop.CropActivity
import com.gallario.dailycafe.model.FileUploadModel
import com.gallario.dailycafe.setting.ui.PinNumberActivity
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import java.io.File
import java.lang.ref.WeakReference

/**
 * The main screen: a web view that shows the service's mobile web app. Popups the page opens are
 * stacked in webViewContainer above it; the page reaches the app through [JsBridge].
 */
open class MainActivity : ScreenLockActivity() {
    companion object {
        /** The main screen that is open, if any. */
        @JvmField
        var instance: MainActivity? = null

        /** The name the page calls the bridge by. */
        const val BRIDGE_NAME = "AndroidBridge"

        /**
         * Uploads the images one after another (/common/image/proc) and collects their addresses
         * in [urls]; after the last one the page gets them all. A failed upload ends the run with
         * the addresses gathered so far. The screen is locked with a progress indicator meanwhile.
         */
        @JvmStatic
        fun uploadImageFile(activity: MainActivity, paths: List<String>, index: Int, urls: MutableList<String>) {
            val webView = activity.lastWebView()
            if (index == 0) BindLockManagerAction(activity).invoke()
            if (index >= paths.size) {
                ResetLockAction(activity).invoke()
                EvaluateCallbackWithResult(activity).invoke(webView, activity.imageCallback, urls)
                return
            }
            val file = File(paths[index])
            val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaType()))
            val text = "text/plain".toMediaType()
            val call = activity.apiCommService.uploadImage(part, activity.app.accountHelper.memberNo.toRequestBody(text),
                activity.imageCode.toRequestBody(text), "0".toRequestBody(text), "0".toRequestBody(text))
            activity.enqueueCallQueued(call as Call<FileUploadModel?>, object : ApiCallback<FileUploadModel?>(activity) {
                override fun onSuccess(call: Call<FileUploadModel?>, response: Response<FileUploadModel?>, body: FileUploadModel?) {
                    urls.add(body!!.imageUrl)
                    uploadImageFile(activity, paths, index + 1, urls)
                }

                override fun onFail(call: Call<FileUploadModel?>, response: Response<FileUploadModel?>) {
                    ResetLockAction(activity).invoke()
                    LogListSizeCallback(activity).invoke(webView, activity.imageCallback, urls)
                }

                override fun onFailure(call: Call<FileUploadModel?>, t: Throwable) {
                    ResetLockAction(activity).invoke()
                    LogListSizeCallback(activity).invoke(webView, activity.imageCallback, urls)
                }
            }, false)
        }

        /** The photo pick was cancelled: the page gets an empty list. */
        @JvmStatic
        fun postToLastWebView(activity: MainActivity) {
            val webView = activity.lastWebView()
            webView.post(TaskDispatcher(activity.imageCallback, webView, 5))
        }
    }

    lateinit var binding: ActivityMainBinding

    /** The page the web view opens. */
    open val baseUrl: String
        get() = ApiConfig.webDomain

    /** Set while the page shows a layer popup, which back closes first. */
    var showLayerPopup = false

    /** Set by the first back press on the last page; a second one within two seconds quits. */
    var finish = false
    private val backPressHandler by lazy { ActivityHandler(this) }

    /** The page callbacks waiting for the PIN screen, a location permission and a location. */
    @JvmField
    var screenLockCallback = ""
    @JvmField
    var permissionCallback = ""
    @JvmField
    var pendingGpsCallback = ""

    /** The page callback waiting for uploaded photos, and the image code they are sent with. */
    var imageCallback = ""
    var imageCode = ""

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpWebView(binding.webView)
        binding.webView.addJavascriptInterface(BlobDownloadBridge(this, BlobDownloadBridge.DownloadCallback {}), "BlobDownloadBridge")
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            // A picture the page made lives only in the page: it reads the blob and hands it back as a data URL.
            if (url.startsWith("blob:")) binding.webView.evaluateJavascript(blobScript(url), null)
        }
        loadWithAuthorization(binding.webView, startUrl(intent) ?: baseUrl)
        openExtras(intent)
        resolveLink(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        startUrl(intent)?.let { loadWithAuthorization(binding.webView, it) }
        openExtras(intent)
        resolveLink(intent)
    }

    /** A dynamic link or a shared link's address comes back as a new intent with the page to show. */
    private fun resolveLink(intent: Intent?) {
        val data = intent?.data?.takeIf { it.getQueryParameter("link") != null } ?: return
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener(this) { DynamicLinkHandler(this, data).invoke(it) }
    }

    /** A deep link the screen was opened with, which the main web view shows when it is on the web app's host. */
    private fun startUrl(intent: Intent?): String? =
        if (this is SubWebViewActivity) null else (intent?.getStringExtra("dynamiclink") ?: intent?.getStringExtra("kakaolink"))
            ?.takeIf { Uri.parse(it).host == Uri.parse(ApiConfig.webDomain).host }

    /**
     * A push's page opens in a sub web screen, a chat push's room in the chat screen; a link's
     * recommend code waits for the page (its page goes through [resolveLink]).
     */
    private fun openExtras(intent: Intent?) {
        if (intent == null || this is SubWebViewActivity) return
        intent.getStringExtra("recommendCode")?.let { app.prefs.recommendCode = it }
        intent.getStringExtra("linkUrl")?.takeIf { it.isNotEmpty() }?.let {
            startActivity(Intent(this, SubWebViewActivity::class.java).putExtra("link", it))
        }
        if (intent.getStringExtra("pushType") == "4" && intent.getStringExtra("menuType") == "1") {
            intent.getStringExtra("targetNo")?.let { openChattingRoom(it) }
        }
    }

    /** The chat room with this number. */
    fun openChattingRoom(roomNo: String) {
        startActivity(Intent(this, ChattingRoomActivity::class.java).putExtra("room_no", roomNo))
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.setSupportMultipleWindows(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        webView.webViewClient = UrlOverrideWebViewClient()
        webView.webChromeClient = MainWebChromeClient()
        webView.addJavascriptInterface(JsBridge(this, webView), BRIDGE_NAME)
    }

    /** Loads the page with the session's token in the Authorization header (empty when logged out). */
    fun loadWithAuthorization(webView: WebView, url: String) {
        webView.loadUrl(url, mapOf("Authorization" to (app.accountHelper.accessToken ?: "")))
    }

    /** The web view on top: the newest popup, or the main one. */
    fun lastWebView(): WebView =
        binding.webViewContainer.getChildAt(binding.webViewContainer.childCount - 1) as WebView

    /** Ends the session: tokens and the web session's cookies go. */
    fun logout() {
        app.accountHelper.accessToken = null
        app.accountHelper.refreshToken = null
        app.accountHelper.memberNo = ""
        app.accountHelper.nickname = null
        app.accountHelper.loggedIn = false
        CookieManager.getInstance().removeSessionCookies(SessionRemoveCallback.INSTANCE)
        CookieManager.getInstance().removeAllCookies(null)
    }

    /** The page gets the uploaded photos' addresses. */
    fun postImageResult(webView: WebView, callbackKey: String, result: List<String>) {
        webView.post(WebBridgeJob(result, callbackKey, webView, 5))
    }

    /** A member logged in on another screen: the page reloads with the new session. */
    fun reportLoginStart() {
        loadWithAuthorization(binding.webView, binding.webView.url ?: baseUrl)
    }

    /** Sends the last known location to the page; with location off, its settings come first. */
    fun sendGpsLocation(callback: String) {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            launchForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), ReloadNestedActivityAction(this))
            return
        }
        val location = try {
            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        } catch (e: SecurityException) {
            null
        }
        val map = mutableMapOf<String, Any>("isGpsOn" to (location != null))
        location?.let {
            map["latitude"] = it.latitude
            map["longitude"] = it.longitude
        }
        val webView = lastWebView()
        webView.post(JsLocationCallbackTask(map, callback, webView, this))
    }

    fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_LOCATION) return
        val webView = lastWebView()
        if (permissionCallback.isNotEmpty()) webView.post(JsCallbackTask(this, webView, 0))
        if (pendingGpsCallback.isNotEmpty()) {
            if (hasLocationPermission()) sendGpsLocation(pendingGpsCallback)
            else AlertDialog.Builder(this).setMessage(R.string.location_permission_msg)
                .setPositiveButton(R.string.setting, DialogClickListener(this, 0))
                .setNegativeButton(R.string.cancel, null).show()
        }
    }

    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val container = binding.webViewContainer
        val top = container.getChildAt(container.childCount - 1) as WebView
        when {
            showLayerPopup -> top.loadUrl("javascript:closeLayerPopup();")
            container.childCount > 1 -> {
                (container.getChildAt(container.childCount - 2) as WebView).loadUrl("javascript:orderCancel();")
                top.loadUrl("javascript:self.close();")
            }
            binding.webView.canGoBack() -> binding.webView.goBack()
            finish -> finishAffinity()
            else -> {
                finish = true
                ToastHolder.toast?.cancel()
                ToastHolder.toast = Toast.makeText(this, R.string.main_finish_msg, Toast.LENGTH_SHORT).apply {
                    setGravity(Gravity.CENTER, 0, 0)
                    show()
                }
                backPressHandler.sendEmptyMessageDelayed(1, 2000)
            }
        }
    }

    /**
     * The page's calls. Each takes the page's JSON (with the answer's name under "__callback__")
     * and answers through Native.prototype.callbackObj; the work runs on the main thread. A call
     * whose JSON does not parse or names no answer throws back to the page before anything runs.
     */
    class JsBridge(private val activity: MainActivity, @JvmField val webView: WebView) {

        private fun request(json: String) = JSONObject(json).also { it.getString("__callback__") }

        private fun callbackOf(json: String) = request(json).getString("__callback__")

        private fun launchOnMain(block: suspend () -> Unit) {
            CoroutineScope(Dispatchers.Main).launch { block() }
        }

        @JavascriptInterface
        fun getAppVersion(json: String) {
            webView.post(WebBridgeTask(activity, request(json), this, 0))
        }

        /** Opens the terms: the policy menu for gubun1 "0", else that policy's page. */
        @JavascriptInterface
        fun openPolicy(json: String) {
            request(json)
            webView.post(WebBridgeTask(json, activity, this, 4))
        }

        /**
         * Lets the user choose the notification sound; the choice is stored, the notification
         * channel made again with it, and its title answered.
         */
        @JavascriptInterface
        fun setNotificationSound(json: String) {
            val request = request(json)
            webView.post {
                SoundPickerDialog(activity).apply {
                    soundHandler = SoundSelectionHandler(ShowNotificationSoundCallback(activity, this@JsBridge, request))
                }.show()
            }
        }

        /**
         * Changes the logged-in member's password; a session it renews reloads the page, one it
         * could not renew (102) logs out.
         */
        @JavascriptInterface
        fun openChangePassword(json: String) {
            request(json)
            webView.post { activity.launchForResult(Intent(activity, ChangePwdForLoginActivity::class.java), TokenRefreshHandler(activity)) }
        }

        /** Resets a forgotten password by email; a member who then logs in reloads the page. */
        @JavascriptInterface
        fun openFindPasswordByEmail(json: String) {
            request(json)
            webView.post { activity.launchForResult(Intent(activity, FindPwdByEmailActivity::class.java), WebViewSessionResultHandler(activity)) }
        }

        @JavascriptInterface
        fun getRecommendCode(json: String) {
            webView.post(WebBridgeJob(activity, request(json), this, 6))
        }

        @JavascriptInterface
        fun openWithdrawal(json: String) {
            request(json)
            webView.post(WebBridgeJob(json, activity, this, 7))
        }

        @JavascriptInterface
        fun openLogin(json: String) {
            request(json)
            activity.runOnUiThread(LoginNavigationTask(json, activity, this, 1))
        }

        @JavascriptInterface
        fun openNonMemberSupport(json: String) {
            request(json)
            activity.runOnUiThread(LoginNavigationTask(json, activity, this, 0))
        }

        @JavascriptInterface
        fun logout(json: String) {
            request(json)
            launchOnMain { logoutAppCoroutine(json, activity, this) }
        }

        @JavascriptInterface
        fun syncAddressBook(json: String) {
            callbackOf(json)
            webView.post { InvokeDialogAction(activity).invoke() }
        }

        @JavascriptInterface
        fun isGpsOn(json: String) {
            activity.permissionCallback = callbackOf(json)
            webView.post {
                if (activity.hasLocationPermission()) webView.post(JsCallbackTask(activity, webView, 0))
                else ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, REQUEST_LOCATION)
            }
        }

        @JavascriptInterface
        fun getLocation(json: String) {
            activity.pendingGpsCallback = callbackOf(json)
            webView.post {
                if (activity.hasLocationPermission()) activity.sendGpsLocation(activity.pendingGpsCallback)
                else ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, REQUEST_LOCATION)
            }
        }

        /** Turns the screen lock on: the PIN screen asks for a new PIN twice. */
        @JavascriptInterface
        fun setScreenLock(json: String) {
            activity.screenLockCallback = callbackOf(json)
            webView.post {
                activity.launchForResult(Intent(activity, PinNumberActivity::class.java).putExtra("type", 1), LoginResultHandler(activity))
            }
        }

        /** Turns the screen lock off. */
        @JavascriptInterface
        fun releaseScreenLock(json: String) {
            activity.screenLockCallback = callbackOf(json)
            webView.post {
                activity.app.prefs.isLockEnabled = false
                activity.app.prefs.lockPin = null
                JsCallbackTask(activity, webView, 1).run()
            }
        }

        /** Picks a photo, crops it and uploads it; the page gets the image's address. */
        @JavascriptInterface
        fun uploadImage(json: String) {
            val request = request(json)
            activity.imageCallback = request.getString("__callback__")
            activity.imageCode = request.optJSONObject("data")?.optString("imageCode") ?: ""
            webView.post {
                val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                activity.launchForResult(pick) { resultCode, data ->
                    val uri = data?.data
                    if (resultCode == RESULT_OK && uri != null) {
                        activity.launchForResult(Intent(activity, CropActivity::class.java).putExtra("CROP_IMAGE_EXTRA_SOURCE", uri), CropResultHandler(activity))
                    } else postToLastWebView(activity)
                }
            }
        }

        @JavascriptInterface
        fun getRssFeed(json: String) {
            request(json)
            launchOnMain { getRssFeedCoroutine(json, this) }
        }

        @JavascriptInterface
        fun getPointInfo(json: String) {
            request(json)
            launchOnMain { receivePointInfoCoroutine(json, activity, this) }
        }

        @JavascriptInterface
        fun updateRegistrationId(json: String) {
            request(json)
            launchOnMain { updateRegistrationIdCoroutine(json, activity) }
        }

        /** Opens a chat room (data.roomNo). */
        @JavascriptInterface
        fun openChattingRoom(json: String) {
            val roomNo = request(json).getJSONObject("data").getString("roomNo")
            webView.post { activity.openChattingRoom(roomNo) }
        }

        /** Opens the benefit screen (menus, banners, alliances, shopping). */
        @JavascriptInterface
        fun openBenefit(json: String) {
            request(json)
            webView.post { activity.startActivity(Intent(activity, BenefitMain2Activity::class.java)) }
        }

        /**
         * Writes a store talk, or edits one (data.talkNo); when it is registered the store it is
         * about (brandNo, storeNo, dailymallNo) goes back to the page.
         */
        @JavascriptInterface
        fun openTalk(json: String) {
            val request = request(json)
            val talkNo = request.optJSONObject("data")?.optString("talkNo")
            webView.post {
                activity.launchForResult(Intent(activity, TalkActivity::class.java).putExtra("talkNo", talkNo)) { resultCode, data ->
                    if (resultCode == RESULT_OK && data != null) {
                        val answer = JSONObject()
                        for (key in listOf("brandNo", "storeNo", "dailymallNo")) answer.put(key, data.getStringExtra(key) ?: "")
                        WebBridgeJob(request, answer, this, 8).run()
                    }
                }
            }
        }

        /** Logs in with Facebook; the profile goes to FacebookLoginCallback. */
        @JavascriptInterface
        fun facebookLogin(json: String) {
            request(json)
            webView.post {
                LoginManager.getInstance().registerCallback(CallbackManager.Factory.create(), FacebookLoginCallback(activity))
                LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile", "email"))
            }
        }

        /** Opens this app's page in the system settings. */
        @JavascriptInterface
        fun openAppSettings(json: String) {
            callbackOf(json)
            webView.post { DialogClickListener(activity, 0).onClick(null, 0) }
        }

        /** Asks whether to quit the app. */
        @JavascriptInterface
        fun appFinish(json: String) {
            callbackOf(json)
            webView.post {
                AlertDialog.Builder(activity).setMessage(R.string.app_finish_msg)
                    .setPositiveButton(R.string.confirm, DialogClickListener(activity, 1))
                    .setNegativeButton(R.string.cancel, null).show()
            }
        }

        /** The page shows or hides a layer popup, which back then closes first. */
        @JavascriptInterface
        fun setLayerPopup(json: String) {
            activity.showLayerPopup = request(json).optJSONObject("data")?.optBoolean("show") ?: false
        }
    }

    /** Opens links the app handles itself (phone, mail, store, other apps) outside the web view. */
    inner class UrlOverrideWebViewClient : WebViewClient() {
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) return false
            try {
                // A page's intent link opens only what a browser may open, never a component it names.
                startActivity(if (url.startsWith("intent:")) Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE); component = null; selector = null
                } else Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                Toast.makeText(this@MainActivity, R.string.no_app_for_link, Toast.LENGTH_SHORT).show()
            }
            return true
        }
    }

    /** Stacks the page's popups as web views in the container and answers its confirm dialogs. */
    inner class MainWebChromeClient : WebChromeClient() {
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            val popup = WebView(this@MainActivity)
            setUpWebView(popup)
            binding.webViewContainer.addView(popup, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            (resultMsg.obj as WebView.WebViewTransport).webView = popup
            resultMsg.sendToTarget()
            return true
        }

        override fun onCloseWindow(window: WebView) {
            binding.webViewContainer.removeView(window)
            window.destroy()
        }

        override fun onJsConfirm(view: WebView, url: String?, message: String?, result: JsResult): Boolean {
            AlertDialog.Builder(this@MainActivity).setMessage(message)
                .setPositiveButton(R.string.confirm, JsResultClickListener(result, 1))
                .setNegativeButton(R.string.cancel, BaseDialogClickHandler(result, 3))
                .setOnCancelListener { result.cancel() }
                .show()
            return true
        }
    }

    /** Clears the "press back again" state (message 1) two seconds after the first press. */
    class ActivityHandler(activity: Activity) : Handler(Looper.getMainLooper()) {
        private val activity = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            if (msg.what == 1) (activity.get() as? MainActivity)?.finish = false
        }
    }
}

private const val REQUEST_LOCATION = 1001
private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/** The page's script that reads a blob URL and hands the picture to BlobDownloadBridge as a data URL. */
private fun blobScript(url: String) =
    "javascript:(function(){var x=new XMLHttpRequest();x.open('GET'," + JSONObject.quote(url) + ",true);x.responseType='blob';" +
        "x.onload=function(){var r=new FileReader();r.onloadend=function(){BlobDownloadBridge.getBase64FromBlobData(r.result);};" +
        "r.readAsDataURL(x.response);};x.onerror=function(){BlobDownloadBridge.downloadFail();};x.send();})()"
