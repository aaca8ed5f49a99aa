/*
 * A background thread that turns a fixed sample text into spanned text. It runs regexes for image
 * links and YouTube links and loads each picture synchronously with Glide. Each match gets an
 * ImageSpan for display and a ClickableSpan over the same range. The finished builder is posted to
 * the activity's TextView on the UI thread. Tapping a link runs one of the nested span classes,
 * which delete that link's text and its two spans from a copy of the shown text.
 */
package app.talk.handlers

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import app.talk.handlers.TextUpdateTask
import app.talk.handlers.SpannedTextRunnable
import com.bumptech.glide.Glide
import com.gallario.dailycafe.talk.ui.YoutubeApiTestActivity
import java.util.concurrent.ExecutionException
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Must be started as a thread, because the Glide get() calls below block until each bitmap
 * arrives.
 */
class YoutubeThumbnailLoader2 (private val activity: YoutubeApiTestActivity) : Thread() {
    override fun run() {
        // text
        var strTest = "가나다\n" +
                "http://img.talkphoto.example/photo/000/000/005/201906/talk/talk_5_20190607023313003_0.png\n" +
                "ㄴ안ㅇ낭ㄴㅇㄴㅇtest\n" +
                "http://img.talkphoto.example/photo/000/000/005/201906/talk/talk_5_20190607023321137_0.png 4549584598\n" +
                "dfdfdfdfhttps://www.youtube.com/embed/gUM_aHm3XAU \n"

        // text spannable
        val builder = SpannableStringBuilder(strTest)

        // 이미지 링크
        val pImageLink = "(http(s?):)([/|.|\\w|\\s|-])*.(?:jpg|gif|png|jpeg|JPG|GIF|PNG|JPEG)"
        // The extension must follow the link directly. The bare digits after the second PNG URL
        // are outside the match.
        val patternImageLink: Pattern =
            Pattern.compile(pImageLink, Pattern.CASE_INSENSITIVE)
        val matcherImageLink: Matcher = patternImageLink.matcher(strTest)
        while (matcherImageLink.find()) {
            val link = matcherImageLink.group()
            // ExecutionException skips only this link. An InterruptedException is not caught and
            // ends the thread.
            val image = try {
                Glide.with(activity)
                    .asBitmap()
                    .load(link)
                    .submit()
                    .get()
            } catch (e: ExecutionException) {
                continue
            }
            val d: Drawable = BitmapDrawable(activity.resources, image)
            // Every picture is drawn at 400×300, whatever its real size.
            d.setBounds(0, 0, 400, 300)
            builder.setSpan(
                ImageSpan(d, ImageSpan.ALIGN_BASELINE),
                matcherImageLink.start(),
                matcherImageLink.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The tap span shares the ImageSpan's exact range, which is how the click handlers
            // pair them.
            builder.setSpan(
                ImageLinkRemoveSpan(activity),
                matcherImageLink.start(),
                matcherImageLink.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 유튜브 링크
        val pYoutubeID = "http(?:s)?://(?:www\\.)?youtu(?:\\.be/|be\\.com/(?:watch\\?v=|v/|embed/|user/(?:[\\w#]+/)+))([^&#?\\n]+)"
        val patternYoutubeID: Pattern =
            Pattern.compile(pYoutubeID, Pattern.CASE_INSENSITIVE)
        val matcherYoutubeID: Matcher = patternYoutubeID.matcher(strTest)
        while (matcherYoutubeID.find()) {
            val vid = matcherYoutubeID.group(1)
            var imgurl = vid?.let { String.format("https://i.ytimg.com/vi/%s/default.jpg", it.trim()) }
            val image = try {
                Glide.with(activity)
                    .asBitmap()
                    .load(imgurl)
                    .submit()
                    .get()
            } catch (e: ExecutionException) {
                continue
            }
            val d: Drawable = BitmapDrawable(activity.resources, image)
            d.setBounds(0, 0, 400, 300)
            builder.setSpan(
                ImageSpan(d, ImageSpan.ALIGN_BASELINE),
                matcherYoutubeID.start(),
                matcherYoutubeID.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                YoutubeLinkRemoveSpan(activity),
                matcherYoutubeID.start(),
                matcherYoutubeID.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Views may only be changed on the main thread.
        activity.runOnUiThread {
            // 마지막으로 TextView에 준비된 builder를 넣자
            activity.binding.test3TxtTest.text = builder
        }

    }

    /**
     * Pairs spans by position. The i-th ImageSpan is taken as the picture of the i-th
     * ClickableSpan, so both arrays must list the links in the same order.
     */
    class ImageLinkRemoveSpan(private val activity: YoutubeApiTestActivity) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Works on a copy, since the TextView may hold its own spanned text rather than a SpannableStringBuilder.
            val builder = SpannableStringBuilder(activity.binding.test3TxtTest.text)
            // image span & click span을 받아와서 같을 경우 ImageSpan을 지우자
            val spans =
                builder.getSpans(0, builder.length, ClickableSpan::class.java)
            val images =
                builder.getSpans(0, builder.length, ImageSpan::class.java)
            for ((i, span) in spans.withIndex()) {
                if (span == this) {
                    // Start and end are read while this span is still attached, before its text is
                    // deleted.
                    builder.delete(builder.getSpanStart(this), builder.getSpanEnd(this))
                    builder.removeSpan(this)
                    builder.removeSpan(images[i])
                }
            }
            activity.runOnUiThread(TextUpdateTask(activity, builder, 1))
        }
    }

    /**
     * Same removal for YouTube thumbnails, with the refreshed text handed to SpannedTextRunnable.
     */
    class YoutubeLinkRemoveSpan(private val activity: YoutubeApiTestActivity) : ClickableSpan() {
        override fun onClick(widget: View) {
            val builder = SpannableStringBuilder(activity.binding.test3TxtTest.text)
            val spans =
                builder.getSpans(0, builder.length, ClickableSpan::class.java)
            val images =
                builder.getSpans(0, builder.length, ImageSpan::class.java)
            for ((i, span) in spans.withIndex()) {
                if (span == this) {
                    builder.delete(builder.getSpanStart(this), builder.getSpanEnd(this))
                    builder.removeSpan(this)
                    builder.removeSpan(images[i])
                }
            }

            // TextView를 새로고침

            activity.runOnUiThread(SpannedTextRunnable(activity, builder, 1))
        }
    }
}
