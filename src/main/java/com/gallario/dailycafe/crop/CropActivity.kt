package com.gallario.dailycafe.crop

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.callback.ResultDispatcher
import com.gallario.dailycafe.R
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File

/**
 * Crops the picture given as extra "CROP_IMAGE_EXTRA_SOURCE" (a Uri). OK writes the crop to a new
 * file in the cache folder and returns RESULT_OK with its file Uri as "CROP_IMAGE_EXTRA_RESULT";
 * back returns RESULT_CANCELED.
 */
class CropActivity : AppCompatActivity() {
    private lateinit var cropImageView: CropImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop)
        cropImageView = findViewById(R.id.cropImageView)
        // ResultDispatcher's crop listener returns a written crop and closes; its kind is not read there.
        cropImageView.setOnCropImageCompleteListener(ResultDispatcher<Any?>(this, 0))
        intent.getParcelableExtra<Uri>("CROP_IMAGE_EXTRA_SOURCE")?.let { cropImageView.setImageUriAsync(it) }
        findViewById<View>(R.id.btnCrop).setOnClickListener {
            cropImageView.saveCroppedImageAsync(Uri.fromFile(File(cacheDir, "crop_${System.currentTimeMillis()}.jpg")))
        }
    }
}
