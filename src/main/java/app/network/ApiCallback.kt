/*
 * Splits Retrofit's two outcomes into overridable hooks that do nothing by default, so a subclass
 * overrides only what it needs. The error test reads resultCode only from the two response models;
 * a body of any other type, or null, counts as having no error code.
 */
package app.network

import android.content.Context
import com.gallario.dailycafe.model.ResponseModel
import com.gallario.dailycafe.model.ResponseNewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The one callback of every API call. A 2xx reply whose result code is not an "ERR_" code goes to
 * onSuccess; any other reply goes to onError, which hands on to onFail unless a subclass stops it;
 * a call that got no reply goes to onFailure. onComplete runs last in every case.
 */
open class ApiCallback<T>(val context: Context) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful && !isErrorCode(response.body())) onSuccess(call, response, response.body())
        else onError(call, response)
        onComplete()
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // Only onComplete runs; no other hook hears about a call that got no reply.
        onComplete()
    }

    open fun onSuccess(call: Call<T>, response: Response<T>, body: T?) {}

    open fun onError(call: Call<T>, response: Response<T>) {
        onFail(call, response)
    }

    open fun onFail(call: Call<T>, response: Response<T>) {}

    open fun onComplete() {}

    private fun isErrorCode(body: Any?): Boolean {
        val code = when (body) {
            is ResponseNewModel -> body.resultCode
            is ResponseModel<*> -> body.resultCode
            else -> null
        }
        // The match is case-sensitive and needs the prefix at the very start, so a null code, or
        // one that only contains ERR_ later on, counts as success.
        return code?.startsWith("ERR_") == true
    }
}
