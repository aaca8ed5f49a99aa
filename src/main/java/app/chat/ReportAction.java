/*
 * Function taking a chat message and its position that opens the activity's bottom dialog for that
 * message. It sets the dialog's listener to a MoreMenuListener wrapping a LeaveRoomAction built
 * with the same activity and position, attaches the message, and shows the dialog.
 */
package app.chat;

import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;
import com.gallario.dailycafe.model.ChattingMessageModel;

import app.dialog.BottomDialog;
import more.MoreMenuListener;
import kotlin.jvm.internal.Intrinsics;

public final class ReportAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final ChattingRoomActivity activity;

    public ReportAction(ChattingRoomActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChattingMessageModel chattingMessageModel = (ChattingMessageModel) obj;
        int intValue = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(chattingMessageModel, "chattingModel");
        ChattingRoomActivity activity = this.activity;
        // emoticonView must be set before this runs; if it is null,
        // UninitializedPropertyAccessException is thrown and no dialog appears.
        BottomDialog bottomDialog = activity.emoticonView;
        if (bottomDialog != null) {
            LeaveRoomAction reportCallback = new LeaveRoomAction(activity, intValue);
            bottomDialog.listener = new MoreMenuListener(reportCallback);
            BottomDialog bottomDialog2 = activity.emoticonView;
            if (bottomDialog2 != null) {
                // listener and message are both assigned before show, so the dialog opens with the
                // current message already in place.
                bottomDialog2.message = chattingMessageModel;
                bottomDialog2.show();
                return kotlin.Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("reportDialog");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("reportDialog");
        throw null;
    }
}
