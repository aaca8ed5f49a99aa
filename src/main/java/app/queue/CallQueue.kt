/*
 * Wraps each call's callback so that the call leaves the pending list before the ApiCallback hears
 * of it, whichever way it ends; clear() therefore cancels only calls still waiting. A cancelled
 * call's failure is dropped, so clear() triggers neither the ApiCallback nor the finish.
 */
package app.queue

import android.app.Activity
import android.content.Context
import app.network.ApiCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps the calls a screen has sent until they answer, so that clear() can cancel the ones still
 * pending when the screen goes away. A call that gets no reply closes the screen that sent it when
 * isFinishOnFailure is set.
 */
class CallQueue {
    private val pending = mutableListOf<Call<*>>()

    fun <T> enqueue(call: Call<T>, apiCallback: ApiCallback<T>, context: Context, isFinishOnFailure: Boolean) {
        pending.add(call)
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                pending.remove(call)
                apiCallback.onResponse(call, response)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                pending.remove(call)
                // Retrofit reports a cancel through onFailure, which is why it is filtered out
                // here.
                if (call.isCanceled) return
                apiCallback.onFailure(call, t)
                if (isFinishOnFailure && context is Activity) context.finish()
            }
        })
    }

    fun clear() {
        pending.forEach { it.cancel() }
        pending.clear()
    }
}
