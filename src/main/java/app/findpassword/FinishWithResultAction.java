package app.findpassword;

import android.app.Activity;

import com.gallario.dailycafe.login.view.find.FindPwdByEmailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Dialog action that sets the result, then finishes. The result must be set before finish to reach
 * the caller.
 */
public final class FinishWithResultAction extends Lambda<Unit> implements Function0<Unit> {

    @NotNull
    private final FindPwdByEmailActivity activity;

    public FinishWithResultAction(@NotNull FindPwdByEmailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @NotNull
    @Override
    public Unit invoke() {
        FindPwdByEmailActivity act = this.activity;

        // True when no member is logged in; the session holds no email of its own.
        boolean isEmailEmpty =
                !act.getApp().getAccountHelper().getLoggedIn();

        // logged out the result is plain OK; logged in it is the custom code 102, which logs the
        // changed session out
        act.setResult(isEmailEmpty
                ? Activity.RESULT_OK
                : 102);

        act.finish();
        return Unit.INSTANCE;
    }
}
