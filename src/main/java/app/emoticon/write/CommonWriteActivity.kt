/*
 * Picks images from the gallery or the camera and uploads them one at a time, with a progress
 * dialog counting finished files. Picked paths enter uploadFile at index 0, which creates the
 * dialog. Each file is resized on the IO dispatcher when needed and sent as a multipart request.
 * UploadResponseCallback then calls uploadFile with the next index, so uploads run strictly in
 * sequence and share the progress field, which the index-0 call must set before any callback reads
 * it. Subclasses supply the upload type, the pick limit and the handling of each uploaded result.
 */
package app.emoticon.write

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Build
import android.util.Base64
import android.util.Log
import android.view.ViewTreeObserver
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.MutableLiveData
import app.contacts.CameraCapture
import app.contacts.Utils2
import app.dialog.ProgressDialog
import app.network.ApiCallback
import app.tabs3.TabPagerFragment
import com.bumptech.glide.Glide
import com.gallario.dailycafe.R
import app.databinding.TabImgIndicatorBinding
import com.gallario.dailycafe.common.ui.GalleryActivity
import com.gallario.dailycafe.model.EmoticonModel
import com.gallario.dailycafe.model.FileUploadModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import java.util.UUID

open class CommonWriteActivity : TabPagerFragment() {
    /**
     * Assigned only by uploadFile at index 0; as a lateinit property, reading it earlier, for
     * example through hideProgress, throws.
     */
    lateinit var progress: ProgressDialog
    /**
     * Filled by the third lambda passed to CameraCapture.takePicture and read when the capture
     * result arrives.
     */
    private var cameraImagePath: String = ""

    @JvmField val emoticonLiveData = MutableLiveData<EmoticonModel>()
    
    /**
     * Swaps each tab's icon between the selected and normal image URLs stored as view tags by
     * EmoticonTabsCallback; tabs without a custom view are left alone.
     */
    override fun updateTabTypefaces(selectTabPosition: Int) {
        for (i in 0 until pagerAdapter.count) {
            // Assumes the tab layout has at least as many tabs as the pager adapter has pages.
            val tab = tabLayout.getTabAt(i)!!
            val imageBinding = tab.customView?.let { TabImgIndicatorBinding.bind(it) }
            if (imageBinding != null) {
                val imageView = imageBinding.img
                var tabRoot = imageBinding.root

                val tag = if (i == selectTabPosition) {
                    tabRoot.getTag(R.id.image_url_selected)
                } else {
                    tabRoot.getTag(R.id.image_url_normal)
                }
                Glide.with(this).load(tag).into(imageView)
            }
        }
    }

    companion object {
        const val requestCode = 0

        /**
         * Null data or a missing "select_data" extra does nothing; otherwise the whole list goes
         * to uploadFile starting at index 0. API 33 and above use the typed getSerializableExtra
         * overload.
         */
        fun handleGalleryResult(activity: CommonWriteActivity, data: Intent?) {
            data?.let {
                val datas = if (Build.VERSION.SDK_INT >= 33 ) {
                    data.getSerializableExtra("select_data", ArrayList::class.java)
                } else {
                    data.getSerializableExtra("select_data")
                }

                datas?.let {
                    activity.uploadFile(datas as ArrayList<*>, 0)
                }
            }
        }

        /**
         * Dismisses only while showing, so calls from both onComplete and onError on the last file
         * dismiss once.
         */
        fun hideProgress(activity: CommonWriteActivity) {
            if (activity.progress.isShowing) {
                activity.progress.dismiss()
            }
        }
    }

    fun openGallery() {
        val intent = Intent(this, GalleryActivity::class.java)
        // The gallery is told the pick limit, 30 unless a subclass overrides getMaxCount.
        intent.putExtra("max_count", getMaxCount())
        launchForResult(intent) { resultCode, data ->
            if (resultCode == Activity.RESULT_OK) {
                handleGalleryResult(this, data)
            }
        }
    }

    fun openCamera() {
        // The path lambda runs before the result lambda, which wraps that single path in a list
        // and uploads it.
        CameraCapture.takePicture(this, { resultCode, data ->
            if (resultCode == Activity.RESULT_OK) {
                val list = ArrayList<String>().apply {
                    add(cameraImagePath)
                }
                uploadFile(list, 0)
            }
        }, { cameraImagePath = it})
    }

