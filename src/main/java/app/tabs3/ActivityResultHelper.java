/*
 * Registers an activity-result launcher for the given caller and contract at construction and
 * keeps it in launcher. Results go to a ResultCallbackLambda that holds this helper, while
 * callback starts out null.
 */
package app.tabs3;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import app.util.ResultCallbackLambda;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHelper<Input, Result> {
    public final ActivityResultLauncher<Input> launcher;
    public ResultCallback<Result> callback = null;

    public interface ResultCallback<O> {
        void onResult(O result);
    }

    /**
     * AndroidX only allows registration before the caller reaches the started state, so this
     * helper has to be constructed early in the caller's lifecycle.
     */
    public ActivityResultHelper(ActivityResultCaller activityResultCaller, ActivityResultContract contract) {
        ActivityResultLauncher registerForActivityResult = activityResultCaller.registerForActivityResult(contract, new ResultCallbackLambda(this, 9));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResult(...)");
        launcher = registerForActivityResult;
    }
}
