/*
 * Base fragment that gives tab screens a shared lock helper, network services, a call queue and an
 * activity-result launcher. The lateinit fields are assigned only in onViewCreated, so the service
 * getters, getApp and both enqueue methods throw UninitializedPropertyAccessException if used
 * before the view exists. Both enqueue paths hand calls to a CallQueue created per view, with the
 * host activity as context. launchForResult keeps a single callback slot on the launcher, which
 * each launch replaces.
 */
package app.tabs3

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.network.ApiCallback
import app.helper.ContactPermissionHelper
import app.network.ApiCommService
import app.network.ApiExtraService
import app.network.ApiFactory
import app.network.DailyCafeRequester
import app.queue.CallQueue
import com.gallario.dailycafe.base.BaseApplication
import retrofit2.Call

@Suppress("DEPRECATION")
open class BaseFragment : Fragment()
{

    /**
     * Every instance of this class and of ScreenLockActivity reuses the same static
     * ContactPermissionHelper.instance, which is created only when it is still null.
     */
    val lockManager: ContactPermissionHelper = run {
        if (ContactPermissionHelper.instance == null) {
            ContactPermissionHelper.instance = ContactPermissionHelper()
        }
        ContactPermissionHelper.instance!!
    }
    private lateinit var app : BaseApplication
    private lateinit var callQueue: CallQueue
    private lateinit var apiCommService : ApiCommService
    private lateinit var apiExtraService : ApiExtraService
    @JvmField var resultCallback : ScreenLockActivity.ResultCallback? = null
    @JvmField var rootView : View? = null
    /**
     * Created during construction with the StartActivityForResult contract; launchForResult swaps
     * its callback on each launch.
     */
    private val activityLauncher = ActivityResultHelper<android.content.Intent, androidx.activity.result.ActivityResult>(this, androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult())

    /** Starts the screen and hands its result to onResult. */
    fun launchForResult(intent: android.content.Intent, onResult: (resultCode: Int, data: android.content.Intent?) -> Unit) {
        // Assigned before launching so the helper holds this call's handler; a later launch
        // replaces it.
        activityLauncher.callback = ActivityResultHelper.ResultCallback { result -> onResult(result.resultCode, result.data) }
        // This flag stops the host's onUserLeaveHint from running, so ScreenLockActivity does not
        // set screenOff and the PIN screen is not shown on return.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        activityLauncher.launcher.launch(intent)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the application class is not a BaseApplication.
        app = requireContext().applicationContext as BaseApplication
        callQueue = CallQueue()
        apiCommService = ApiFactory.chattingApi()
        apiExtraService = ApiFactory.followingApi()
    }

    fun getApiCommService(): ApiCommService {
        return this.apiCommService
    }
    fun getApiExtraService(): ApiExtraService {
        return this.apiExtraService
    }
    fun getApp(): BaseApplication {
        return this.app
    }
    /**
     * Alias of getApp, with the same requirement that onViewCreated has run.
     */
    fun baseApplication(): BaseApplication = getApp()

    /** The member API's requester, bound to the host activity (its callers stamp and send requests). */
    fun requester(): DailyCafeRequester = DailyCafeRequester(requireActivity(), ApiFactory.memberApi())

    /** enqueueCall that keeps the screen open when the call fails. */
    fun <T> enqueue(call: Call<T>, apiCallback: ApiCallback<T>) = callQueue.enqueue(call, apiCallback, requireActivity(), false)

    /**
     * Unlike enqueue, the caller picks the isFinishOnFailure value; requireActivity throws if the
     * fragment is not attached.
     */
    fun <T> enqueueCall(call: Call<T?>, apiCallback: ApiCallback<T?>, isFinishOnFailure : Boolean)
    {
        callQueue.enqueue(call, apiCallback, requireActivity(),isFinishOnFailure)
    }


    override fun onDestroyView()
    {
        rootView?.let {
            // The parent is a ViewParent, so it is cast to ViewGroup to remove the view. A view
            // that still has a parent cannot be added to another ViewGroup.
            if (it.parent != null) (it.parent as ViewGroup).removeView(it)
        }
        super.onDestroyView()
    }
}
