/*
 * A single OnClickListener type shared by many screens. Each instance holds the object a click
 * acts on and a number that picks the branch. onClick casts target to the type that branch
 * expects.
 */
package listener;

import android.view.View;

import app.databinding.EditFormBaseBinding;
import app.findpassword.FindSnsFragment;
import com.gallario.dailycafe.login.view.find.ChangePwdActivity;
import com.gallario.dailycafe.login.view.find.FindActivity;
import com.gallario.dailycafe.login.view.find.FindPwdByEmailActivity;

/**
 * Click lambdas of the app that the compiler merged into one listener; kind picks the lambda.
 */
public final class ClickListenerWrapper implements View.OnClickListener {
    /**
     * target is typed Object because each kind needs a different receiver. A target that does not
     * match its kind throws ClassCastException on the first click, not at construction.
     */
    public final Object target;
    public final int kind;

    public ClickListenerWrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // kind is fixed at construction, so one instance always runs the same branch. For example,
        // new ClickListenerWrapper(activity, 26) finishes that activity on every click.
        switch (kind) {
            case 5:
                // The Tmonet point view's history button opens its history tab.
                com.eltetec.offerwall.core.TmonetPointView.onHistoryClick((com.eltetec.offerwall.core.TmonetPointView) target, view);
                return;
            case 18:
                // The sound picker's cancel button: closes it and keeps the saved sound.
                ((dialog.SoundPickerDialog) target).dismiss();
                return;
            case 20:
                // The form's delete button empties its field.
                ((EditFormBaseBinding) target).editText.getText().clear();
                return;
            case 26:
                // The change-password screen's back button.
                ((ChangePwdActivity) target).finish();
                return;
            case 27: {
                // The find screen's SNS tab: a new SNS fragment sharing the screen's launcher and
                // Google sign-in helper, as the other tabs do.
                FindActivity activity = (FindActivity) target;
                FindSnsFragment fragment = new FindSnsFragment();
                // Both fields are copied before switchTab, so they are already on the fragment
                // when it is handed to the activity.
                fragment.resultLauncher = activity.resultLauncher;
                fragment.googleLoginUtil = activity.googleLoginUtil;
                activity.switchTab(fragment);
                return;
            }
            case 29:
                // The email password-reset screen's back button.
                ((FindPwdByEmailActivity) target).finish();
                return;
            case 25: {
                app.dialog.LoginInfoDialog dialog = (app.dialog.LoginInfoDialog) target;
                // The dialog closes first and the listener runs afterwards. With no listener set,
                // the click only closes the dialog.
                dialog.dismiss();
                if (dialog.confirmListener != null) dialog.confirmListener.invoke();
                return;
            }
            default:
                // A kind without its branch here is a caller this class was not yet joined to.
                throw new IllegalStateException("No click branch for kind " + kind);
        }
    }
}
