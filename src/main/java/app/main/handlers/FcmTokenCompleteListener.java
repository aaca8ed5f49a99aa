/*
 * Bridges the completion of a push-token Task into a suspended coroutine: a failed or empty task
 * resumes it with null, while a token is first saved as the push token in the app preferences and
 * then handed back.
 */
package app.main.handlers;

import app.prefs.AppPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.gallario.dailycafe.main.ui.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class FcmTokenCompleteListener implements OnCompleteListener<String> {
    public final MainActivity this$0;
    public final Continuation<String> this_suspendCancellableCoroutine;

    @SuppressWarnings("unchecked")
    public FcmTokenCompleteListener(MainActivity mainActivity, Continuation<? super String> continuation) {
        this.this$0 = mainActivity;
        this.this_suspendCancellableCoroutine = (Continuation<String>) continuation;
    }

    @Override
    public void onComplete(Task<String> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // Each path resumes the continuation exactly once, as a suspended coroutine requires.
        if (!task.isSuccessful() || task.getResult() == null) {
            this.this_suspendCancellableCoroutine.resumeWith(null);
            return;
        }
        AppPreferences channelSettings = this.this$0.getApp().getPrefs();
        String result = task.getResult();
        Intrinsics.checkNotNull(result);
        // Saving before resuming means code that continues after the suspension already finds the
        // token stored.
        channelSettings.setPushToken(result);
        this.this_suspendCancellableCoroutine.resumeWith(task.getResult());
    }
}