    /**
     * Sent as the "type" form field of every upload; empty unless overridden.
     */
    open fun getUploadType(): String = ""

    open fun getMaxCount(): Int = 30

    /**
     * Called once for each successful upload whose response body is non-null.
     */
    open fun onFileUploaded(it: FileUploadModel) {}

    /**
     * Index 0 opens a new dialog whose max is the path count and shows 1. For example, with three
     * paths, max becomes 3 and later successes set progress to 1, 2 and 3.
     */
    fun uploadFile(paths: ArrayList<*>, index: Int) {
        if (index == 0) {
            val pathSize = paths.size
            progress = ProgressDialog(this)
            progress.show()
            progress.binding.image.max = pathSize
            progress.setProgress(1)
        }

        // Every element must be a String path, or this cast throws.
        var path = paths[index] as String
        var file = File(path)

        val fileName = file.name
        // The name must contain a dot: "photo.jpg" gives "photo" and ".jpg", while a name without
        // one makes substring(0, -1) throw.
        val fileNameWithOutExt = fileName.substring(0, fileName.lastIndexOf("."))
        val fileNameOnlyExt = fileName.substring(fileName.lastIndexOf("."))

        CoroutineScope(Dispatchers.Main).launch {
            // 이미지 리사이즈
            val result = withContext(Dispatchers.IO) {
                // A null result means the original file and path are uploaded unchanged.
                resizeImage(path, fileNameOnlyExt, file)
            }

            if (result != null) {
                file = result.first
                path = result.second
            }

            // 파일 업로드
            val fname = Base64.encodeToString(fileNameWithOutExt.toByteArray(Charset.defaultCharset()), Base64.NO_WRAP) + fileNameOnlyExt

            // The form file name is the Base64 of the base name plus the original extension, e.g.
            // "photo.jpg" becomes "cGhvdG8=.jpg", even when a resized file is sent.
            val filePart = MultipartBody.Part.createFormData("file", fname, file.asRequestBody(MultipartBody.FORM))
            val token = app.accountHelper.memberNo.toRequestBody(MultipartBody.FORM)
            val type = getUploadType().toRequestBody(MultipartBody.FORM)

            // 이미지 너비, 높이
            val imageDimensions = Utils2.getImageDimensions(path)

            // Width and height parts are sent only when both measured dimensions of the possibly
            // resized file are positive; otherwise both are null.
            val width = if (imageDimensions.first > 0 && imageDimensions.second > 0) imageDimensions.first.toString().toRequestBody(MultipartBody.FORM) else null
            val height = if (imageDimensions.first > 0 && imageDimensions.second > 0) imageDimensions.second.toString().toRequestBody(MultipartBody.FORM) else null

            // The callback gets the index and list so it can start the next file.
            enqueueCallQueued(apiCommService.uploadImage(filePart, token, type, width, height) as Call<Any?>, UploadResponseCallback(this@CommonWriteActivity, index, paths) as ApiCallback<Any?>, false)
        }
    }

    /**
     * Drives the sequential chain: each success advances progress and uploads the next path.
     */
    class UploadResponseCallback(private val activity: CommonWriteActivity, private val index: Int, private val paths: ArrayList<*>)
        : ApiCallback<Any>(activity) {

        override fun onSuccess(call: Call<Any>, response: Response<Any>, data: Any?) {
            val attachModel = data as FileUploadModel?
            val currentIndex = index + 1
            activity.progress.setProgress(currentIndex)

            attachModel?.let {
                activity.onFileUploaded(attachModel)
            }

            // The next file is requested only after a success; on an error or failure the dialog
            // is hidden and the remaining paths are not sent.
            if (index < paths.size - 1) {
                activity.uploadFile(paths, index + 1)
            }
        }

        override fun onComplete() {
            // 마지막 파일의 업로드가 끝나면 프로그레스 다이얼로그를 닫는다
            if (index == paths.size - 1) {
                hideProgress(activity)
            }
        }

        override fun onError(call: Call<Any>, response: Response<Any>) {
            super.onError(call, response)

            hideProgress(activity)
        }

        override fun onFailure(call: Call<Any>, t: Throwable) {
            super.onFailure(call, t)
            hideProgress(activity)
        }
    }

