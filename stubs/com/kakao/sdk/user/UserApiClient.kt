package com.kakao.sdk.user

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.kakao.sdk.auth.TokenManager
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.user.model.AccessTokenInfo
import com.kakao.sdk.user.model.User
import java.util.UUID

/**
 * Stand-in for the Kakao SDK's user API (no Kakao service here). The sign-in page answers with
 * [signedInUser], the Kakao account the person signs in with on this device (set by the host; null
 * stands for a person who closes the page). Answers come later on the main thread, as the SDK's do.
 */
class UserApiClient {
    @Volatile
    var signedInUser: User? = null

    /** Whether the KakaoTalk app is installed to sign in through. */
    fun isKakaoTalkLoginAvailable(context: Context): Boolean =
        context.packageManager.getLaunchIntentForPackage("com.kakao.talk") != null

    /**
     * No KakaoTalk app or Kakao page opens, unlike the Kakao SDK. The answer comes from
     * signedInUser through signIn, with an empty scope list.
     */
    fun loginWithKakaoTalk(context: Context, callback: (OAuthToken?, Throwable?) -> Unit) = signIn(emptyList(), callback)

    fun loginWithKakaoAccount(context: Context, callback: (OAuthToken?, Throwable?) -> Unit) = signIn(emptyList(), callback)

    fun loginWithNewScopes(context: Context, scopes: List<String>, callback: (OAuthToken?, Throwable?) -> Unit) =
        signIn(TokenManager.instance.token?.scopes.orEmpty() + scopes, callback)

    /**
     * No Kakao server is asked, unlike the SDK. Any stored token counts as valid, and the id is
     * signedInUser's, even when that is null.
     */
    fun accessTokenInfo(callback: (AccessTokenInfo?, Throwable?) -> Unit) {
        val token = TokenManager.instance.token
        post { if (token == null) callback(null, ClientError(ClientErrorCause.TokenNotFound)) else callback(AccessTokenInfo(signedInUser?.id), null) }
    }

    /** The signed-in user; the profile needs agreement until the token carries the "profile" scope. */
    fun me(callback: (User?, Throwable?) -> Unit) {
        val token = TokenManager.instance.token
        val user = signedInUser
        post {
            if (token == null || user == null) callback(null, ClientError(ClientErrorCause.TokenNotFound))
            else callback(user.copy(kakaoAccount = user.kakaoAccount?.let { account ->
                account.copy(profileNeedsAgreement = account.profileNeedsAgreement == true && token.scopes?.contains("profile") != true)
            }), null)
        }
    }

    private fun signIn(scopes: List<String>, callback: (OAuthToken?, Throwable?) -> Unit) {
        val token = signedInUser?.let { OAuthToken(UUID.randomUUID().toString(), scopes) }
        TokenManager.instance.token = token ?: TokenManager.instance.token
        post { if (token == null) callback(null, ClientError(ClientErrorCause.Cancelled, "The sign-in was cancelled.")) else callback(token, null) }
    }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        val instance = UserApiClient()
    }
}
