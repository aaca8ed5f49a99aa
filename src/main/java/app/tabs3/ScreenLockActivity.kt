/*
 * Base activity that puts a PIN screen in front of the app after the device screen turns off or
 * the user leaves, when lock is enabled in prefs. screenOff is the shared flag. The receiver and
 * onUserLeaveHint set it, and onResume reads it. showPinScreen, launch results and permission
 * results clear it. Launches through launchForResult or from fragments add
 * FLAG_ACTIVITY_NO_USER_ACTION, so moving to an in-app screen does not count as leaving. onCreate
 * also builds the CallQueue and API services, and onDestroy clears the queue and unregisters the
 * receiver.
 */
package app.tabs3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import app.network.ApiCallback
import app.helper.ContactPermissionHelper
import app.network.ApiCommService
import app.network.ApiExtraService
import app.network.ApiFactory
import app.network.TalkSearchApi
import app.queue.CallQueue
import com.gallario.dailycafe.base.BaseApplication
import com.gallario.dailycafe.setting.ui.PinNumberActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import retrofit2.Call

@Suppress("DEPRECATION")
open class ScreenLockActivity : AppCompatActivity()
{


    /**
     * ACTION_SCREEN_OFF is delivered only to receivers registered at runtime, so this receiver is
     * registered in onCreate and not in the manifest.
     */
    private  val screenOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if(intent?.action == Intent.ACTION_SCREEN_OFF)
                screenOff = true
        }
    }
    /**
     * This is the same shared helper that BaseFragment uses; bindLockManager and resetLock forward
     * to it.
     */
    private val lockManager: ContactPermissionHelper = run {
        if (ContactPermissionHelper.instance == null) {
            ContactPermissionHelper.instance = ContactPermissionHelper()
        }
        ContactPermissionHelper.instance!!
    }
    lateinit var app : BaseApplication
        private set
    // Set when the screen goes off or the user leaves the app; the PIN screen is shown on the next resume
    var screenOff = false

    lateinit var callQueue: CallQueue
    lateinit var apiCommService : ApiCommService
        private set
    lateinit var apiExtraService : ApiExtraService
    private lateinit var apiStoreTalkService : TalkSearchApi
    lateinit var activityLauncher : ActivityResultHelper<Intent, ActivityResult>

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Turns off the open animation. From API 34 this uses overrideActivityTransition; older
        // versions use overridePendingTransition.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) overrideActivityTransition(OVERRIDE_TRANSITION_OPEN,0,0)
        else
            @Suppress("DEPRECATION")
            overridePendingTransition(0,0)

        app = application as BaseApplication
        callQueue = CallQueue()
        apiCommService = ApiFactory.chattingApi()
        apiExtraService = ApiFactory.followingApi()
        // Unlike the other services, this one is built from its own Retrofit created by
        // createRetrofit(20L) rather than from a named ApiFactory accessor.
        apiStoreTalkService = ApiFactory.instance.createRetrofit(20L).create(TalkSearchApi::class.java)
        val lockFilter = IntentFilter()
        lockFilter.addAction(Intent.ACTION_SCREEN_OFF)
        // From API 33 an export flag can be passed. RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            registerReceiver(screenOffReceiver,lockFilter, Context.RECEIVER_NOT_EXPORTED)
        }
        else
            registerReceiver(screenOffReceiver,lockFilter)
        // Assigned last, so launchForResult throws if it is called before onCreate finishes.
        activityLauncher = ActivityResultHelper(this, StartActivityForResult())
    }

    override fun onResume() {
        super.onResume()
        // Example: lock enabled, user presses Home, onUserLeaveHint sets screenOff, and on return
        // the PIN screen opens. With lock disabled, the flag stays true until something clears it.
        if(app.prefs.isLockEnabled && screenOff)
        {
            // Skips when the current activity is the PIN screen itself, so it does not open itself
            // again.
            if(this !is PinNumberActivity)
                showPinScreen()
        }
    }
    open fun showPinScreen()
    {
        val intent = Intent(this@ScreenLockActivity,PinNumberActivity::class.java)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) overrideActivityTransition(OVERRIDE_TRANSITION_OPEN,0,0)
        else
            @Suppress("DEPRECATION")
            overridePendingTransition(0,0)
        // CLEAR_TOP with SINGLE_TOP reuses a PinNumberActivity already in the task, removing
        // activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("type",2)
        // The result is ignored, but the wrapper in launchForResult still clears screenOff when
        // the PIN screen returns.
        launchForResult(intent) { _, _  -> }
        // Cleared at once so that another onResume before the PIN screen appears does not launch
        // it a second time.
        screenOff = false
    }
    fun <T> enqueueCall(call: Call<T?>, apiCallback: ApiCallback<T?>)
    {
        // Uses true for the failure flag; enqueueCallQueued lets the caller choose.
        enqueueCallQueued(call,apiCallback,true)
    }
    fun <T> enqueueCallQueued(call: Call<T?>, apiCallback: ApiCallback<T?>,isFinishOnFailure: Boolean)
    {
        callQueue.enqueue(call,apiCallback,this,isFinishOnFailure)
    }

    fun getApiStoreTalkService(): TalkSearchApi {
        return this.apiStoreTalkService
    }
    fun bindLockManager() {
        lockManager.bind(this)
    }

    fun resetLock() {
        lockManager.reset()
    }

    override fun onDestroy() {
        callQueue.clear()
        // Pairs with registerReceiver in onCreate. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(screenOffReceiver)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Runs when an existing instance receives a new intent, for example with SINGLE_TOP, and
        // suppresses the animation there too.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) overrideActivityTransition(OVERRIDE_TRANSITION_OPEN,0,0)
        else
            @Suppress("DEPRECATION")
            overridePendingTransition(0,0)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Cleared so that returning from a permission request does not show the PIN screen.
        screenOff = false
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Final, so subclasses cannot bypass the flag that marks the user leaving the app.
     */
    final override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        screenOff = true
    }
    @Suppress("NAME_SHADOWING")
    final override fun startActivityFromFragment(
        fragment: Fragment,
        intent: Intent?,
        requestCode: Int,
        options: Bundle?
    ) {
        // Maps -1 to 0, so the superclass always receives a request code of 0 or more.
        val requestCode = if(requestCode == -1) 0 else requestCode
        // Same flag as in launchForResult, so a fragment launching another screen does not trigger
        // onUserLeaveHint.
        intent?.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        super.startActivityFromFragment(fragment, intent, requestCode, options)
    }

    fun launchForResult(intent: Intent,onResult: (resultCode : Int,data : Intent?) -> Unit)
    {
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        // The wrapper clears screenOff before forwarding the result, so coming back from a
        // launched screen never shows the PIN screen.
        activityLauncher.callback = object : ActivityResultHelper.ResultCallback<ActivityResult>
        {
            override fun onResult(result: ActivityResult) {
                screenOff = false
                onResult(result.resultCode,result.data)
            }
        }
        activityLauncher.launcher.launch(intent)
    }


    /**
     * Callback type that BaseFragment and TabItem hold; its result argument is untyped (Any?).
     */
    interface ResultCallback
    {
        fun onResult(result : Any?)
    }
}
