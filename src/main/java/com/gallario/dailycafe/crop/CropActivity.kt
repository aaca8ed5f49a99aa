package com.gallario.dailycafe.crop

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.gallario.dailycafe.R
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File

/**
 * Crops the picture given as extra "CROP_IMAGE_EXTRA_SOURCE" (a Uri). OK writes the crop to a new
 * file in the cache folder and returns RESULT_OK with its file Uri as "CROP_IMAGE_EXTRA_RESULT";
 * back returns RESULT_CANCELED.
 */
class CropActivity : AppCompatActivity(), CropImageView.e {
    private lateinit var cropImageView: CropImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop)
        cropImageView = findViewById(R.id.cropImageView)
        cropImageView.setOnCropImageCompleteListener(this)
        intent.getParcelableExtra<Uri>("CROP_IMAGE_EXTRA_SOURCE")?.let { cropImageView.setImageUriAsync(it) }
        findViewById<View>(R.id.btnCrop).setOnClickListener {
            cropImageView.saveCroppedImageAsync(Uri.fromFile(File(cacheDir, "crop_${System.currentTimeMillis()}.jpg")))
        }
    }

    /**
     * The rule of ResultDispatcher's crop branch (its d()), applied here because ResultDispatcher
     * doesn't compile yet: only a crop that was written (b set, no error c) is returned and closes
     * the screen; a failed one leaves it open.
     */
    override fun d(result: CropImageView.b_2) {
        if (result.c == null && result.b != null) {
            setResult(RESULT_OK, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", result.b))
            finish()
        }
    }
}
