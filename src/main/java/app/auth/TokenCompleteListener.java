/*
 * Completion listener for a string-valued Play services task that stores a successful, non-null
 * result as the push token in the app preferences; a failed task or a null result leaves the
 * stored token untouched.
 */
package app.auth;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.gallario.dailycafe.intro.view.SplashActivity2;

import app.tabs3.ScreenLockActivity;
import app.prefs.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class TokenCompleteListener implements OnCompleteListener<String> {
    public final SplashActivity2 activity;

    public TokenCompleteListener(SplashActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        ScreenLockActivity activity = this.activity;
        int companionId = SplashActivity2.companionId;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // Checking success first matters because getResult throws on a failed task, and a
        // successful task can still carry a null result.
        if (task.isSuccessful() && task.getResult() != null) {
            AppPreferences preferences = activity.getApp().getPrefs();
            Object result = task.getResult();
            Intrinsics.checkNotNull(result);
            preferences.setPushToken((String) result);
        }
    }
}
