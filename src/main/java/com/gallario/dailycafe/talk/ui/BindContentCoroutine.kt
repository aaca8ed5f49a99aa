/*
 * Scans a chat message's HTML for img tags and for iframe tags that have an empty body, and passes
 * each match's src, its character range and a pixel size from dimension resources to loadContent.
 * It then shows the builder in the message input. The scan runs on the IO dispatcher inside the
 * activity's lifecycle scope. The text is assigned after withContext returns, back on the
 * launching context.
 */
package com.gallario.dailycafe.talk.ui

import android.text.SpannableStringBuilder
import androidx.lifecycle.lifecycleScope
import com.gallario.dailycafe.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.regex.Pattern

fun TalkActivity.bindContent(content : String) {
    lifecycleScope.launch {
        val ssb = SpannableStringBuilder(content)
        withContext(Dispatchers.IO) {
            // Group 1 captures the src value without surrounding quotes; m.start() and m.end() are
            // offsets into content, which the builder starts as a copy of.
            var m = Pattern.compile("<img src=[\"']?([^>\"']+)[\"']?[^>]*>", Pattern.CASE_INSENSITIVE)
                .matcher(content)
            while (m.find()) {
                val imageSrc = m.group(1) ?: ""
                // Any src containing /emoticon/ gets the square emoticon size for both sides;
                // every other image gets the separate width and height dimens.
                val type = if (imageSrc.indexOf("/emoticon/") > -1) TalkActivity.ContentType.EMOTICON else TalkActivity.ContentType.IMAGE

                if(type == TalkActivity.ContentType.EMOTICON){
                    loadContent(ssb,imageSrc,m.start(),m.end(),resources.getDimensionPixelSize(R.dimen.chattingEmoticonSize),resources.getDimensionPixelSize(R.dimen.chattingEmoticonSize), type, false)
                }else{
                    loadContent(ssb,imageSrc,m.start(),m.end(),resources.getDimensionPixelSize(R.dimen.talkImageWidth),resources.getDimensionPixelSize(R.dimen.talkImageHeight), type, false)
                }

            }
            m = Pattern.compile("<iframe src=[\"']?([^>\"']+)[\"']?[^>]*></iframe>", Pattern.CASE_INSENSITIVE)
                .matcher(content)
            while (m.find()) {
                val youtubeFlag = m.group(1) ?: ""
                loadContent(ssb,youtubeFlag,m.start(),m.end(),resources.getDimensionPixelSize(R.dimen.talkYoutubeWidth),resources.getDimensionPixelSize(R.dimen.talkYoutubeHeight), TalkActivity.ContentType.YOUTUBE, false)
            }
        }
        binding.messageInput.text = ssb
    }
}
