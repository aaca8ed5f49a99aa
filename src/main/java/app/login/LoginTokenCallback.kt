/*
 * Handles a Kakao login result. A user cancellation is reported through the handler's listener,
 * and any other error retries with Kakao account login using the handler's loginCallback. A token
 * starts the user info request.
 */
package app.login

import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.user.UserApiClient

class LoginTokenCallback(
    private val loginHandler: KakaoLogin
) : Function2<OAuthToken?, Throwable?, Unit> {

    override fun invoke(tokenInfo: OAuthToken?, error: Throwable?) {
        // The error wins: the token is read only when error is null, and with both null nothing
        // happens.
        error?.let {
            /* 사용자가 취소 */
            /* 모든 에러 처리 */
            if (error is ClientError && error.reason == ClientErrorCause.Cancelled) {
                loginHandler.listener.showMessage(error.message)
            } else {
                /* 카카오계정으로 로그인 시도 */
                UserApiClient.instance.loginWithKakaoAccount(
                    loginHandler.context,
                    callback = loginHandler.loginCallback)
            }
        } ?: tokenInfo?.let {
            /* 사용자 정보 요청 */
            KakaoLogin.requestUserInfo(loginHandler, it.accessToken)
        }
    }
}
