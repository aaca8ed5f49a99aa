/*
 * Plays one video. onCreate reads the id, finds the player view and initializes it with a key
 * joined from four string resources. YoutubePlayerInitListener, built on this activity, receives
 * the result of that initialization.
 */
package com.gallario.dailycafe.talk.ui

import android.os.Bundle
import app.tabs3.ScreenLockActivity
import app.talk.handlers.YoutubePlayerInitListener
import com.gallario.dailycafe.R
import com.google.android.youtube.player.YouTubePlayerView

/** Plays the video whose id the "videoId" extra names. */
class YoutubePlayerActivity : ScreenLockActivity() {
    @JvmField var videoId: String = ""
    lateinit var playerView: YouTubePlayerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_player)
        // A missing extra leaves an empty id. The id is set before initialize is called, so it is
        // already in place when the listener runs.
        videoId = intent.getStringExtra("videoId") ?: ""
        playerView = findViewById(R.id.playerView)
        // The player takes the same key the search uses.
        playerView.initialize(getString(R.string.youtube_search_api_key1) + getString(R.string.youtube_search_api_key2)
                + getString(R.string.youtube_search_api_key3) + getString(R.string.youtube_search_api_key4), YoutubePlayerInitListener(this))
    }
}
