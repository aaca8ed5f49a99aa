/*
 * One DialogInterface click listener serves several unrelated dialogs. The constructor stores a
 * target object and an integer type, and onClick switches on the type to cast the target and run
 * that dialog's action. If the type and target do not match, the click throws ClassCastException.
 * Any type above 4 takes the default branch, which expects a TalkActivity.
 */
package app.tabs;

import app.contacts.Utils2;
import app.tabs3.ScreenLockActivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsResult;

import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginClient;
import com.eltetec.offerwall.core.g1_2;
import com.gallario.dailycafe.setting.ui.PinNumberActivity;
import com.gallario.dailycafe.talk.ui.TalkActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            case 0: {
                DeviceAuthDialog authDialog = (DeviceAuthDialog) target;
                View view = authDialog.j(false);
                Dialog dialog = authDialog.getDialog();
                // The content view is replaced only while the fragment still has a dialog.
                // Afterwards the request held in k is passed to q, but only when it is present.
                if (dialog != null) {
                    dialog.setContentView(view);
                }
                LoginClient.Request request = authDialog.k;
                if (request != null) {
                    authDialog.q(request);
                }
                return;
            }
            // Cases 1 and 2 forward the target, the dialog and the pressed button to static
            // handlers on the target's class.
            case 1:
                g1_2.i((g1_2) target, dialogInterface, which);
                return;
            case 2:
                com.eltetec.offerwall.ui.base.a_2.a((com.eltetec.offerwall.ui.base.a_2) target, dialogInterface, which);
                return;
            // Accepts the pending WebView JavaScript dialog.
            case 3:
                ((JsResult) target).confirm();
                return;
            case 4: {
                ScreenLockActivity activity = (PinNumberActivity) target;
                // The PIN screen's own launcher is handed to Utils2.launch together with the
                // activity.
                Utils2.INSTANCE.launch(activity, activity.getLauncher());
                return;
            }
            default: {
                TalkActivity activity = (TalkActivity) target;

                int length = activity.binding.messageInput.getText().length();
                // This is true only when at least two characters follow the cursor. With 5
                // characters and the cursor at 3, the cursor moves to 4. At 4 it stays, because 5
                // > 5 fails.
                boolean isEnd = length > activity.binding.messageInput.getSelectionEnd() + 1;
                // if the cursor is not at the last position
                if (isEnd) {
                    activity.binding.messageInput.setSelection(activity.binding.messageInput.getSelectionEnd() + 1);
                    activity.binding.messageInput.requestFocus();
                }

                // The runnable is queued on the input view, so it runs after this click and any
                // selection change have been handled.
                activity.binding.messageInput.post(new androidx.activity.f_2(activity, 11));
            }
        }
    }

    public DialogClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
