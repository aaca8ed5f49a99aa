/*
 * Handles the result of an earlier activity. On RESULT_OK it opens CropActivity on the image file
 * named by photoPath and chains a CropResultHandler; otherwise it resumes the waiting coroutine
 * with null. The same continuation is passed on to CropResultHandler, so it is resumed once,
 * either here or there.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.tabs3.BaseFragment;

import com.gallario.dailycafe.crop.CropActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Ref;
import android.app.Activity;

public final class CropLaunchHandler extends Lambda implements Function2 {
    public final Context context;
    public final Continuation<Uri> continuation;
    public final BaseFragment cropLauncher;
    /**
     * Read only when invoke runs, so invoke uses whatever path is in the shared reference at that
     * moment, even if it was stored after construction.
     */
    public final Ref.ObjectRef<String> photoPath;

    public CropLaunchHandler(Context context, Continuation<? super Uri> continuation, Ref.ObjectRef<String> valueRef, BaseFragment baseFragment) {
        super(2);
        this.context = context;
        this.continuation = (Continuation<Uri>) continuation;
        this.photoPath = valueRef;
        this.cropLauncher = baseFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final int resultCode = ((Number) obj).intValue();
        Intent intent = (Intent) obj2;
        if (resultCode == Activity.RESULT_OK) {
            final Intent intent3 = new Intent(context, CropActivity.class);
            // The authority is the package name plus ".fileprovider", so "com.example.app" gives
            // "com.example.app.fileprovider". It must match a configured FileProvider, or
            // getUriForFile throws.
            final Intent intent2 = intent3.putExtra("CROP_IMAGE_EXTRA_SOURCE", FileProvider.getUriForFile(context, new StringBuilder().append(context.getPackageName()).append(".fileprovider").toString(), new File(photoPath.element)));
            cropLauncher.launchForResult(intent2, new CropResultHandler(continuation));
        } else {
            continuation.resumeWith(null);
        }
        return Unit.INSTANCE;
    }
}
