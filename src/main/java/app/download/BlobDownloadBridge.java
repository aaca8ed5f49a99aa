/*
 * Takes base64 JPEG data handed over from a WebView's JavaScript and writes it to a new file in
 * the public Downloads directory. It then asks the media scanner to index the file, shows a
 * centred toast and calls the callback. downloadFail is the second entry point. It only logs and
 * calls the same callback, so onComplete marks the end of either a finished save or a reported
 * failure.
 */
package app.download;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import app.contacts.ToastHolder;

import com.gallario.dailycafe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class BlobDownloadBridge {

    public final Context context;
    /**
     * Called at the end of a successful save and from downloadFail. The constructor does not
     * null-check it.
     */
    public final DownloadCallback listener;

    @JavascriptInterface
    public final void getBase64FromBlobData(String base64Data) throws IOException {
        Intrinsics.checkNotNullParameter(base64Data, "base64Data");
        Log.e("WEB", "[getBase64FromBlobData] ( " + base64Data + " )");
        // The name comes from the current locale's date-time format, so its exact characters
        // depend on the device settings.
        String date = DateFormat.getDateTimeInstance().format(new Date());
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + '/' + date + ".jpg");
        // A name an earlier save took in the same second gets a number, so that save is kept.
        for (int i = 1; file.exists(); i++) {
            file = new File(file.getParent(), date + " (" + i + ").jpg");
        }
        // Only a leading JPEG data-URL prefix is stripped. Any other prefix stays in the string
        // passed to the decoder.
        Pattern pattern = Pattern.compile("^data:image/jpeg;base64,");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
        String replace = pattern.matcher(base64Data).replaceFirst("");
        Intrinsics.checkNotNullExpressionValue(replace, "nativePattern.matcher(in…replaceFirst(replacement)");
        // Flag 0 is Base64.DEFAULT. Input that is not valid base64 throws here, before any file is
        // created.
        byte[] decode = Base64.decode(replace, 0);
        FileOutputStream fileOutputStream = new FileOutputStream(file, false);
        fileOutputStream.write(decode);
        fileOutputStream.flush();
        MediaScannerConnection.scanFile(this.context, new String[]{file.getAbsolutePath()}, null, ScanCompletedListener.INSTANCE);
        Context context = this.context;
        String string = context.getString(R.string.download_complete);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The last toast is kept in the shared ToastHolder and cancelled first, so repeated saves
        // replace the message instead of queuing several.
        Toast toast = ToastHolder.toast;
        if (toast != null) {
            toast.cancel();
        }
        Toast make = Toast.makeText(context, string, Toast.LENGTH_SHORT);
        ToastHolder.toast = make;
        Intrinsics.checkNotNull(make);
        // 17 is Gravity.CENTER.
        make.setGravity(17, 0, 0);
        Toast toast2 = ToastHolder.toast;
        Intrinsics.checkNotNull(toast2);
        toast2.show();
        this.listener.onComplete();
    }

    public BlobDownloadBridge(Context context, DownloadCallback downloadCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.listener = downloadCallback;
    }

    @JavascriptInterface
    public final void downloadFail() {
        Log.e("WEB", "[downloadFail] ()");
        this.listener.onComplete();
    }

    public interface DownloadCallback {

        void onComplete();

    }

}
