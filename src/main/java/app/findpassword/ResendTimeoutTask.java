/*
 * Runnable that shows a message dialog in the owner fragment's context, saying the verification
 * code entry time has run out and asking the user to resend and try again.
 */
package app.findpassword;

import android.content.Context;

import app.dialog.MessageDialog;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ResendTimeoutTask implements Runnable {
    @NotNull
    private final FindIdFragment owner;

    public ResendTimeoutTask(@NotNull FindIdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // requireContext throws IllegalStateException if the fragment is detached when the task
        // runs.
        Context context = this.owner.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        MessageDialog dialog = new MessageDialog(context, "인증번호 입력 시간이 만료되었습니다.\n재발송 후 다시 시도해 주세요.",
                null, 12);
        dialog.show();
    }
}
