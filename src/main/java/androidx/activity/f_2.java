package androidx.activity;

import app.contacts.Utils2;

import com.gallario.dailycafe.talk.ui.TalkActivity;

/**
 * Runnable of the app that the compiler merged under this name in a library package; kind picks
 * the lambda. Kind 11 is posted by the talk screen once the picture dialog is cancelled: the
 * cursor has moved past the picture, and the keyboard comes back for the message.
 */
public final class f_2 implements Runnable {
    public final Object target;
    public final int kind;

    public f_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11: {
                TalkActivity activity = (TalkActivity) target;
                Utils2.INSTANCE.showKeyboard(activity, activity.binding.messageInput);
                return;
            }
            default:
                // A kind without its branch here is a caller this class was not yet joined to.
                throw new IllegalStateException("No branch for kind " + kind);
        }
    }
}
