/*
 * Copies an image file that Glide has downloaded into a "share" folder under the app's files
 * directory, giving it a random name. It then offers the copy to other apps through a FileProvider
 * URI and a send chooser. Glide calls this listener on success or failure; only success does any
 * work.
 */
package app.contacts

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.bumptech.glide.load.engine.GlideException
import java.io.File
import java.util.UUID

class ShareImageTarget(
    private val context: Context,
    private val url: String
) : com.bumptech.glide.request.RequestListener<File> {

    override fun onResourceReady(
        resource: File,
        model: Any,
        target: com.bumptech.glide.request.target.Target<File>,
        dataSource: com.bumptech.glide.load.DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val cacheDir = File(context.filesDir, "share")
        // The suffix is the url's tail starting at the first dot found at index 6 or later; if
        // there is no such dot, indexOf returns -1 and substring throws.
        val ext = url.substring(url.indexOf(".", 6))
        val fileName = UUID.randomUUID().toString().replace("-", "") + ext
        val outputFile = File(cacheDir, fileName)

        // Only the parent folder is created here; the random name makes a clash with an existing
        // file unlikely.
        if (!outputFile.exists()) {
            outputFile.parentFile?.mkdirs()
        }

        resource.inputStream().use { input ->
            outputFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }

        // The authority must match a provider declared under the app's package name plus
        // ".fileprovider", or getUriForFile throws.
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", outputFile)?.let {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "image/*"
            share.putExtra(Intent.EXTRA_STREAM, it)
            context.startActivity(Intent.createChooser(share, ""))
        }

        // Returning true tells Glide the listener has handled the resource, so the target is not
        // notified as well.
        return true
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<File>, isFirstResource: Boolean): Boolean {
        // Returning false lets Glide go on to the target's own failure handling.
        return false
    }
}
