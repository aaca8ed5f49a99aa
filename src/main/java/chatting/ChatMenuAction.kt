/*
 * title holds a string resource id, so a caller resolves it through a Context to get the label.
 */
package chatting

import com.gallario.dailycafe.R

/** What a long press on a chat message offers, each with its label. */
enum class ChatMenuAction(@JvmField val title: Int) {
    COPY(R.string.copy),
    DELETE(R.string.delete),
    FORWARD(R.string.forward),
    SHARE(R.string.share),
    REPORT(R.string.report),
}
