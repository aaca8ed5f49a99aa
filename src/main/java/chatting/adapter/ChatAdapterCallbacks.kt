package chatting.adapter

import android.net.Uri
import com.gallario.dailycafe.model.ChattingMessageModel

/**
 * What the chat room does for the message menu's actions: delete, share the text, share a saved
 * image, report, and forward (the message's kind 1 text / 2 image / 3 emoticon, and its content).
 */
class ChatAdapterCallbacks(
    val onDelete: (ChattingMessageModel, Int) -> Any?,
    val onShareText: (ChattingMessageModel, Int) -> Any?,
    val onShareImage: (Uri) -> Any?,
    val onReport: (ChattingMessageModel, Int) -> Any?,
    val onForward: (Int, String) -> Any?,
)
