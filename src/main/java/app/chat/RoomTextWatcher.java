/*
 * Text watcher for the chat room that calls updateSendButton after every edit, letting the
 * activity re-evaluate its send button; the before and during change callbacks do nothing.
 */
package app.chat;

import android.text.Editable;
import android.text.TextWatcher;

import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;

public final class RoomTextWatcher implements TextWatcher {
    public final ChattingRoomActivity activity;

    public RoomTextWatcher(ChattingRoomActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        ChattingRoomActivity activity = this.activity;
        int flag = ChattingRoomActivity.DEFAULT_FLAG;
        // afterTextChanged fires for programmatic changes too, such as clearing the field with
        // setText.
        activity.updateSendButton();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
