/*
 * Click listener for the emoticon button (mode 0) and for clearing the chosen emoticon (any other
 * mode). The emoticon branch mirrors the add-button branch of ChattingRoomSendClick: it closes an
 * open add panel first, then flips the clicked view's selection and toggles the emoticon panel.
 */
package app.chat;

import android.view.View;

import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;

import app.databinding.ChattingRoomBinding;
import app.emoticon.write.CommonWriteActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChattingRoomToggleClick implements View.OnClickListener {
    public final int mode;
    public final ChattingRoomActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ChattingRoomActivity activity = this.activity;
                int flag = ChattingRoomActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ChattingRoomBinding chattingRoomBinding = activity.binding;
                if (chattingRoomBinding != null) {
                    // A selected add button is deselected and toggleAddPanel called before the
                    // emoticon panel is toggled.
                    if (chattingRoomBinding.btnAdd.isSelected()) {
                        ChattingRoomBinding chattingRoomBinding2 = activity.binding;
                        if (chattingRoomBinding2 != null) {
                            chattingRoomBinding2.btnAdd.setSelected(false);
                            activity.toggleAddPanel();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    view.setSelected(!view.isSelected());
                    activity.toggleEmoticonPanel();
                    return;
                }
                // binding must be set before a mode 0 click; otherwise
                // UninitializedPropertyAccessException is thrown.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                CommonWriteActivity writeActivity = this.activity;
                int flag2 = ChattingRoomActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(writeActivity, "this$0");
                // Setting null drops the pending emoticon, so the send branch of
                // ChattingRoomSendClick no longer attaches an emoticonNo.
                writeActivity.emoticonLiveData.setValue(null);
                return;
        }
    }

    public ChattingRoomToggleClick(ChattingRoomActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
