/*
 * Signs a user in with the Kakao SDK and reports their id, nickname and profile image URL to the
 * listener. signIn first checks the stored access token. If that check succeeds, user info is
 * requested at once; otherwise a login runs through KakaoTalk when available or through a Kakao
 * account. onUserLoaded turns a loaded User into the listener call.
 */
package app.login

import android.content.Context
import android.util.Log
import com.kakao.sdk.auth.TokenManager
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.User

class KakaoLogin(@JvmField val context: Context, val listener: SignInListener) {

    /**
     * Errors go to the listener as a message; a token with no error starts the user info request.
     */
    val loginCallback: (OAuthToken?, Throwable?) -> Unit = { token, error ->
        if (error != null) listener.showMessage(error.message)
        else if (token != null) requestUserInfo(this, token.accessToken)
    }

    fun signIn() {
        val kakaoClient = UserApiClient.instance
        kakaoClient.accessTokenInfo { tokenInfo, error ->
            if (error != null) {
                // Any error from the token check leads to a new login, using the KakaoTalk app
                // when it can log in.
                if (kakaoClient.isKakaoTalkLoginAvailable(context)) kakaoClient.loginWithKakaoTalk(
                        context, callback = LoginTokenCallback(this))
                else kakaoClient.loginWithKakaoAccount(context, callback = loginCallback)
            } else if (tokenInfo != null) {
                // The token is read again from TokenManager; if none is stored, nothing is
                // requested.
                TokenManager.instance.token?.let { requestUserInfo(this, it.accessToken) }
            }
        }
    }

    companion object {

        @JvmStatic
        fun requestUserInfo(
            kakaoLogin: KakaoLogin,
            accessToken: String?
        ) {
            // This token is only logged; the request passes the accessToken argument on to its
            // callback.
            val token = TokenManager.instance.token?.accessToken
            Log.e("MSG",  if (token != null) "token present" else "null")
            UserApiClient.instance.me(callback = UserInfoCallback2(kakaoLogin, accessToken))
        }

        @JvmStatic
        fun onUserLoaded(kakaoLogin: KakaoLogin, user: User) {
            val id = user.id.toString()
            // Without an account profile, the id is still reported, with a null nickname and URL.
            user.kakaoAccount?.profile?.let { profile ->
                val nickname = profile.nickname
                // A default image gives a null URL, so a URL is only sent for a custom picture.
                val profileUrl =
                    if (profile.isDefaultImage == true) null else profile.profileImageUrl
                kakaoLogin.listener.onSignedIn(id, nickname, profileUrl)
            } ?: kakaoLogin.listener.onSignedIn(id, null, null)
        }
    }
}
