/*
 * A two-argument Kotlin lambda used as the result handler of a Kakao user-info request. It takes
 * the user and an error, shows a failure or success toast, and on success passes the user to the
 * owning KakaoLogin through its static onUserLoaded.
 */
package app.login;

import android.widget.Toast;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.user.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * 사용자 정보 요청 콜백
 */
public final class UserInfoCallback extends Lambda implements Function2 {
    public final KakaoLogin owner;
    public final OAuthToken token;

    public UserInfoCallback(KakaoLogin kakaoLogin, OAuthToken oAuthToken) {
        // Passes arity 2 to Kotlin's Lambda to match Function2.
        super(2);
        this.owner = kakaoLogin;
        this.token = oAuthToken;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {

        User user = (User) obj;
        Throwable th = (Throwable) obj2;
        // The error is checked first, so it wins even if a user is also present; when both are
        // null nothing happens, and Unit is returned in every case.
        if (th != null) {
            Toast.makeText(owner.context, "사용자 정보 요청 실패", Toast.LENGTH_SHORT).show();
        } else if (user != null) {
            Toast.makeText(owner.context, "사용자 정보 요청 성공", Toast.LENGTH_SHORT).show();
            KakaoLogin owner = this.owner;
            token.getAccessToken();
            KakaoLogin.onUserLoaded(owner, user);
        }
        return Unit.INSTANCE;
    }
}
