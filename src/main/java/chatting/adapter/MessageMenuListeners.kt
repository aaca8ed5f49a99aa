/*
 * Each listener opens the ChattingAdapter's menu helper with the action list for its message kind.
 * showMenu then maps the chosen action to the clipboard, the delete confirmation, a preload, or
 * the adapter's ChatAdapterCallbacks. The text and image listeners capture their message when the
 * row is bound, while the emoticon listener looks its message up in adapter.items by position at
 * tap time. Callbacks are reached through itemClickListener with safe calls, so when none are set,
 * forward, text share and report do nothing. The kind comes from the row's view type, not from the
 * message.
 */
package chatting.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.view.View
import app.contacts.Utils2
import chatting.ChatMenuAction
import com.gallario.dailycafe.model.ChattingMessageModel

// The listeners a chat row sets: each opens the message's menu with the actions its kind offers.

/** A long press on a text message. */
class TextLongClickListener(private val adapter: ChattingAdapter, private val message: ChattingMessageModel, private val position: Int) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        showMenu(adapter, adapter.textMenuItems, message, position)
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}

/** A long press on a photo (a tap opens the room's images). */
class ImageLongClickListener(private val adapter: ChattingAdapter, private val message: ChattingMessageModel, private val position: Int) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        showMenu(adapter, adapter.imageMenuItems, message, position)
        return true
    }
}

/** A tap on an emoticon. */
class EmoticonClickListener(private val adapter: ChattingAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        showMenu(adapter, adapter.emoticonMenuItems, adapter.items[position], position)
    }
}

/** The delete question's yes: the room deletes the message. */
class DeleteConfirmListener(private val adapter: ChattingAdapter, private val message: ChattingMessageModel, private val position: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        adapter.itemClickListener?.onDelete?.invoke(message, position)
    }
}

/** Remembers the text last copied to the clipboard. */
class ClipboardChangeListener(private val adapter: ChattingAdapter) : ClipboardManager.OnPrimaryClipChangedListener {
    override fun onPrimaryClipChanged() {
        val clip = adapter.clipboardManager.primaryClip
        if (clip != null && clip.itemCount > 0) {
            // A first item that carries no text is stored as an empty string. A null or empty clip
            // leaves the remembered text as it was.
            adapter.lastClipText = clip.getItemAt(0).text?.toString() ?: ""
        }
    }
}

private fun showMenu(adapter: ChattingAdapter, actions: List<ChatMenuAction>, message: ChattingMessageModel, position: Int) {
    adapter.chatHelper.show(actions) { action ->
        val callbacks = adapter.itemClickListener
        // The kind is the row's type without the "own message" 10: 1 text, 2 image, 3 emoticon.
        val kind = adapter.getItemViewType(position) % 10
        when (action) {
            // The clip has an empty label; a null content copies an empty string.
            ChatMenuAction.COPY -> adapter.clipboardManager.setPrimaryClip(ClipData.newPlainText("", message.content ?: ""))
            // Delete goes through the adapter's confirmation step rather than calling onDelete
            // directly.
            ChatMenuAction.DELETE -> ChattingAdapter.showDeleteConfirm(adapter, message, position)
            // Forward sends the value that identifies the message for its kind. For example, row
            // type 12 gives 12 % 10 = 2, so imageUrl is forwarded. A missing value is sent as an
            // empty string.
            ChatMenuAction.FORWARD -> callbacks?.onForward?.invoke(kind, when (kind) {
                2 -> message.imageUrl ?: ""
                3 -> message.emoticonNo ?: ""
                else -> message.content ?: ""
            })
            ChatMenuAction.SHARE -> when (kind) {
                // Image and emoticon shares preload the picture's URL through Utils2 instead of
                // invoking onShareText.
                2 -> Utils2.preloadImage(adapter.context, message.imageUrl ?: "")
                3 -> Utils2.preloadImage(adapter.context, message.emoticonUrl ?: "")
                else -> callbacks?.onShareText?.invoke(message, position)
            }
            ChatMenuAction.REPORT -> callbacks?.onReport?.invoke(message, position)
        }
    }
}
