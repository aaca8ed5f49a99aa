package app.chat;

import com.gallario.dailycafe.chat.ui.ImageGalleryActivity;

public final class SaveImageAction extends ub.m_2 implements tb.a_2 {
    public final ImageGalleryActivity activity;

    @Override
    public final Object invoke() {
        le.q0_2 dispatchers = le.q0_2.a;
        le.c0_2 scope = le.d0_2.a(qe.n_2.a);
        SaveImageCoroutine saveImageCoroutine = new SaveImageCoroutine(this.activity, null);
        // A new scope is built for every call and given a fresh SaveImageCoroutine. The action
        // returns Unit without waiting for the coroutine.
        r4.e.H(scope, null, saveImageCoroutine, 3);
        return gb.n_2.a;
    }

    public SaveImageAction(ImageGalleryActivity activity) {
        super(0);
        this.activity = activity;
    }
}
