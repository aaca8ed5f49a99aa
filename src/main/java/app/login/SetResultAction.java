/*
 * Finishes an activity with RESULT_OK and an Intent carrying the access token, refresh token,
 * member number and nickname under the extras accessToken, refreshToken, memberNo and nickname.
 * setResult comes before finish so the result is delivered to the caller.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetResultAction extends Lambda implements Function0 {
    public final Activity activity;
    public final String accessToken;
    public final String memberNo;
    public final String nickname;
    public final String refreshToken;

    /**
     * Arguments arrive as accessToken, refreshToken, memberNo, nickname, the order
     * LoginUtil.showLoginProgress passes them in.
     */
    public SetResultAction(Activity activity, String str, String str2, String str3, String str4) {
        super(0);
        this.activity = activity;
        this.accessToken = str;
        this.refreshToken = str2;
        this.memberNo = str3;
        this.nickname = str4;
    }

    @Override
    public final Object invoke() {
        Activity activity;
        activity = this.activity;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("accessToken", this.accessToken).putExtra("refreshToken", this.refreshToken).putExtra("memberNo", this.memberNo).putExtra("nickname", this.nickname));
        activity.finish();
        return Unit.INSTANCE;
    }
}
