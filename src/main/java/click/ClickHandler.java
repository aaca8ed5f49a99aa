/*
 * One click listener serves several screens, chosen by kind: onClick casts target to the screen
 * that kind belongs to and calls into it. target and kind must therefore match, or the cast throws
 * ClassCastException. A kind without a branch throws IllegalStateException on the click, not when
 * the listener is built.
 */
package click;

import android.view.View;

import com.gallario.dailycafe.login.view.find.ChangePwdForLoginActivity;
import com.gallario.dailycafe.login.view.find.FindActivity;

/**
 * Click lambdas that the compiler merged into one listener; kind picks the lambda. Only the
 * branches of the callers in this tree are here.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 28: {
                // The change-password screen's confirm: the change, with the session's token.
                ChangePwdForLoginActivity activity = (ChangePwdForLoginActivity) target;
                // The token is read at click time from the app's account helper, not captured when
                // the listener is built.
                activity.changePassword(activity.getApp().getAccountHelper().getAccessToken());
                return;
            }
            case 29:
                // The find screen's password tab.
                ((FindActivity) target).showSecondTab();
                return;
            default:
                throw new IllegalStateException("No click branch for kind " + kind);
        }
    }
}
