/*
 * UI-thread runnable, posted by the countdown task once time reaches zero, that shows a message
 * dialog saying code entry time has expired and a resend is needed.
 */
package app.findpassword;

import android.content.Context;

import app.dialog.MessageDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ExpiredToastRunnable implements Runnable {
    public final FindPasswordFragment host;

    public ExpiredToastRunnable(FindPasswordFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // requireContext throws if the fragment is no longer attached.
        Context context = this.host.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        new MessageDialog(
                context,
                "인증번호 입력 시간이 만료되었습니다.\n재발송 후 다시 시도해 주세요.",
                null,
                12
        ).show();
    }
}
