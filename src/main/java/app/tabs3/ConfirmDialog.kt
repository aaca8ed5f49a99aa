/*
 * Base dialog with the ConfirmDialogTheme style that holds the application, a CallQueue and the
 * chatting API service for subclasses. These are assigned only in onCreate, which show triggers,
 * so the getters and enqueueCall throw before the first show. bindClickListener must be called
 * explicitly; it does nothing while container is null.
 */
package app.tabs3

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.network.ApiCallback
import app.network.ApiCommService
import app.network.ApiFactory
import app.queue.CallQueue
import com.gallario.dailycafe.R
import com.gallario.dailycafe.base.BaseApplication
import retrofit2.Call

@Suppress("DEPRECATION")
open class ConfirmDialog(context: Context) : Dialog(context,R.style.ConfirmDialogTheme)
{
    companion object
    {
        const val DEFAULT_CODE = 0

    }
    private lateinit var app : BaseApplication
    private lateinit var callQueue: CallQueue
    private lateinit var apiCommService : ApiCommService
    var container : ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        app = context.applicationContext as BaseApplication
        callQueue = CallQueue()
        apiCommService = ApiFactory.chattingApi()
    }

    open fun bindClickListener()
    {
        container?.setOnClickListener { dismiss() }
    }

    /**
     * Always passes true as the failure flag and uses the caller's context rather than the
     * dialog's own.
     */
    fun <T> enqueueCall(call: Call<T?>, apiCallback: ApiCallback<T?>, context: Context)
    {
        callQueue.enqueue(call,apiCallback,context,true)
    }

    fun getApiCommService(): ApiCommService {
        return this.apiCommService
    }
    fun getApp(): BaseApplication {
        return this.app
    }
}
