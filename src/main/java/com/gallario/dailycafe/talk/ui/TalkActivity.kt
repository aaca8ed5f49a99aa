/*
 * Writes a new talk or edits an existing one. The user picks a type, a brand store and a coupon,
 * and writes a text in which pictures, emoticons and video marks are stored as HTML tags but shown
 * as images. Selections flow through three LiveData fields whose observers update the screen, and
 * the inherited emoticonLiveData feeds emoticon picks in. onCreate sets the GENERAL type and no
 * store, requests the emoticon tabs and, for a talkNo extra, loads that talk after setting
 * suppressToast. Each embed goes through insertEmbed, which hands a copy of its tag to loadContent
 * on an IO coroutine; loadContent puts the tag into the text on the main thread, and RemoveSpan
 * lets a tap delete it.
 */
package com.gallario.dailycafe.talk.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.contacts.ToastHolder
import com.eltetec.offerwall.ui.base.BaseDialogClickHandler
import app.databinding.TalkBinding
import app.emoticon.write.CommonWriteActivity
import app.emoticon.write.EmoticonTabsCallback
import app.network.ApiCallback
import app.talk.handlers.BrandStoreUpdater
import app.talk.handlers.CouponUpdater
import app.talk.handlers.EmoticonSelectHandler
import app.talk.handlers.ImageSpanRemoveListener
import app.talk.handlers.ObserverFunctionWrapper
import app.talk.handlers.PesterTypeHandler
import app.talk.handlers.TalkClickListener
import app.talk.handlers.TalkDismissListener
import app.talk.handlers.TalkGalleryClickListener
import app.talk.handlers.TalkGestureTouchListener
import app.talk.handlers.TalkOptionClickListener
import app.talk.handlers.TalkResponseCallback
import app.talk.handlers.TalkSubmitClickListener
import callback.ImageSelectDialog
import callback.SelectDialog
import com.bumptech.glide.Glide
import com.gallario.dailycafe.R
import com.gallario.dailycafe.model.BrandStoreModel
import com.gallario.dailycafe.model.CouponModel
import com.gallario.dailycafe.model.FileUploadModel
import com.gallario.dailycafe.model.TalkModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import app.findpassword.NavigationClickDispatcher

/**
 * Writes a talk about a brand store, or edits one ("talkNo" extra): its type, store, coupon and
 * rating, and a text whose pictures, emoticons and videos are HTML tags shown as images.
 */
class TalkActivity : CommonWriteActivity() {
    companion object {
        const val REQUEST_CODE = 0
        const val DEFAULT_VALUE = 0
    }

    /** What an HTML tag in the text stands for. */
    enum class ContentType { IMAGE, EMOTICON, YOUTUBE }

