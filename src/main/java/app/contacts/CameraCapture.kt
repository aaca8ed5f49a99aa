/*
 * Opens the camera app with a FileProvider URI to a new file under the app's files. It tells the
 * caller the path before launching, and the camera's result goes straight to onResult.
 */
package app.contacts

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.tabs3.ScreenLockActivity
import java.io.File

/** Takes a photo with the device's camera app into a file of the app's own. */
object CameraCapture {
    /**
     * Without the camera permission it asks for it (request 1; the write screen opens the camera
     * again once it is granted). Otherwise onPath hears the file the photo goes to, and onResult
     * the camera's answer.
     */
    fun takePicture(activity: ScreenLockActivity, onResult: (Int, Intent?) -> Unit, onPath: (String) -> Unit) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // After requesting, it returns without calling either callback.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 1)
            return
        }
        // "share/" is the folder the FileProvider hands to other apps.
        val dir = File(activity.filesDir, "share")
        dir.mkdirs()
        // A millisecond timestamp names the file, so each capture gets its own.
        val file = File(dir, "camera_" + System.currentTimeMillis() + ".jpg")
        // The path is handed over first because the camera writes to the given URI and need not
        // return the photo in its result.
        onPath(file.absolutePath)
        // getUriForFile throws if no provider with this authority is configured to cover the
        // folder.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.launchForResult(intent, onResult)
    }
}
