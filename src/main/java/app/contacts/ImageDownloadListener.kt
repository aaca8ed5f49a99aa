/*
 * A Glide request listener that turns a downloaded image file into a copy in the public Downloads
 * folder. On success, onResourceReady takes a name from url and picks a free one with uniqueFile.
 * It then copies the file, starts a media scan, posts a notification carrying a FileProvider uri
 * and finally calls onSaved. onLoadFailed only calls onFailure.
 */
package app.contacts

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import androidx.core.content.FileProvider
import app.download.ScanCompletedListener
import app.notification.DownloadCompleteNotifier
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File

/**
 * Saves the image Glide downloaded for url into the Downloads folder under its own file name
 * (numbered when a file there has it already), has the media scanner index it, tells the user
 * with a notification that opens it, then runs onSaved. A failed download runs onFailure.
 */
class ImageDownloadListener(
    private val url: String,
    private val context: Context,
    private val onFailure: (() -> Unit)?,
    private val mimeType: String,
    private val onSaved: (() -> Unit)? = null
) : RequestListener<File> {

    override fun onResourceReady(resource: File, model: Any, target: Target<File>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // Drops the query and keeps the last path segment, so a path ending in /img/b.png?w=1
        // gives b.png. A url ending in a slash leaves nothing, which becomes image.
        val name = url.substringBefore('?').substringAfterLast('/').ifEmpty { "image" }
        val file = uniqueFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name)
        file.parentFile?.mkdirs()
        resource.copyTo(file, overwrite = true)
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf(mimeType), ScanCompletedListener.INSTANCE)
        // The authority is the package name plus .fileprovider, so it must match the provider the
        // app declares, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        DownloadCompleteNotifier(context, file.name, uri, mimeType).send()
        onSaved?.invoke()
        // Returning true tells Glide the resource is handled, so the target's own onResourceReady
        // is not called.
        return true
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
        onFailure?.invoke()
        // Returning false lets Glide pass the failure on to the target as well.
        return false
    }

    private fun uniqueFile(dir: File, name: String): File {
        val base = name.substringBeforeLast('.')
        // Everything from the last dot onward is the extension; a name with no dot gets an empty
        // one and base is the whole name.
        val ext = name.substring(base.length)
        var file = File(dir, name)
        var i = 1
        // Counts up until a name is free: if photo.jpg is taken it tries photo (1).jpg, then photo
        // (2).jpg and so on.
        while (file.exists()) {
            file = File(dir, "$base ($i)$ext")
            i++
        }
        return file
    }
}
