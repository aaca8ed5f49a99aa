package com.tnkfactory.ad.basic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * Stand-in for the TNK ad SDK's news-ad dialog: the ad it pays for (app id, content type), the
 * reading progress bar, the result line and the payment callback its coroutines use; its close
 * button closes it.
 */
class AdDetailNewsDialog : DialogFragment() {
    lateinit var progressCircular: ProgressBar
    lateinit var tvNewsResult: TextView
    var appId: Long = 0
    var cnts_type: Int = 0
    var onRequestPayForClick: ((Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        progressCircular = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        tvNewsResult = TextView(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(progressCircular)
            addView(tvNewsResult)
        }
    }

    companion object {
        /** The close button. */
        @JvmStatic
        fun a(dialog: AdDetailNewsDialog, view: View) {
            dialog.dismiss()
        }

        /** The news page scrolled: the reading progress follows how far down the reader is. */
        @JvmStatic
        fun a(dialog: AdDetailNewsDialog, view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            if (view.height > 0) {
                dialog.progressCircular.progress = maxOf(dialog.progressCircular.progress, minOf(100, scrollY * 100 / view.height))
            }
        }
    }
}
