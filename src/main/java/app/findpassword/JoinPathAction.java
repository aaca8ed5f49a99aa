/*
 * Callback for the join path dialog that restarts sign-in through the route given by joinPathCode.
 * Codes 1, 2 and 4 start KakaoLogin, the activity's GoogleSignInHelper and AppleSignIn, each with
 * a find-password callback bound to the activity. Code 3 closes the activity, and null or any
 * other code does nothing.
 */
package app.findpassword;

import app.login.AppleSignIn;
import app.login.GoogleSignInHelper;
import app.login.KakaoLogin;

import com.gallario.dailycafe.login.view.find.FindPwdByEmailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class JoinPathAction extends Lambda<Object> implements Function0<Object> {

    private final String joinPathCode;

    @NotNull
    private final FindPwdByEmailActivity activity;

    public JoinPathAction(String joinPathCode, @NotNull FindPwdByEmailActivity activity) {
        super(0);
        this.joinPathCode = joinPathCode;
        this.activity = activity;
    }

    @NotNull
    @Override
    public Object invoke() {
        FindPwdByEmailActivity act;
        // A null or unknown code skips every case and only returns Unit.
        if (joinPathCode != null) {
            switch (joinPathCode) {
                case "1":
                    act = activity;
                    new KakaoLogin(act, new FindPwdEmailCallbackType1(act)).signIn();
                    break;

                case "2":
                    act = activity;
                    GoogleSignInHelper googleLoginUtil = act.googleLoginUtil;
                    if (googleLoginUtil != null) {
                        // The listener is set before signIn so the result reaches this screen's
                        // callback; if the activity has no helper, nothing starts.
                        googleLoginUtil.listener = new FindPwdEmailCallbackType2(act);
                        googleLoginUtil.signIn();
                    }
                    break;

                case "3":
                    act = activity;
                    act.finish();
                    break;

                case "4":
                    act = activity;
                    new AppleSignIn(act, new FindPwdEmailCallbackType4(act)).signIn();
                    break;
                default:
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
