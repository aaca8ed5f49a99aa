/*
 * Receives the result of the image-crop screen: on success it uploads the cropped file, and on any
 * other result code it calls postToLastWebView.
 */
package app.main.handlers;

import android.content.Intent;
import android.net.Uri;

import com.gallario.dailycafe.main.ui.MainActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CropResultHandler extends Lambda<Unit> implements Function2<Integer, Intent, Unit> {
    public final MainActivity this$0;

    public CropResultHandler(MainActivity mainActivity) {
        super(2);
        this.this$0 = mainActivity;
    }

    @Override
    public final Unit invoke(Integer num, Intent intent) {
        int intValue = num.intValue();
        // -1 is Activity.RESULT_OK; a success with no data, no result URI or a file that no longer
        // exists does nothing at all.
        if (intValue == -1) {
            if (intent != null) {
                MainActivity mainActivity = this.this$0;
                Uri uri = (Uri) intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
                if (uri != null) {
                    // toFile accepts only file-scheme URIs and throws for any other scheme.
                    File file = androidx.core.net.UriKt.toFile(uri);
                    if (file.exists()) {
                        ArrayList list = new ArrayList();
                        ArrayList paths = new ArrayList();
                        paths.add(file.getPath());
                        // The upload receives a one-element path list, the integer 0 and an empty
                        // list.
                        MainActivity.uploadImageFile(mainActivity, paths, 0, list);
                    }
                }
            }
        } else {
            MainActivity.postToLastWebView(this.this$0);
        }
        return Unit.INSTANCE;
    }
}
