/*
 * Handles the token-refresh response for the splash screen. A success with a body stores the new
 * access and refresh tokens. A failure clears both tokens and the cookies. Either path then calls
 * onSuccess.
 */
package app.auth

import app.network.ApiCallback
import com.gallario.dailycafe.intro.view.SplashActivity2
import com.gallario.dailycafe.model.RefreshTokenResModel
import app.contacts.Utils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response

class RefreshTokenCallback(
    private val activity: SplashActivity2,
    private val onSuccess: () -> Unit
) : ApiCallback<RefreshTokenResModel>(activity) {

    override fun onFail(call: Call<RefreshTokenResModel>, response: Response<RefreshTokenResModel>) {
        super.onFail(call, response)
        // Clearing runs in a new scope on the main dispatcher, so onSuccess is called
        // asynchronously after onFail returns.
        CoroutineScope(Dispatchers.Main).launch {
            activity.app.accountHelper.accessToken = null
            activity.app.accountHelper.refreshToken = null
            Utils2.clearCookies()
            onSuccess()
        }
    }

    override fun onSuccess(
        call: Call<RefreshTokenResModel>,
        response: Response<RefreshTokenResModel>,
        model: RefreshTokenResModel?
    ) {
        super.onSuccess(call, response, model)
        // With a null body, neither token changes and onSuccess is not called.
        model?.let {
            activity.app.accountHelper.accessToken = model.accessToken
            activity.app.accountHelper.refreshToken = model.refreshToken
            onSuccess()
        }
    }
}
