/*
 * Groups helpers used across the app, and the object holds no mutable state. One path sends Glide
 * file downloads either to ImageDownloadListener or to a share chooser. Another reads phone
 * contacts, keeps only mobile numbers in a normalised form and reports them through callbacks.
 * Cookie clearing suspends until the WebView callback chain resumes it. The rest are small
 * keyboard, date, EXIF, version and URL helpers; saveImage and getContactsForPage delegate to
 * loadImage and getContacts.
 */
package app.contacts

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebView
import app.chat.SaveImageAction
import com.gallario.dailycafe.base.BaseApplication
import com.gallario.dailycafe.chat.ui.ImageGalleryActivity
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.suspendCoroutine

object Utils2 {
    /**
     * Must match the whole digit string: an optional 082 or 82 prefix, then 01 or 1, a carrier
     * digit of 0, 1 or 6 to 9, then 3 or 4 digits and 4 digits. For example, "01012345678" and
     * "821012345678" both match.
     */
    val mobilePhoneRegex = Regex("(?:082|82|)(?:01|1)(?:0|1|[6-9])(\\d{3}|\\d{4})(\\d{4})")

    /**
     * Downloads url as a file and passes the url, mimeType and both callbacks to
     * ImageDownloadListener. With cookies, the url is wrapped in a GlideUrl so the request sends
     * them as a Cookie header. The request runs asynchronously, and the future from submit is not
     * kept.
     */
    fun loadImage(context: Context, url: String, mimeType: String, cookies: String? = null, onFailure: (() -> Unit)? = null, onSaved: (() -> Unit)? = null) {
        var modelUrl: Any = url
        if (cookies != null) {
            // Builds the request headers carrying the given value
            val builder = com.bumptech.glide.load.model.LazyHeaders.Builder()
            val header = cookies
            builder.addHeader("Cookie", header)
            val cookieHeaders = builder.build()
            modelUrl = com.bumptech.glide.load.model.GlideUrl(url, cookieHeaders)
        }
        com.bumptech.glide.Glide.with(context)
            .asFile()
            .load(modelUrl)
            .listener(ImageDownloadListener(url, context, onFailure, mimeType, onSaved))
            .submit()
    }

    /**
     * Saves the gallery's photo at url into Downloads while its screen is locked; SaveImageAction
     * then lifts the lock and says it is saved. A failed download only lifts the lock.
     */
    @Suppress("UNCHECKED_CAST")
    fun saveImage(activity: ImageGalleryActivity, url: String) {
        activity.bindLockManager()
        // resetLock is posted through runOnUiThread so it runs on the main thread whichever thread
        // calls onFailure.
        loadImage(activity, url, "image/jpeg", null, { activity.runOnUiThread { activity.resetLock() } }, SaveImageAction(activity) as () -> Unit)
    }

    /**
     * Turns off the app lock and blanks the PIN, then clears the account fields; ids and names
     * become empty strings while both tokens become null.
     */
    fun resetUserData(context: Context, application: BaseApplication) {
        application.prefs.isLockEnabled = false
        application.prefs.lockPin = ""
        application.accountHelper.let { prefs ->
            prefs.memberNo = ""
            prefs.nickname = ""
            prefs.loggedIn = false
            prefs.accessToken = null
            prefs.refreshToken = null
        }
    }

