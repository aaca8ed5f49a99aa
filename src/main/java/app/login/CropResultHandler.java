/*
 * Turns the crop screen's result into the value of the suspended coroutine. On success that is the
 * cropped image Uri from the CROP_IMAGE_EXTRA_RESULT extra; on any other result code, or when no
 * Intent came back, it is null.
 */
package app.login;

import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.app.Activity;

public final class CropResultHandler extends Lambda implements Function2 {
    public final Continuation<Uri> continuation;

    public CropResultHandler(Continuation<? super Uri> continuation) {
        super(2);
        this.continuation = (Continuation<Uri>) continuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final int resultCode = ((Number) obj).intValue();
        Intent intent = (Intent) obj2;
        if (resultCode != Activity.RESULT_OK) {
            continuation.resumeWith(null);
        } else {
            // unit stays null when no Intent came back, which sends that case to the null resume
            // below so the continuation is still resumed.
            Unit unit = null;
            if (intent != null) {
                // An Intent without this extra yields a null Uri, so the coroutine resumes with
                // null.
                continuation.resumeWith((Uri) intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT"));
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                continuation.resumeWith(null);
            }
        }
        return Unit.INSTANCE;
    }
}
