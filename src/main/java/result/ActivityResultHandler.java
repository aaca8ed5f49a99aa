/*
 * An activity-result callback built from a target and a kind. The launcher it is registered with
 * calls onActivityResult, which casts target to the screen for that kind and acts on the result.
 */
package result;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.gallario.dailycafe.login.view.find.ChangePwdForLoginActivity;

/**
 * Activity-result lambdas that the compiler merged into one callback; kind picks the lambda.
 * Only the branches of the callers in this tree are here.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    /**
     * For kind 13 this must be a ChangePwdForLoginActivity; any other object throws
     * ClassCastException when a result arrives.
     */
    public final Object target;
    public final int kind;

    public ActivityResultHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 13: {
                // The password was reset on the SMS screen opened from the change-password screen:
                // the session's password changed (102, log in again) and this screen closes with it.
                ChangePwdForLoginActivity activity = (ChangePwdForLoginActivity) target;
                // Any other code, including a cancel, leaves the screen open. With 102, the same
                // code and data are passed on, so the screen that opened this one also receives
                // 102.
                if (result.getResultCode() == 102) {
                    activity.setResult(result.getResultCode(), result.getData());
                    activity.finish();
                }
                return;
            }
            default:
                // An unknown kind fails on the first result rather than being silently ignored.
                throw new IllegalStateException("No result branch for kind " + kind);
        }
    }
}
