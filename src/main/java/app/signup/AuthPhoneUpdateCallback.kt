/*
 * Reached only when the update returns 2xx without an ERR_ code; the fragment then opens its
 * existing-account dialog with the same signup path and uri. Failures fall to ApiCallback's
 * default hooks, which do nothing.
 */
package app.signup

import android.content.Context
import android.net.Uri
import app.network.ApiCallback
import com.gallario.dailycafe.model.ResponseNewModel
import retrofit2.Call
import retrofit2.Response

/**
 * The answer to updating an existing account's identity-checked phone number (the dialog's
 * "update the phone number, then check the account"): once updated, the account is shown as found.
 */
class AuthPhoneUpdateCallback(
    private val fragment: JoinFragment,
    private val signupPathCode: String?,
    private val uri: Uri,
    context: Context
) : ApiCallback<ResponseNewModel>(context) {
    override fun onSuccess(call: Call<ResponseNewModel>, response: Response<ResponseNewModel>, body: ResponseNewModel?) {
        super.onSuccess(call, response, body)
        fragment.showDuplicateDialog(signupPathCode, uri)
    }
}
