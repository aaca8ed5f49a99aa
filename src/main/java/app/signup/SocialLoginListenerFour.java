/*
 * Sign-in listener for JoinFragment. A successful sign-in is forwarded to startSocialLogin with
 * the fixed path code "4" ahead of the three returned strings. Messages are shown as toasts on the
 * fragment's root view.
 */
package app.signup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ToggleViewHolder;
import app.login.CustomToast;
import app.login.SignInListener;

import kotlin.jvm.internal.Intrinsics;

public final class SocialLoginListenerFour implements SignInListener {
    public final JoinFragment owner;

    public SocialLoginListenerFour(JoinFragment joinFragment) {
        this.owner = joinFragment;
    }

    @Override
    public final void onSignedIn(String token, String extra, String messageOrFlag) {
        JoinFragment.startSocialLogin(this.owner, "4", token, extra, messageOrFlag);
    }

    @Override
    public final void showMessage(String str) {
        // A null message is ignored. Otherwise binding must already be initialized or this throws,
        // and the toast is shown with no follow-up action.
        if (str != null) {
            JoinFragment joinFragment = this.owner;
            ToggleViewHolder toggleViewHolder = joinFragment.binding;
            if (toggleViewHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ConstraintLayout root = toggleViewHolder.getLayout();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            new CustomToast(root, str, null).show();
        }
    }
}
