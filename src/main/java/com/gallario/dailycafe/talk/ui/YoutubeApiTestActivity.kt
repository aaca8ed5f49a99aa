package com.gallario.dailycafe.talk.ui

import android.os.Bundle
import android.view.View
import app.talk.handlers.ImageSpanLoader
import app.talk.handlers.YoutubeThumbnailLoader
import app.talk.handlers.YoutubeThumbnailLoader2
import com.gallario.dailycafe.R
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
        // The steps of app.findpassword.ClickDispatcher's default branch, NavigationClickDispatcher
        // kind 8 and ActivityClickDispatcher kind 8, run here until those dispatchers can be built.
        findViewById<View>(R.id.btnImage).setOnClickListener { ImageSpanLoader(this).start() }
        findViewById<View>(R.id.btnYoutube).setOnClickListener { YoutubeThumbnailLoader(this).start() }
        findViewById<View>(R.id.btnSample).setOnClickListener { YoutubeThumbnailLoader2(this).start() }
    }
}
