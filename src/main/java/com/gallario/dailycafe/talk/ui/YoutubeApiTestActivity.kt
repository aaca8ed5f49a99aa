/*
 * A screen of three buttons, each wired to a dispatcher built with this activity and a number.
 * onCreate only inflates the binding, sets it as the content and attaches these listeners.
 */
package com.gallario.dailycafe.talk.ui

import android.os.Bundle
import android.view.View
import com.gallario.dailycafe.R
import app.databinding.ActivityYoutubeApiTestBinding
import app.tabs3.ScreenLockActivity
import app.findpassword.ActivityClickDispatcher
import app.findpassword.ClickDispatcher
import app.findpassword.NavigationClickDispatcher

/**
 * The screen for trying YouTube links in a talk's text: links typed into editText become
 * thumbnail spans (the loaders in app.talk.handlers), channelInput looks up a channel.
 */
class YoutubeApiTestActivity : ScreenLockActivity() {
    companion object {
        const val DEFAULT_VALUE = 0

        @JvmField
        val `$stable` = 0
    }

    /**
     * Set in onCreate before any listener is attached.
     */
    lateinit var binding: ActivityYoutubeApiTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubeApiTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The buttons are looked up by id in the inflated root, not through the binding's fields.
        findViewById<View>(R.id.btnImage).setOnClickListener(ClickDispatcher(this, 9))
        findViewById<View>(R.id.btnYoutube).setOnClickListener(NavigationClickDispatcher(this, 8))
        findViewById<View>(R.id.btnSample).setOnClickListener(ActivityClickDispatcher(this, 8))
    }
}
