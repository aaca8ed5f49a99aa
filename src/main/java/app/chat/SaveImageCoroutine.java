/*
 * Coroutine body that unlocks the gallery through resetLock and shows a centered save-complete
 * toast. It has no suspension points, so invokeSuspend runs straight through in one call and
 * returns Unit. create and invoke follow the SuspendLambda pattern: each launch builds a fresh
 * instance bound to its continuation and runs it.
 */
package app.chat;

import android.content.Context;
import android.widget.Toast;

import com.gallario.dailycafe.R;
import com.gallario.dailycafe.chat.ui.ImageGalleryActivity;

import app.contacts.ToastHolder;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: ImageGalleryActivity.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.gallario.dailycafe.chat.ui.ImageGalleryActivity$downloadImage3$1$1", f = "ImageGalleryActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveImageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ImageGalleryActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any UI work happens.
        kotlin.ResultKt.throwOnFailure(obj);
        ImageGalleryActivity activity = this.activity;
        int i = ImageGalleryActivity.DEFAULT_FLAG;
        // resetLock runs before the toast, so the gallery is unlocked even if showing the toast
        // fails.
        activity.resetLock();
        Context context = activity;
        String string = context.getString(R.string.save_complete);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        Intrinsics.checkNotNullParameter(context, "context");
        // A toast still held in ToastHolder is cancelled first, so this message replaces it rather
        // than queueing behind it.
        Toast toast = ToastHolder.toast;
        if (toast != null) {
            toast.cancel();
        }
        ToastHolder.toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
        Toast toast2 = ToastHolder.toast;
        Intrinsics.checkNotNull(toast2);
        // 17 is Gravity.CENTER.
        toast2.setGravity(17, 0, 0);
        Toast toast3 = ToastHolder.toast;
        Intrinsics.checkNotNull(toast3);
        toast3.show();
        return kotlin.Unit.INSTANCE;
    }

    public SaveImageCoroutine(ImageGalleryActivity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SaveImageCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is created for this scope and continuation and run with Unit as its
        // input, and Unit is returned to the caller.
        SaveImageCoroutine create = (SaveImageCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }
}