    // 이미지 리사이징
    private fun resizeImage(
        path: String,
        fileNameOnlyExt: String,
        file: File
    ): Pair<File, String>? {
        // 그림 파일의 크기 조정
        var exif: ExifInterface? = null
        // Returns null to upload the original, or a new file in filesDir/resize with its absolute
        // path. A missing or unreadable file leaves exif null and orientation 0.
        try {
            // 이미지의 Orientation 체크 (EXIF 데이터가 없을 시 에러 발생)
            exif = ExifInterface(path)
        } catch (e: IOException) {
        }
        // A missing orientation tag reads as -1 and, like 0, maps to 0 degrees.
        var exifOrientation = 0
        val exifDegree: Int
        if (exif != null) {
            // 이미지의 Orientation 값
            exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
        }

        // Orientation 값에 따라 회전 각도 결정
        exifDegree = when (exifOrientation) {
            // Only these three orientations rotate; mirrored or transposed values fall through to
            // 0.
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                90
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                180
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                270
            }
            else -> {
                0
            }
        }

        // 이미지의 확장자 체크
        val ext = fileNameOnlyExt.lowercase(Locale.getDefault())
        // 이미지 타입이 아니면 null 리턴
        if (!ext.contains("jpg") && !ext.contains("png") && !ext.contains("heic")) return null
        // Matching uses contains on the lowercased extension, so ".jpeg" fails the check and is
        // uploaded as is.
        Log.e("TEST", "file size: " + file.length())

        // 0. 파일의 크기가 10MB 이하 일 때, 90, 180, 270도 회전이 아니면서 heic 타입의 그림 파일이 아닐 때 패스
        if (file.length() <= 1024 * 1024 * 10 && exifDegree == 0) {
            // 예외처리
            if (!ext.contains("heic")) {
                // Reached only for files of at most 10,485,760 bytes with no rotation; HEIC files
                // skip this return and are always re-encoded, as are larger or rotated files.
                return null
            }
        }
        // 1. 저장할 디렉토리 생성
        var resizeFile: File? = null
        run {
            val dir = File(filesDir, "resize")
            if (!dir.isDirectory) dir.mkdirs()
        }

        // 2. 파일의 크기 및 비율 조정 & 사진의 회전 각도 조정 : 리사이징 시 그림 파일 자체를 회전 시켜준다.
        val options = BitmapFactory.Options()
        // A sample size of 2 halves each side, so a 4000×3000 photo decodes to 2000×1500; a failed
        // decode returns null and the original is uploaded.
        options.inSampleSize = 2
        var bitmap = BitmapFactory.decodeFile(path, options) ?: return null // 이미지의 서브샘플링 크기
        run {
            // A random UUID without dashes keeps names from colliding while keeping the source
            // extension.
            resizeFile = File(File(filesDir, "resize"), UUID.randomUUID().toString().replace("-", "") + fileNameOnlyExt)
            FileOutputStream((resizeFile)).use { fs ->
                val matrix = Matrix()
                matrix.postRotate(exifDegree.toFloat())
                // With exifDegree 0 the matrix is an identity and this only copies the bitmap.
                bitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
                // Quality is 100 in both branches; anything not PNG, including HEIC input, is
                // written as JPEG data under its original extension.
                if(ext.contains("png")) bitmap.compress(Bitmap.CompressFormat.PNG, 100, fs)
                // 이미지 확장자를 확인해서 png 인 경우 Bitmap.CompressFormat.PNG 로 처리
                else bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fs)
                // 이미지 확장자를 확인해서 jpg 인 경우 Bitmap.CompressFormat.JPEG 로 처리
            }
        }

        return Pair(resizeFile!!, resizeFile!!.absolutePath)
    }

    open fun onKeyboardHidden() {
    }

    /**
     * The first layout only records the visible frame height; later, whenever the previous height
     * is greater than the new one, onKeyboardHidden runs, e.g. 1800 followed by 1000.
     */
    open fun observeKeyboard() {
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(object :  ViewTreeObserver.OnGlobalLayoutListener {
            // Zero marks that no height has been recorded yet.
            var visibleHeight: Int = 0
            private val r = Rect()
            override fun onGlobalLayout() {
                window.decorView.getWindowVisibleDisplayFrame(r)
                val screenHeight = r.height()
                if (visibleHeight != 0
                    && visibleHeight > screenHeight) {
                    onKeyboardHidden()
                }

                // Updated after the comparison so each layout is compared with the one before it.
                visibleHeight = screenHeight

            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 1 with a granted first result opens the camera; other codes get only
        // the default handling.
        when (requestCode) {
            1 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        }
    }
}
