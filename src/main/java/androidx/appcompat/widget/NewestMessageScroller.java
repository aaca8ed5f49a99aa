/*
 * Jumps the chat list to its last row, taking the message count at run time, so messages added
 * before it runs are counted.
 */
package androidx.appcompat.widget;

import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;

/**
 * Runnable of the app that the compiler placed in a library package; kind 13,
 * posted by the chat room once its panels have settled, scrolls the list to the newest message.
 */
public final class NewestMessageScroller implements Runnable {
    public final ChattingRoomActivity activity;
    public final int kind;

    public NewestMessageScroller(ChattingRoomActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The last row's index is size minus one: with 20 messages it scrolls to 19.
        activity.layoutManager.scrollToPosition(activity.messages.size() - 1);
    }
}
