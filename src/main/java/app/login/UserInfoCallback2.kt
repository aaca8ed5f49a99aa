/*
 * Handles the fetched Kakao user. An error goes to the listener. If the account still needs
 * profile consent, it asks for that scope, and with the new token it fetches the user again, so
 * this callback can run twice. Otherwise the user is handed to KakaoLogin.onUserLoaded.
 */
package app.login

import android.widget.Toast
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.User

class UserInfoCallback2(
    private val loginHandler: KakaoLogin,
    private val label: String?
) : Function2<User?, Throwable?, Unit> {

    override fun invoke(user: User?, throwable: Throwable?) {
        throwable?.let {
            loginHandler.listener.showMessage(it.message)
        } ?: run {
            user?.let {
                val needsScopeAgreement = mutableListOf<String>()
                // A null user or null kakaoAccount ends here, with no message and no onUserLoaded.
                it.kakaoAccount?.let { account ->
                    // 프로필 제공 동의가 필요하면 추가 동의 요청
                    if (account.profileNeedsAgreement == true) {
                        needsScopeAgreement.add("profile")
                    }

                    if (needsScopeAgreement.isNotEmpty()) {
                        Toast.makeText(loginHandler.context,
                            "사용자에게 추가 동의를 받아야 합니다.",
                            Toast.LENGTH_SHORT).show()
                        UserApiClient.instance.loginWithNewScopes(loginHandler.context, needsScopeAgreement) { token, error ->
                            if (error != null) {
                                loginHandler.listener.showMessage("사용자 추가 동의 실패 : ${error.message}")
                            } else {
                                // A null token without an error also ends silently.
                                token?.let { newToken ->
                                    KakaoLogin.requestUserInfo(loginHandler, newToken.accessToken)
                                }
                            }
                        }
                        // This returns from invoke, so onUserLoaded waits for the re-fetch that
                        // follows the new-scope token.
                        return
                    }
                    KakaoLogin.onUserLoaded(loginHandler, it)
                }
            }
        }
    }
}
