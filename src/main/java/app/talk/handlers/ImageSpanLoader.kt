/*
 * A background thread downloads one fixed image with Glide and lays it over that image's URL text
 * as an ImageSpan, together with a ClickableSpan that removes it again. It then posts the result
 * to the UI thread as a TextUpdateTask of kind 0, which inserts it at the cursor. The thread must
 * be run with start() so the blocking future.get() stays off the main thread.
 */
package app.talk.handlers

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import com.bumptech.glide.Glide
import com.gallario.dailycafe.talk.ui.YoutubeApiTestActivity

class ImageSpanLoader (private val activity: YoutubeApiTestActivity):Thread () {
    override fun run() {
        val spannableStringBuilder = SpannableStringBuilder ()
        spannableStringBuilder.append ("\n")
        val url = "http://img.mediahub.example/photo/000/000/005/201906/talk/talk_5_20190607023313003_0.png"
        spannableStringBuilder.append (url)
        spannableStringBuilder.append ("\n")
        val future = Glide.with (activity).asBitmap ().load (url).submit ()
        // If the download fails, the thread ends without touching the text.
        val bitmap = try { future.get () as Bitmap } catch (e: Exception) { return }
        val drawable = BitmapDrawable (activity.resources, bitmap)
        // The image is always drawn at 400 by 300 pixels, whatever the bitmap's size.
        drawable.setBounds (0, 0, 400, 300)
        // Indices 1 to 89 cover exactly the 88-character URL after the leading newline, so both
        // newlines stay outside the image.
        spannableStringBuilder.setSpan (ImageSpan (drawable, ImageSpan.ALIGN_BASELINE), 1, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val clickSpan = object:ClickableSpan () {
            override fun onClick (view: View) {
                val s = activity.binding.editText.text as SpannableStringBuilder
                // Click spans and image spans are paired by array position, so the right image is
                // removed only when each image span shares its order with its click span.
                val clickableSpans = s.getSpans (0, s.length, ClickableSpan::class.java)
                val imageSpans = s.getSpans (0, s.length, ImageSpan::class.java)
                var i = 0
                clickableSpans.forEach {
                    if (it == this) {
                        // The URL text under this span is deleted first, and then both spans are
                        // dropped.
                        s.delete (s.getSpanStart (this), s.getSpanEnd (this))
                        s.removeSpan (this)
                        s.removeSpan (imageSpans [i])
                    }
                    i ++
                }
                activity.runOnUiThread (SpannedTextRunnable (activity, s, 0))
            }
        }
        spannableStringBuilder.setSpan (clickSpan, 1, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        activity.runOnUiThread (TextUpdateTask (activity, spannableStringBuilder, 0))
    }
}