    lateinit var binding: TalkBinding
    /**
     * Observed by PesterTypeHandler; onCreate starts it as GENERAL.
     */
    @JvmField val pesterTypeLiveData = MutableLiveData<SelectDialog.PesterType>()
    /**
     * The chosen store, null for none; observed by BrandStoreUpdater.
     */
    @JvmField val selectedStore = MutableLiveData<BrandStoreModel?>()
    /**
     * The chosen coupon, null for none; observed by CouponUpdater.
     */
    @JvmField val couponLiveData = MutableLiveData<CouponModel?>()
    /** The talk being edited; null for a new one. */
    @JvmField var talkModel: TalkModel? = null
    @JvmField var content: String? = null
    // What the talk was registered against, handed back to the opener.
    @JvmField var brandNo = ""
    @JvmField var storeNo = ""
    @JvmField var dailymallNo = ""
    /** Skips the "choose a coupon" hint once, when a loaded talk sets its type. */
    @JvmField var suppressToast = false
    /** Keeps the coupon once when the store changes. */
    @JvmField var suppressCouponReset = false
    lateinit var talkTypeDialog: SelectDialog
    @JvmField var imageSelectDialog: ImageSelectDialog? = null
    lateinit var gestureDetector: GestureDetector
    /** The picture sources offered. */
    @JvmField val galleryImages = arrayListOf(ImageSelectDialog.SelectItem.CAMERA, ImageSelectDialog.SelectItem.GALLERY)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TalkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        talkTypeDialog = SelectDialog(this)
        imageSelectDialog = ImageSelectDialog(this)
        // A tap in the text closes the emoticon tabs.
        gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // The selected state is cleared first, because onOptionToggled reads it to hide
                // the tabs.
                binding.emoticonButton.isSelected = false
                onOptionToggled()
                return false
            }
        })
        setupWithViewPager(binding.viewPager, binding.tabLayout)

        // Each observer wraps a handler built on this activity. LiveData delivers to an observer
        // only while the screen is at least started, so the values set below arrive once it
        // starts.
        pesterTypeLiveData.observe(this, ObserverFunctionWrapper(PesterTypeHandler(this)))
        selectedStore.observe(this, ObserverFunctionWrapper(BrandStoreUpdater(this)))
        couponLiveData.observe(this, ObserverFunctionWrapper(CouponUpdater(this)))
        emoticonLiveData.observe(this, ObserverFunctionWrapper(EmoticonSelectHandler(this)))

        binding.btnBack.setOnClickListener(TalkSubmitClickListener(this, 0))
        binding.btnYoutube.setOnClickListener(TalkSubmitClickListener(this, 1))
        binding.btnRegister.setOnClickListener(TalkSubmitClickListener(this, 2))
        binding.txtType.setOnClickListener(TalkClickListener(this, 0))
        binding.layoutCoupon.setOnClickListener(TalkClickListener(this, 1))
        binding.layoutBrand.setOnClickListener(NavigationClickDispatcher(this, 7))
        binding.btnDeleteBrand.setOnClickListener(TalkOptionClickListener(this, 1))
        binding.btnDeleteCoupon.setOnClickListener(TalkGalleryClickListener(this, 1))
        binding.btnGallery.setOnClickListener(TalkGalleryClickListener(this, 0))
        binding.emoticonButton.setOnClickListener(TalkOptionClickListener(this, 0))
        binding.messageInput.setOnTouchListener(TalkGestureTouchListener(this))
        // Pictures in the text are clickable spans.
        binding.messageInput.movementMethod = LinkMovementMethod.getInstance()

        // A new talk starts as a GENERAL talk with no store.
        pesterTypeLiveData.value = SelectDialog.PesterType.GENERAL
        selectedStore.value = null
        enqueueCallQueued(apiCommService.listEmoticonCategories() as Call<Any?>, EmoticonTabsCallback(this) as ApiCallback<Any?>, false)

        // A null or empty talkNo leaves this a new talk; any other value puts the screen into edit
        // mode for that talk.
        val talkNo = intent.getStringExtra("talkNo")
        if (!talkNo.isNullOrEmpty()) {
            val params = LinkedHashMap<String, Any>()
            params["talkNo"] = talkNo
            // The detail request carries the signed-in member's number along with the talk number.
            params["memberNo"] = app.accountHelper.memberNo
            // The loaded type must not ask for a coupon the load is about to fill in.
            suppressToast = true
            enqueueCall(getApiStoreTalkService().getTalkDetail(params) as Call<Any?>, TalkResponseCallback(this) as ApiCallback<Any?>)
        }
    }

    /** Shows or hides the emoticon tabs after the emoticon button was toggled. */
    fun onOptionToggled() {
        // The button's selected state alone decides: when it is selected the tabs show, and
        // otherwise they are gone.
        binding.layoutEmoticon.visibility = if (binding.emoticonButton.isSelected) View.VISIBLE else View.GONE
    }

    /** After an emoticon went into the text: the pick is spent and the tabs close. */
    fun clearInput() {
        emoticonLiveData.value = null
        binding.layoutEmoticon.visibility = View.GONE
    }

    /** Pictures in the text, emoticons not counted. */
    fun getSelectedImageCount(): Int {
        // Scans the plain text for img tags and takes each src. The tags stay in the text behind
        // their image spans, so they can be counted here. Example: one uploaded picture and one
        // emoticon whose src holds /emoticon/ give a count of 1.
        val matcher = Pattern.compile("<img src=[\"']?([^>\"']+)[\"']?[^>]*>", Pattern.CASE_INSENSITIVE).matcher(binding.messageInput.text.toString())
        var count = 0
        while (matcher.find()) {
            if ((matcher.group(1) ?: "").indexOf("/emoticon/") < 0) count++
        }
        return count
    }

    /** An uploaded picture goes into the text. */
    override fun onFileUploaded(it: FileUploadModel) {
        // The tag quotes the uploaded address, and the picture is drawn at the talk picture size
        // taken from dimension resources.
        insertEmbed(String.format("<img src=\"%s\" />", it.imageUrl), resources.getDimensionPixelSize(R.dimen.talkImageWidth),
            resources.getDimensionPixelSize(R.dimen.talkImageHeight), ContentType.IMAGE)
    }

    /** Puts an HTML tag into the text at the cursor, shown as its picture. */
    fun insertEmbed(html: String, width: Int, height: Int, type: ContentType) {
        // Takes the first src value out of the tag, quoted or not; with no match, src is empty.
        val matcher = Pattern.compile("src=[\"']?([^>\"']+)[\"']?", Pattern.CASE_INSENSITIVE).matcher(html)
        val src = if (matcher.find()) matcher.group(1) ?: "" else ""
        // The coroutine is tied to the screen's lifecycle. The blocking picture load runs on the
        // IO dispatcher so it does not hold the main thread, and loadContent posts the insert back
        // to the main thread itself.
        lifecycleScope.launch {
            // The whole tag is the text to insert, so the spans cover 0 to its length.
            val ssb = SpannableStringBuilder(html)
            withContext(Dispatchers.IO) {
                loadContent(ssb, src, 0, html.length, width, height, type, true)
            }
        }
    }

    /**
     * Shows ssb's start..end (a tag) as the picture at src, width by height, and lets a tap on it
     * delete it. Blocks while the picture loads, so it runs off the main thread; with insert, the
     * result goes into the text at the cursor.
     */
    fun loadContent(ssb: SpannableStringBuilder, src: String, start: Int, end: Int, width: Int, height: Int, type: ContentType, insert: Boolean) {
        // A video shows the app's video mark; pictures and emoticons load from their address.
        val drawable: Drawable = try {
            if (type == ContentType.YOUTUBE) ContextCompat.getDrawable(this, R.drawable.smile_on)!!
            else BitmapDrawable(resources, Glide.with(this).asBitmap().load(src).submit(width, height).get(10, TimeUnit.SECONDS) as Bitmap)
        } catch (e: Exception) {
            // A picture that cannot be loaded still stands in the text, as a grey box.
            ColorDrawable(Color.LTGRAY)
        }
        // The bounds fix the drawn size to the requested width and height, whatever the bitmap's
        // own size.
        drawable.setBounds(0, 0, width, height)
        val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
        // Both spans cover exactly the tag and are exclusive at both ends, so text typed right
        // before or after the tag stays outside the picture.
        ssb.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The clickable span keeps the image span, so a tap can find and remove that same picture;
        // the LinkMovementMethod set in onCreate delivers the tap.
        ssb.setSpan(RemoveSpan(imageSpan), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (insert) {
            // The text view may only be changed on the main thread.
            runOnUiThread {
                val text = binding.messageInput.text as SpannableStringBuilder
                val at = binding.messageInput.selectionStart
                // With no cursor (selectionStart below 0) the embed is appended at the end.
                if (at < 0) text.append(ssb) else text.insert(at, ssb)
                // The cursor moves just past the embed, capped at the text length. Example: a
                // cursor at 5 with a 30-character tag ends at 35.
                binding.messageInput.setSelection((if (at < 0) text.length else at + ssb.length).coerceAtMost(text.length))
            }
        }
    }

    /** A tap on a picture asks whether to delete it from the text. */
    inner class RemoveSpan(private val imageSpan: ImageSpan) : ClickableSpan() {
        override fun onClick(widget: View) {
            val text = binding.messageInput.text as SpannableStringBuilder
            // Finds where this picture stands among all the image spans in the text; the array and
            // the index go to the delete handler.
            val imageSpans = text.getSpans(0, text.length, ImageSpan::class.java)
            val index = imageSpans.indexOf(imageSpan)
            // A picture that is already gone from the text asks nothing.
            if (index < 0) return
            // The keyboard stays down while the question is open.
            binding.messageInput.showSoftInputOnFocus = false
            val dialog = AlertDialog.Builder(this@TalkActivity)
                .setMessage(R.string.quest_delete_image)
                .setPositiveButton(R.string.delete, ImageSpanRemoveListener(text, imageSpans, index, this, this@TalkActivity))
                .setNegativeButton(R.string.cancel, null)
                .create()
            dialog.setOnDismissListener(TalkDismissListener(this@TalkActivity))
            dialog.show()
        }
    }

    override fun onBackPressed() {
        // Back first closes open emoticon tabs and stays on the screen.
        if (binding.layoutEmoticon.visibility == View.VISIBLE) {
            binding.emoticonButton.isSelected = false
            onOptionToggled()
            return
        }
        // Text that is empty or only whitespace leaves without asking.
        if (binding.messageInput.text.toString().trim().isEmpty()) {
            super.onBackPressed()
            return
        }
        // Otherwise a confirm dialog asks before leaving; its positive handler is built with this
        // activity and kind 4.
        ToastHolder.showConfirmDialog(this, getString(R.string.exit), getString(R.string.quest_talk_exit), BaseDialogClickHandler(this, 4), null)
    }
}
