/*
 * Shows two tabs, friends and chat rooms, over one ViewPager; both tabs get the same onPicked
 * callback, so a pick from either ends in forward with a room number. forward builds the
 * sendChatting request from the intent's chatting_type and content, and EnterRoomCallback takes
 * the reply along with that room number. setupWithViewPager ties the pager to the tab layout
 * before either tab is added.
 */
package com.gallario.dailycafe.chat.ui

import app.tabs.ViewClickListener
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.ChatRoomListFragment
import app.chat.EnterRoomCallback
import app.chat.FollowingListFragment
import app.databinding.ViewPagerTabBinding
import app.tabs3.ScreenLockActivity
import app.tabs3.TabPagerFragment
import com.gallario.dailycafe.R
import com.gallario.dailycafe.model.ChattingResultModel
import com.gallario.dailycafe.widget.BaseViewPager
import com.google.android.material.tabs.TabLayout
import retrofit2.Call

/**
 * Forwards a chat message: the member picks a friend (page 0, a room with them is made) or one of
 * their rooms (page 1); the message goes into that room, which then opens. The message comes as
 * chatting_type (1 text, 2 image, 3 emoticon) and content (the text, image URL or emoticon number).
 */
class SelectChattingRoomActivity : TabPagerFragment() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var binding: ViewPagerTabBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_select_chatting_room, null, false) as ConstraintLayout
        binding = ViewPagerTabBinding(root, root.findViewById<ImageButton>(R.id.btnBack), root.findViewById<Button>(R.id.btnOk),
            root.findViewById(R.id.divider), root.findViewById(R.id.layoutTitle), root.findViewById<TabLayout>(R.id.tabLayout),
            root.findViewById<TextView>(R.id.txtTitle), root.findViewById<BaseViewPager>(R.id.viewPager))
        setContentView(root)
        binding.titleView.setText(R.string.forward)
        setupWithViewPager(binding.viewPager, binding.tabLayout as TabLayout)
        val onPicked = object : ScreenLockActivity.ResultCallback {
            override fun onResult(result: Any?) {
                // The picked result is cast to String; a result of any other type throws
                // ClassCastException here.
                forward(result as String)
            }
        }
        // The !! throws if createTabView returns null; the null argument after the fragment class
        // is passed through unchanged.
        addTab(createTabView(getString(R.string.friends))!!, FollowingListFragment::class.java, null, onPicked)
        addTab(createTabView(getString(R.string.chatting_rooms))!!, ChatRoomListFragment::class.java, null, onPicked)
        binding.actionButton.setOnClickListener { finish() }
        binding.buttonView.setOnClickListener(ViewClickListener(this, 20))
    }

    /** Sends the message into the room as the chat room itself would, then opens the room. */
    fun forward(roomNo: String) {
        val map = LinkedHashMap<String, Any>()
        map["memberNo"] = app.accountHelper.memberNo
        map["chattingroomNo"] = roomNo
        // osCode and chattingType are always "1" whatever chatting_type says; the message's kind
        // shows only in which field carries the content.
        map["osCode"] = "1"
        map["chattingType"] = "1"
        val content = intent.getStringExtra("content") ?: ""
        // A missing chatting_type counts as 1. For example, type 3 with content "7" sends
        // emoticonNo "7" and no content field, while type 2 puts the content in imageUrl and a
        // fixed caption in content.
        when (intent.getIntExtra("chatting_type", 1)) {
            2 -> {
                map["imageUrl"] = content
                // A fixed caption string goes into content for an image, since the URL itself
                // travels in imageUrl.
                map["content"] = "\uC774\uBBF8\uC9C0"
            }
            3 -> map["emoticonNo"] = content
            else -> map["content"] = content
        }
        // roomNo is handed to EnterRoomCallback together with the request, so the callback has the
        // room whatever the reply contains.
        enqueueCallQueued(apiCommService.sendChatting(map) as Call<ChattingResultModel?>,
            EnterRoomCallback(this, roomNo) as app.network.ApiCallback<ChattingResultModel?>, false)
    }
}
