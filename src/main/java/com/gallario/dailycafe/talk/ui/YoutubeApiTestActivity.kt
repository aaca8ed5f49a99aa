package com.gallario.dailycafe.talk.ui

import android.os.Bundle
import app.databinding.ActivityYoutubeApiTestBinding
import app.tabs3.ScreenLockActivity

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

    lateinit var binding: ActivityYoutubeApiTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubeApiTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
