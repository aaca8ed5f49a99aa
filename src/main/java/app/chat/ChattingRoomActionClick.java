/*
 * Click listener shared by two chat room controls, with the mode fixed at construction choosing
 * the action: mode 0 turns the room's alarm on by calling updateAlarm with "y", and any other mode
 * opens the link page.
 */
package app.chat;

import android.view.View;

import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChattingRoomActionClick implements View.OnClickListener {
    public final int mode;
    public final ChattingRoomActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is matched explicitly, so every nonzero mode, negatives included, takes the link
        // branch.
        switch (this.mode) {
            case 0:
                ChattingRoomActivity activity = this.activity;
                int flag = ChattingRoomActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.updateAlarm("y");
                return;
            default:
                ChattingRoomActivity activity2 = this.activity;
                int flag2 = ChattingRoomActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.openLinkPage();
                return;
        }
    }

    public ChattingRoomActionClick(ChattingRoomActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
