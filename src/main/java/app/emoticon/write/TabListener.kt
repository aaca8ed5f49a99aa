/*
 * Puts each result into the write screen's emoticon LiveData; null clears the pick, and a result
 * of any other type fails the cast.
 */
package app.emoticon.write

import app.tabs3.ScreenLockActivity
import com.gallario.dailycafe.model.EmoticonModel

/** An emoticon tab's pick: it becomes the screen's picked emoticon. */
class TabListener(private val activity: CommonWriteActivity) : ScreenLockActivity.ResultCallback {
    override fun onResult(result: Any?) {
        activity.emoticonLiveData.value = result as EmoticonModel?
    }
}