    /**
     * Downloads url to a file and hands it to ShareImageTarget, which opens a share chooser when
     * the download succeeds.
     */
    fun preloadImage(context: Context, url: String) {
        com.bumptech.glide.Glide.with(context)
            .asFile()
            .load(url)
            .listener(ShareImageTarget(context, url))
            .submit()
    }

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        // Does nothing if the input method service is unavailable; flag 0 hides the keyboard
        // unconditionally.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(context: Context, view: View?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun isNonEmptyValue(value: String?): Boolean {
        // Treats "0" as empty as well, so "0" gives false while "00" gives true.
        return !value.isNullOrEmpty() && value != "0"
    }

    fun dpToPx(context: Context, dp: Float): Int {
        // The pixel value is truncated, not rounded: 3 dp at density 2.75 is 8.25 px, which gives
        // 8.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * The input must be in "yyyy-MM-dd HH:mm:ss"; if parsing fails, the input is returned
     * unchanged. A null format makes the SimpleDateFormat constructor throw.
     */
    fun formatDate(dateString: String, format: String?): String {
        val originalFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val targetFormat = SimpleDateFormat(format, Locale.getDefault())
        return try {
            val date = originalFormat.parse(dateString)
            date?.let { targetFormat.format(it) } ?: dateString
        } catch (e: ParseException) {
            dateString
        }
    }

    fun htmlToSpanned(html: String?): Spanned {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Reads all phone rows and keeps only those whose digits match mobilePhoneRegex. Without
     * filterYn, rows are merged by number; with it, rows whose number or name contains that text
     * are kept. If the permission is missing, it requests it from context, which must be an
     * Activity, and returns without calling any callback, so the caller must try again.
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun getContacts(
        context: Context,
        onStart: (() -> Unit)?,
        onDone: (() -> Unit)?,
        tag: String?,
        view: WebView?,
        filterYn: String?,
        onResult: (WebView?, String?, List<Map<String, String>>) -> Unit
    ) {
        GlobalScope.launch {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(context as Activity, arrayOf(Manifest.permission.READ_CONTACTS), 0)
                return@launch
            }

            // This stays null until the IO job assigns it, and the join below ensures it has been
            // set before it is read.
            var contactList: MutableList<MutableMap<String, String>>? = null
            val job = launch(Dispatchers.IO) {
                val cr = context.contentResolver
                val cursor = cr.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, null, null, null
                )
                // The list is created before the cursor is checked, so a null cursor still
                // produces an empty result.
                contactList = mutableListOf()

                cursor?.let {
                    if (it.count > 0) {
                        while (it.moveToNext()) {
                            val hasPhoneNumber = it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER))
                            if (hasPhoneNumber.toInt() > 0) {
                                val name = it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                                val number = it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                // All non-digits are stripped, so "+82 10-1234-5678" becomes
                                // "821012345678".
                                val digits = Pattern.compile("[^0-9]").matcher(number!!).replaceAll("")
                                // Only mobile numbers are kept; anything else ends up empty
                                var phoneNo = ""
                                var hasMobilePhone = mobilePhoneRegex.matches(digits)

                                if (hasMobilePhone) {
                                    // For example, "821012345678" loses "82" to become
                                    // "1012345678", and a leading 0 then gives "01012345678".
                                    phoneNo = digits.removePrefix("082").removePrefix("82")
                                    if (!phoneNo.startsWith("0")) phoneNo = "0$phoneNo"
                                }
                                Log.e("TEST", phoneNo)

                                if (filterYn.isNullOrEmpty()){
                                    if (phoneNo.isNotEmpty()){
                                        // Numbers are deduplicated: if "01012345678" appears under
                                        // "A" and then under "B", one entry remains, named "B".
                                        // containsValue also matches if a stored name equals the
                                        // number.
                                        val contact = contactList?.find { it.containsValue(phoneNo) }
                                        contact?.let {
                                            if (!name.isNullOrEmpty()) contact["name"] = name!!
                                        } ?: kotlin.run {
                                            val newContact = mutableMapOf<String, String>()
                                            newContact["name"] = name!!
                                            newContact["phone"] = phoneNo
                                            contactList?.add(newContact)
                                        }
                                    }
                                }else{
                                    // This branch does no deduplication, and a non-mobile row
                                    // whose name matches is added with an empty phone.
                                    if (phoneNo.contains(filterYn) || name!!.contains(filterYn)) {
                                        val newContact = mutableMapOf<String, String>()
                                        newContact["name"] = name!!
                                        newContact["phone"] = phoneNo
                                        contactList?.add(newContact)
                                    }
                                }
                            }
                        }
                        it.close()
                    }
                }
            }

            // onStart and onDone run on the main thread around the wait; join suspends without
            // blocking that thread.
            withContext(Dispatchers.Main) {
                onStart?.invoke()
                job.join()
                onDone?.invoke()
            }
            // This runs after withContext returns, back on the GlobalScope's default dispatcher,
            // so onResult is not called on the main thread.
            contactList?.let {
                onResult.invoke(view, tag, it)
            }
        }
    }

    fun getContactsForPage(
        context: Context,
        onStart: (() -> Unit)?,
        onDone: (() -> Unit)?,
        tag: String?,
        view: WebView?,
        onResult: (WebView?, String?, List<Map<String, String>>) -> Unit
    ) {
        getContacts(context, onStart, onDone, tag, view, null, onResult)
    }

    suspend fun clearCookies(): Boolean {
        val cookieManager = CookieManager.getInstance()

        // Resumes only when the CookieRemoveCallback chain resumes the continuation, and returns
        // whatever value that chain supplies.
        return suspendCoroutine { continuation ->
            cookieManager.removeSessionCookies(CookieRemoveCallback<Boolean>(cookieManager, continuation))
        }
    }

    fun getCarrierName(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val info = tm.networkOperatorName
        return info
    }

    /**
     * url is read as a file path by ExifInterface; an unreadable file or missing tags gives zeros.
     * EXIF orientations 6 and 8 are 90-degree rotations, so width and height are swapped: a
     * 4000x3000 image with orientation 6 gives (3000, 4000).
     */
    fun getImageDimensions(url: String?): Pair<Int, Int> {
        if (url == null) return Pair(0, 0)

        val imageWidthAndHeight = try {
            androidx.exifinterface.media.ExifInterface(url)
        } catch (e: IOException) {
            null
        }

        var imageWidth = 0
        var imageHeight = 0

        imageWidthAndHeight?.let {
            val orientation = it.getAttributeInt("Orientation", -1)
            imageWidth = it.getAttributeInt("ImageWidth", 0)
            imageHeight = it.getAttributeInt("ImageLength", 0)

            if (orientation != -1) {
                if (orientation == 6 || orientation == 8) {
                    return Pair(imageHeight, imageWidth)
                }
            }
        }

        return Pair(imageWidth, imageHeight)
    }

    fun getRingtoneTitle(context: Context, ringtoneUri: Uri?): String {
        val ringtone = RingtoneManager.getRingtone(context, ringtoneUri)
        return ringtone.getTitle(context)
    }

    fun getAppVersion(context: Context): Pair<String, Long> {
        // From Tiramisu onward, the flags must be passed as PackageInfoFlags; older releases take
        // a plain int.
        val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            context.packageManager.getPackageInfo(context.packageName, 0)
        }
        val versionName = packageInfo.versionName
        val versionCode = packageInfo.longVersionCode
        return Pair(versionName, versionCode)
    }

    /**
     * Every exception is swallowed, including the one thrown when no app can handle the URI, so a
     * failure opens nothing and reports nothing.
     */
    fun openUrl(context: Context, url: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        } catch (ex: Exception) { }
    }
}
