/*
 * Handles a Kakao token result: an error shows a short toast, and success shows the granted scopes
 * and requests the user info again with the new token.
 */
package app.login

import android.widget.Toast
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient

class ScopeAllowedCallback(val owner: KakaoLogin) : ((OAuthToken?, Throwable?) -> Unit) {
    override fun invoke(token: OAuthToken?, error: Throwable?) {
        if (error != null) {
            Toast.makeText(owner.context, "사용자 추가 동의 실패", Toast.LENGTH_SHORT).show()
        } else {
            // Throws if the token is null while the error is also null.
            Toast.makeText(owner.context, "allowed scopes: ${token!!.scopes}", Toast.LENGTH_SHORT).show()
            UserApiClient.instance.me(callback = UserInfoCallback(owner, token) as (com.kakao.sdk.user.model.User?, Throwable?) -> Unit)
        }
    }
}
