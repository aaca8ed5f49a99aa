/*
 * Runs on the UI thread to write a span-bearing builder into the activity's editText. Kind 0
 * inserts it at the cursor and moves the cursor past it; any other kind replaces the whole
 * content.
 */
package app.talk.handlers

import android.text.SpannableStringBuilder
import com.gallario.dailycafe.talk.ui.YoutubeApiTestActivity

class TextUpdateTask (private val activity: YoutubeApiTestActivity, private val text:SpannableStringBuilder, private val kind:Int):Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val text = text
                val s = activity.binding.editText.text as SpannableStringBuilder
                val finalLength:Int
                // selectionStart is -1 when there is no cursor and 0 at the very start; in both
                // cases the text is appended instead of inserted.
                if (activity.binding.editText.selectionStart < 1) {
                    s.append (text)
                    activity.binding.editText.setText (s)
                    finalLength = s.length
                } else {
                    val start = activity.binding.editText.selectionStart
                    s.insert (start, text)
                    activity.binding.editText.setText (s)
                    // For example, a cursor at 5 and a 43-character text leave the cursor at 48.
                    finalLength = start + text.length
                }
                activity.binding.editText.setSelection (finalLength)
            }
            else -> {
                activity.binding.editText.setText (text)
            }
        }
    }
}
