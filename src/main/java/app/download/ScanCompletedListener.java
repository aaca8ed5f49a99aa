/*
 * A single shared no-op callback for MediaScannerConnection.scanFile, used where the scan result
 * is not needed.
 */
package app.download;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final ScanCompletedListener INSTANCE = new ScanCompletedListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }

}
