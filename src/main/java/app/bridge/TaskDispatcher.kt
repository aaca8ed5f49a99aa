/*
 * Runs one deferred task chosen by kind, casting payload and target to the types that branch
 * expects; a mismatched pair fails with a ClassCastException when run() is called. One branch runs
 * a Runnable under a guard, others forward to event, ad and callback code or script a WebView, and
 * the last adds a span to an activity's edit text at the cursor.
 */
package app.bridge

import android.text.SpannableStringBuilder
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebView
import com.tnkfactory.ad.TaskRunner
import com.tnkfactory.ad.basic.AdListDetailView
import com.tnkfactory.ad.basic.`AdListDetailView$initYoutubeVideoView$2`
import com.gallario.dailycafe.talk.ui.YoutubeApiTestActivity

/** Runs one of several deferred tasks, selected by [kind], on its [payload] and [target]. */
class TaskDispatcher(val payload: Any, val target: Any, val kind: Int) : Runnable {
    /**
     * Both fields are fixed at construction, so each instance takes the same branch every time it
     * runs; any kind outside 0 to 5 falls to the else branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val runnable = payload as Runnable
                val guard = target as TaskGuard
                // Because release() sits in finally, the guard is released whether run() returns
                // or throws.
                try {
                    runnable.run()
                } finally {
                    guard.release()
                }
            }
            1 -> {
                val applicationId = payload as String
                val event = target as i4.d_2
                // Each step is skipped once its class is flagged as crashing; failures are reported, not thrown.
                if (!c5.a_2.b(s4.b_2::class.java)) {
                    // The outer catch also covers building the events from the event object, so a
                    // failure there is reported under the outer class, not the inner one.
                    try {
                        val service = s4.d_2.a
                        val events = i4.n_2.u(event)
                        if (!c5.a_2.b(s4.d_2::class.java)) {
                            try {
                                service.b(s4.d_2.a_2.CUSTOM_APP_EVENTS, applicationId, events)
                            } catch (e: Throwable) {
                                c5.a_2.a(e, s4.d_2::class.java)
                            }
                        }
                    } catch (e: Throwable) {
                        c5.a_2.a(e, s4.b_2::class.java)
                    }
                }
            }
            2 -> {
                val kw = payload as String
                val tag = target as String
                u4.g_2.e_3.c(kw, tag, FloatArray(0))
            }
            3 -> TaskRunner.deliverResult(payload as TaskRunner.Callback<*>, target)
            4 -> {
                `AdListDetailView$initYoutubeVideoView$2`.a(payload as AdListDetailView, target as ViewGroup)
            }
            5 -> {
                val callbackId = payload as String
                val view = target as WebView
                // The callback runs by name from the page's Native.prototype.callbackObj table;
                // the id, escaped, and the argument are placed inside single-quoted script literals.
                val invoke = "javascript:Native.prototype.callbackObj['${com.google.gson.GsonBuilder().create().toJson(callbackId).removeSurrounding("\"").replace("%", "\\u0025")}']('${com.google.gson.GsonBuilder().create().toJson(ArrayList<String>())}')"
                // The script's single argument is the JSON of an empty list, so the page callback
                // always receives "[]"; the whole script is logged at error level first.
                Log.e("WEB", "[callBack] { $invoke }")
                // A javascript: URL runs the script in the current page rather than navigating
                // away.
                view.loadUrl(invoke)
            }
            else -> {
                val activity = payload as YoutubeApiTestActivity
                val span = target as SpannableStringBuilder
                val s = activity.binding.editText.text as SpannableStringBuilder
                // A selectionStart below 1 covers both cursor 0 and no selection (-1); the span is
                // then appended. For "abc" with cursor 0 it lands after "c"; with cursor 2 it goes
                // between "b" and "c".
                if (activity.binding.editText.selectionStart < 1) {
                    s.append(span)
                    activity.binding.editText.setText(s)
                    activity.binding.editText.setSelection(s.length)
                } else {
                    val start = activity.binding.editText.selectionStart
                    s.insert(start, span)
                    activity.binding.editText.setText(s)
                    // The cursor moves to just after the inserted span; with start 2 and a span of
                    // length 3 it ends at 5.
                    activity.binding.editText.setSelection(start + span.length)
                }
            }
        }
    }
}
