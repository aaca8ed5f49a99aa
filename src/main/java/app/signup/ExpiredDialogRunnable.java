/*
 * Shows the expiry notice once CountdownTask has run the code window down to zero; it reaches here
 * through runOnUiThread because it builds UI.
 */
package app.signup;

import android.content.Context;

import app.dialog.MessageDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ExpiredDialogRunnable implements Runnable {
    public final EmailAuthFragment owner;

    public ExpiredDialogRunnable(EmailAuthFragment emailAuthFragment) {
        this.owner = emailAuthFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.owner.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        MessageDialog messageDialog = new MessageDialog(context, "인증번호 입력 시간이 만료되었습니다.\n재발송 후 다시 시도해 주세요.", new ResendDialogAction(this.owner), 4);
        // Back presses and outside taps cannot close the dialog, so the user cannot skip past it;
        // ResendDialogAction is handed to it as its action.
        messageDialog.setCancelable(false);
        messageDialog.show();
    }
}
