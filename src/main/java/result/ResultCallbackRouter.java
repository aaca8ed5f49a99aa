/*
 * An activity-result callback built from a target and a kind. onActivityResult casts target to the
 * screen for that kind and decides from the result code whether that screen closes.
 */
package result;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.gallario.dailycafe.login.view.find.FindActivity;

/**
 * Activity-result lambdas that the compiler merged into one callback; kind picks the lambda.
 * Only the branches of the callers in this tree are here.
 */
public final class ResultCallbackRouter implements ActivityResultCallback<ActivityResult> {
    /**
     * For kind 11 this must be a FindActivity; anything else throws ClassCastException when a
     * result comes back.
     */
    public final Object target;
    public final int kind;

    public ResultCallbackRouter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 11: {
                // A screen opened from the find tabs (sign-up after an SNS login) that ends logged
                // in hands its session up to the login screen, and the find screen closes.
                FindActivity activity = (FindActivity) target;
                // Example: a cancelled result (code 0) returns without touching the find screen,
                // while RESULT_OK (-1) has its code and data copied up and the find screen
                // finishes.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    activity.setResult(result.getResultCode(), result.getData());
                    activity.finish();
                }
                return;
            }
            default:
                // An unknown kind fails on the first result instead of being dropped.
                throw new IllegalStateException("No result branch for kind " + kind);
        }
    }
}
