/*
 * Serves as the listener for the KakaoLogin sign-in that ShowPromptAction starts for JoinFragment.
 * A successful sign-in forwards its three strings to JoinFragment.startSocialLogin with the code
 * "1". A message is shown as a CustomToast over the fragment's root layout, and a null message is
 * dropped.
 */
package app.signup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ToggleViewHolder;
import app.login.CustomToast;
import app.login.SignInListener;
import kotlin.jvm.internal.Intrinsics;

public final class EmailResultListener implements SignInListener {
    public final JoinFragment owner;

    public EmailResultListener(JoinFragment joinFragment) {
        this.owner = joinFragment;
    }

    @Override // app.login.SignInListener
    public final void onSignedIn(String str, String str2, String str3) {
        JoinFragment.startSocialLogin(this.owner, "1", str, str2, str3);
    }

    @Override // app.login.SignInListener
    public final void showMessage(String str) {
        if (str != null) {
            JoinFragment joinFragment = this.owner;
            ToggleViewHolder toggleViewHolder = joinFragment.binding;
            if (toggleViewHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The toast needs the bound root view, so an unset binding throws before anything is
            // shown.
            ConstraintLayout root = toggleViewHolder.getLayout();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            new CustomToast(root, str, null).show();
        }
    }
}
