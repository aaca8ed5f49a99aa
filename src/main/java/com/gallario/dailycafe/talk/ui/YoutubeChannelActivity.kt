/*
 * Shows a paged list of videos for a talk. The list, its adapter, items and nextCursor are
 * inherited from SearchActivityBase. loadChannels empties the cursor and calls load, which runs a
 * YoutubeDataFallbackCoroutine with that cursor. Its callback clears items for a first page,
 * appends the answer's items and stores the answer's next page token. Scrolling to the end loads
 * again only while a token is left, and a keyword search result is passed straight through to this
 * screen's opener.
 */
package com.gallario.dailycafe.talk.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.YoutubeDataFallbackCoroutine
import com.gallario.dailycafe.R
import com.gallario.dailycafe.widget.RefreshRecyclerView
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.findpassword.ActivityClickDispatcher
import app.findpassword.NavigationClickDispatcher
import app.findpassword.ViewClickDispatcher

/**
 * The videos a talk can embed: the search API's list without a keyword, paged; the title's right
 * button searches by keyword. A picked video goes back as "videoId".
 */
class YoutubeChannelActivity : SearchActivityBase() {
    companion object {
        const val REQUEST_CODE = 0
        const val DEFAULT_VALUE = 0
    }

    lateinit var txtNoData: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_channel)
        val list = findViewById<RefreshRecyclerView>(R.id.recyclerView)
        recyclerView = list
        txtNoData = findViewById(R.id.txtNoData)
        adapter = this.SearchResultAdapter()
        layoutManager = LinearLayoutManager(this)
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.setOnRefreshListener {
            // A null or empty cursor means there is no next page, so a scroll that reaches the end
            // sends nothing.
            if (!nextCursor.isNullOrEmpty()) load()
        }
        findViewById<View>(R.id.btnBack).setOnClickListener(NavigationClickDispatcher(this, 9))
        findViewById<View>(R.id.btnReload).setOnClickListener(ActivityClickDispatcher(this, 9))
        findViewById<View>(R.id.btnRight).setOnClickListener(ViewClickDispatcher(this, 9))
        loadChannels()
    }

    /** The list from its first page. */
    fun loadChannels() {
        // An empty cursor makes load ask for the first page, and the answer then replaces items.
        nextCursor = ""
        load()
    }

    /** Searches by keyword; the video picked there goes back to this screen's opener. */
    fun onRightTitleClick() {
        // A cancelled search, or one that returns no data, keeps this screen open.
        launchForResult(Intent(this, YoutubeSearchActivity::class.java)) { resultCode, data ->
            if (resultCode == Activity.RESULT_OK && data != null) {
                setResult(Activity.RESULT_OK, data)
                // The search's own result intent is passed on unchanged, so the opener reads the
                // same extras either way.
                finish()
            }
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    private fun load() {
        // The cursor is read once before launching, so the request uses the token that was current
        // at the call.
        val cursor = nextCursor
        GlobalScope.launch {
            YoutubeDataFallbackCoroutine(transPort, jsonFactory, "", this@YoutubeChannelActivity, cursor, { bindLockManager() }, { resetLock() }) { pageToken, response, exception ->
                if (exception == null) {
                    // A request without a page token starts the list anew.
                    if (pageToken.isNullOrEmpty()) items.clear()
                    // On an error the callback changes nothing. A null answer without an error
                    // still refreshes the view, but the old cursor is kept.
                    if (response != null) {
                        // The answer's token becomes the cursor for the next scroll; the API
                        // leaves it out on the last page, and the null then stops further loads.
                        nextCursor = response.nextPageToken
                        items.addAll(response.items)
                    }
                    adapter.notifyDataSetChanged()
                    txtNoData.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                }
            }.run(this)
        }
    }
}
