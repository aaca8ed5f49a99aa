/*
 * One ActivityResultCallback shared by several callers, each picking its branch by kind; only kind
 * 10 has a branch, so any other kind throws when a result arrives.
 */
package app.callback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.login.GoogleSignInHelper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

/**
 * Activity-result lambdas of the app that the compiler merged into one callback; kind picks the
 * lambda. Kind 10 is the Google sign-in page's answer: the chosen account goes to the helper, and a
 * failed or cancelled sign-in's message to its listener.
 */
public final class SignInResultAdapter implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public SignInResultAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // kind is fixed at construction, so a given instance always takes the same branch.
        switch (kind) {
            case 10: {
                GoogleSignInHelper helper = (GoogleSignInHelper) target;
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                if (task.isSuccessful()) {
                    // getResult is reached only on success, where it holds the account.
                    helper.handleAccount(task.getResult());
                } else if (helper.listener != null) {
                    // The exception's own message is shown, and it may be null.
                    helper.listener.showMessage(task.getException().getMessage());
                }
                return;
            }
            default:
                // A kind without its branch here is a caller this class was not yet joined to.
                throw new IllegalStateException("No result branch for kind " + kind);
        }
    }
}
