/*
 * Downloads an RSS news feed, turns each item element into a NewsData, and shows a shuffled
 * selection of at most 15 items in a ViewPager2 with a row of indicator images. fetchNews parses
 * the feed on an IO coroutine and hands the collected list back to the suspended caller. setNews
 * shuffles and trims that list, installs a NewsPagerAdapter, jumps to a large start position,
 * builds the indicators, and registers a page callback that moves the active indicator. The
 * container view's tag holds the active indicator index, so it must be set before the first page
 * event. bindItem fills one binding from a list index and wraps indexes that run past the end.
 */
package app.mellaren

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.get
import androidx.viewpager2.widget.ViewPager2
import app.benefit.NewsData
import app.databinding.ChattingActionChoiceBinding
import app.listeners2.ActionClickListener2
import app.config.ApiConfig
import app.contacts.Utils2
import com.gallario.dailycafe.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.BufferedInputStream
import java.net.URL
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object MellarenUtil {
    /**
     * Suspends the caller until the background parse finishes, then resumes it exactly once with
     * the list; runCatching absorbs every exception before resume is reached, so an unreachable
     * feed yields an empty or partial list instead of an exception.
     */
    suspend fun fetchNews (): ArrayList<NewsData> {
        return suspendCoroutine { continuation ->
            val newsList = ArrayList<NewsData> ()
            // The parse runs in its own IO scope rather than the caller's, and suspendCoroutine is
            // not cancellable, so cancelling the caller neither stops the download nor ends the
            // wait early.
            CoroutineScope (Dispatchers.IO).launch {
                // Any failure keeps the items parsed so far
                runCatching {
                    val url = URL (ApiConfig.newsDomain + "api/news/rss/app")
                    val xmlPullParserFactory = XmlPullParserFactory.newInstance ()
                    val xmlPullParser = xmlPullParserFactory.newPullParser ()
                    // A null encoding lets the parser detect the feed's encoding on its own.
                    xmlPullParser.setInput (BufferedInputStream (url.openStream ()), null)
                    var title = ""
                    var link = ""
                    var category = ""
                    var eventType = xmlPullParser.eventType
                    var isItem = false
                    var tag = ""
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        when (eventType) {
                            XmlPullParser.START_TAG -> {
                                // tag remembers the element that the next TEXT event belongs to.
                                tag = xmlPullParser.name
                                if (tag == "item") {
                                    isItem = true
                                }
                            }
                            XmlPullParser.TEXT -> {
                                // Text is kept only inside an item, so the channel's own title and
                                // link are skipped.
                                if (isItem) {
                                    if (tag == "title") {
                                        title = xmlPullParser.text
                                    }
                                    if (tag == "link") {
                                        link = xmlPullParser.text
                                    }
                                    if (tag == "category") {
                                        category = xmlPullParser.text
                                    }
                                }
                            }
                            XmlPullParser.END_TAG -> {
                                // Closing an item emits its collected fields and then resets them,
                                // so an item that lacks a title, link or category gets an empty
                                // string rather than the previous item's value.
                                if (xmlPullParser.name == "item") {
                                    val newsData = NewsData(title, link, category)
                                    newsList.add(newsData)
                                    isItem = false
                                    title = ""
                                    link = ""
                                    category = ""
                                }
                                // Clearing tag on every end tag stops whitespace between elements,
                                // such as the newline after </title>, from overwriting the value
                                // just read.
                                tag = ""
                            }
                        }
                        eventType = xmlPullParser.next()
                    }
                }
                continuation.resume (newsList)
            }
        }
    }

    fun bindItem (ctx:Context, items:ArrayList<NewsData>, index:Int, binding:ChattingActionChoiceBinding):Int {
        var targetIndex = index
        // An index at or past the end wraps to 0, and the index actually used is returned so the
        // caller can continue from it. The list must not be empty, because get(0) then throws.
        if (targetIndex >= items.size) {
            targetIndex = 0
        }
        val newsData = items.get (targetIndex)
        var text = newsData.category
        // The category "생활/문화" is shown with the shorter label "문화"; every other category is shown
        // unchanged.
        if (text == "생활/문화") {
            text = "문화"
        }
        (binding.rootLayout as TextView).text = text
        (binding.secondaryView as TextView).text = newsData.title
        binding.layout.setOnClickListener (ActionClickListener2 (ctx, newsData, 4))
        return targetIndex
    }

    suspend fun setNews (ctx:Context, viewPager2: ViewPager2, containerView:ViewGroup) {
        val newsList = fetchNews ()
        // Shuffling before trimming makes the kept items a random sample of the whole feed.
        Collections.shuffle(newsList)
        var maxCount = 15
        if (newsList.size < maxCount) {
            maxCount = newsList.size
        }
        // One indicator per group of three items
        val emptyCount = (maxCount - 1) / 3 + 1
        // Copying the sublist gives the adapter its own list, detached from newsList.
        val items = ArrayList (newsList.subList (0, maxCount))
        viewPager2.adapter = NewsPagerAdapter (ctx,items)
        // Rounding 1073741823 down to a multiple of emptyCount makes the start position map to
        // indicator 0. With 5 indicators, 1073741823 % 5 is 3, so the pager starts at 1073741820.
        val itemCount = 1073741823 - 1073741823 % emptyCount
        viewPager2.setCurrentItem (itemCount, false)
        // Removing the old views keeps repeated calls from stacking extra indicators.
        containerView.removeAllViews ()
        // Seeding the tag with 0 matches indicator 0 being built as active below; the page
        // callback casts the tag to Int.
        containerView.tag = 0
        for (i in 0 until emptyCount) {
            val iv = ImageView (ctx)
            val layoutParams = LinearLayoutCompat.LayoutParams (LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
            if (i == 0) {
                setIndicatorState (ctx, iv, layoutParams, true)
            } else {
                setIndicatorState (ctx, iv, layoutParams, false)
            }
            containerView.addView (iv, layoutParams)
        }
        viewPager2.registerOnPageChangeCallback (object:ViewPager2.OnPageChangeCallback () {
            override fun onPageSelected (position: Int) {
                // The page position is folded onto the indicator count, not the item count: with 5
                // indicators, position 1073741821 lights indicator 1.
                val realPosition:Int = position % emptyCount
                // The container's tag holds the index of the active indicator
                val previousIndex = containerView.tag as Int
                // The previous indicator is switched off before the new one is switched on, so
                // when both are the same view it ends up active.
                var iv = containerView [previousIndex] as ImageView
                var layoutParams = iv.layoutParams as LinearLayoutCompat.LayoutParams
                setIndicatorState (ctx, iv, layoutParams, false)
                iv = containerView [realPosition] as ImageView
                layoutParams = iv.layoutParams as LinearLayoutCompat.LayoutParams
                setIndicatorState (ctx, iv, layoutParams, true)
                containerView.tag = realPosition
            }
        })
    }

    /**
     * Changes the margins on the given params object in place and swaps the drawable. Active
     * indicators get 0.5 dp on each side and inactive ones get 2.5 dp, converted to pixels by
     * Utils2.dpToPx.
     */
    fun setIndicatorState (ctx:Context, iv:ImageView, layoutParams:LinearLayoutCompat.LayoutParams, isActive:Boolean) {
        val drawableRes:Int
        if (isActive) {
            layoutParams.leftMargin = Utils2.dpToPx (ctx, 0.5f)
            layoutParams.rightMargin = Utils2.dpToPx (ctx, 0.5f)
            drawableRes = R.drawable.news_indicator_on
        } else {
            layoutParams.leftMargin = Utils2.dpToPx (ctx, 2.5f)
            layoutParams.rightMargin = Utils2.dpToPx (ctx, 2.5f)
            drawableRes = R.drawable.news_indicator_off
        }
        iv.setImageResource (drawableRes)
    }
}
