/*
 * When a dialog that SignUpFragment shows is dismissed, re-enables the fragment's changeEmailText
 * view; the dismissed dialog itself is ignored.
 */
package app.signup;

import android.content.DialogInterface;

import app.databinding.EditProfileBinding;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final SignUpFragment owner;

    public DialogDismissListener(SignUpFragment signUpFragment) {
        this.owner = signUpFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        SignUpFragment this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EditProfileBinding editProfileBinding = this$0.binding;
        if (editProfileBinding != null) {
            editProfileBinding.changeEmailText.setEnabled(true);
        } else {
            // An unset binding throws here, so the throw statement after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
