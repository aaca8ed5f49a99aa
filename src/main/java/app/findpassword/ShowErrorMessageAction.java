/*
 * When called with a string, reruns verifyCurrentPassword on the change-password activity with
 * that string. ChangePwdLoginCallback hands this action to loginAfterChange after a token error
 * code.
 */
package app.findpassword;

import com.gallario.dailycafe.login.view.find.ChangePwdForLoginActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowErrorMessageAction extends Lambda<Unit> implements Function1<String, Unit> {

    public final ChangePwdForLoginActivity activity;

    public ShowErrorMessageAction(ChangePwdForLoginActivity changePwdForLoginActivity) {
        super(1);
        this.activity = changePwdForLoginActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(String str) {
        ChangePwdForLoginActivity.verifyCurrentPassword(this.activity, str);
        return Unit.INSTANCE;
    }
}
