/*
 * Zero-argument function that starts SaveImageCoroutine for the gallery activity on a coroutine
 * scope bound to the main dispatcher, then returns Unit at once without waiting for it.
 */
package app.chat;

import com.gallario.dailycafe.chat.ui.ImageGalleryActivity;

public final class SaveImageAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ImageGalleryActivity activity;

    @Override
    public final Object invoke() {
        kotlinx.coroutines.Dispatchers dispatchers = kotlinx.coroutines.Dispatchers.INSTANCE;
        kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
        SaveImageCoroutine saveImageCoroutine = new SaveImageCoroutine(this.activity, null);
        // CoroutineStart.DEFAULT schedules the coroutine right away, and since it runs on Main its
        // toast is shown on the UI thread.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, saveImageCoroutine);
        return kotlin.Unit.INSTANCE;
    }

    public SaveImageAction(ImageGalleryActivity activity) {
        super(0);
        this.activity = activity;
    }
}
