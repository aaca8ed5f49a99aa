/*
 * A background thread turns a fixed YouTube link into a thumbnail image inside the text. It
 * extracts the video id, loads that id's thumbnail with Glide, paints the smile_on icon at its
 * centre, and covers the link text with the image and a click span. The built text goes to the UI
 * thread through TaskDispatcher. Clicking the image runs RemoveYoutubeSpanOnClick, which deletes
 * the link and has TextUpdateTask replace the editText content; the thread must be started as a
 * thread because future.get() blocks.
 */
package app.talk.handlers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import app.bridge.TaskDispatcher
import com.bumptech.glide.Glide
import com.gallario.dailycafe.R
import com.gallario.dailycafe.talk.ui.YoutubeApiTestActivity
import java.util.regex.Pattern

class YoutubeThumbnailLoader (private val activity: YoutubeApiTestActivity):Thread () {
    override fun run() {
        // Group 1 captures the video id that follows youtu.be/, or watch?v=, v/, embed/ or
        // user/.../ on youtube.com, and stops at &, #, ? or a newline; the embed link below yields
        // nxtxJBmMp7c.
        val pattern = Pattern.compile ("http(?:s)?://(?:www\\.)?youtu(?:\\.be/|be\\.com/(?:watch\\?v=|v/|embed/|user/(?:[\\w#]+/)+))([^&#?\\n]+)", Pattern.CASE_INSENSITIVE)
        val youtubeUrl = "https://www.youtube.com/embed/nxtxJBmMp7c"
        val matcher = pattern.matcher (youtubeUrl)
        if (matcher.find ()) {
            val videoId = matcher.group (1)
            var thumbnailUrl:String? = null
            if (videoId != null) {
                thumbnailUrl = String.format ("https://i.ytimg.com/vi/%s/default.jpg", videoId.trim ())
            }
            val spannableStringBuilder = SpannableStringBuilder ()
            spannableStringBuilder.append ("\n")
            spannableStringBuilder.append (youtubeUrl)
            spannableStringBuilder.append ("\n")
            val future = Glide.with (activity).asBitmap ().load (thumbnailUrl).submit ()
            // A failed download ends the thread silently and leaves the text unchanged.
            val bitmap = try { future.get () as Bitmap } catch (e: Exception) { return }
            // The canvas draws straight into the downloaded bitmap's pixels, which Canvas permits
            // only for a mutable bitmap.
            val canvas = Canvas (bitmap)
            val paint = Paint (Paint.FILTER_BITMAP_FLAG)
            val options = BitmapFactory.Options ()
            // An inSampleSize of 2 decodes the icon at half its width and half its height.
            options.inSampleSize = 2
            val smileBitmap = BitmapFactory.decodeResource (activity.resources, R.drawable.smile_on, options)
            // Draw the icon centered over the thumbnail
            canvas.drawBitmap (smileBitmap, ((bitmap.width - smileBitmap.width) / 2).toFloat(), ((bitmap.height - smileBitmap.height) / 2).toFloat(), paint)
            val drawable = BitmapDrawable (activity.resources, bitmap)
            drawable.setBounds (0, 0, 400, 300)
            // Indices 1 to 42 cover exactly the 41-character link after the leading newline.
            spannableStringBuilder.setSpan (ImageSpan (drawable, ImageSpan.ALIGN_BASELINE), 1, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan (RemoveYoutubeSpanOnClick (activity), 1, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            activity.runOnUiThread (TaskDispatcher (activity, spannableStringBuilder, 6))
        }
    }

    /**
     * Removes the clicked link and its image from the editText, pairing click spans and image
     * spans by array position as ImageSpanLoader does.
     */
    class RemoveYoutubeSpanOnClick (private val activity: YoutubeApiTestActivity):ClickableSpan () {
        override fun onClick (view: View) {
            val s = activity.binding.editText.text as SpannableStringBuilder
            val clickableSpans = s.getSpans (0, s.length, ClickableSpan::class.java)
            val imageSpans = s.getSpans (0, s.length, ImageSpan::class.java)
            var i = 0
            clickableSpans.forEach {
                if (it == this) {
                    s.delete (s.getSpanStart (this), s.getSpanEnd (this))
                    s.removeSpan (this)
                    s.removeSpan (imageSpans [i])
                }
                i ++
            }
            // Kind 14 takes TextUpdateTask's replace branch, so the edited text is set back in
            // full.
            activity.runOnUiThread (TextUpdateTask (activity, s, 14))
        }
    }
}
