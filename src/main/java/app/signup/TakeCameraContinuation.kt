/*
 * Takes a photo with the system camera into a new PNG file in app-specific external storage, then
 * shows the resulting URI as the fragment's circular profile image. The coroutine stays suspended
 * until its continuation is resumed: at once with null when no camera app exists, otherwise by the
 * handler given to launchForResult. Only a non-null URI updates the fragment's stored URI, image,
 * error text and submit state.
 */
package app.signup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.login.CropLaunchHandler
import com.bumptech.glide.Glide
import java.io.File
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

class TakeCameraContinuation(private val fragment: SignUpFragment) {
    suspend fun takeCamera() {
        val uri = suspendCoroutine<Uri?> { continuation ->
            val mContext: Context = fragment.requireContext()
            val mActivity: FragmentActivity = fragment.requireActivity()
            var tempPhotoPath: String? = null
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Without an activity that can take the intent it cannot start, so the coroutine
            // resumes with null and nothing on screen changes.
            if (takePictureIntent.resolveActivity(mActivity.packageManager) != null) {
                val storageDir: File? =
                    mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                // A random UUID with its dashes removed gives a 32-character prefix, so each
                // capture gets its own file.
                val photoFile = File.createTempFile(
                    UUID.randomUUID().toString()
                        .replace("-", ""),
                    ".png",
                    storageDir
                )
                photoFile.let {
                    // The authority, package name plus ".fileprovider", has to match the app's
                    // declared FileProvider, and the camera app writes the photo to this content
                    // URI.
                    val photoURI = FileProvider.getUriForFile(
                        mActivity, mActivity.packageName
                                + ".fileprovider", it
                    )
                    tempPhotoPath = it.absolutePath
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

                }
                fragment.launchForResult(
                    takePictureIntent,
                    CropLaunchHandler(mContext, continuation, Ref.ObjectRef<String>().apply { element = tempPhotoPath }, fragment) as (Int, Intent?) -> Unit
                )
            } else {
                continuation.resume(null)
            }
        }
        uri?.let {
            fragment.profilePhotoUri = it
            Log.e("TEST", "camera: $uri")
            Glide.with(fragment).load(uri).circleCrop().into(fragment.binding.profileImage)
            fragment.binding.profileImageErrorText.visibility = View.GONE
            fragment.updateSubmitEnabled()
        }
    }
}
