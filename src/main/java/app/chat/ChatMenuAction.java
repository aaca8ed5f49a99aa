/*
 * Runs one ChattingRoomActivity action chosen by the ordinal of a NotificationType: updateAlarm
 * with "y" or "n", openLinkPage, toggleFollow, or a dialog that asks before unfollowing, exiting
 * or blocking. The three dialog cases build their titles and button labels from string resources,
 * and the unfollow and block questions include the text of the room title view. The confirm choice
 * goes to the click handler passed to ToastHolder.
 */
package app.chat;

import android.content.Context;

import com.gallario.dailycafe.R;
import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;

import notice.NotificationType;
import app.contacts.ToastHolder;
import app.databinding.ChattingRoomBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChatMenuAction extends Lambda implements Function1 {
    public final ChattingRoomActivity activity;

    public ChatMenuAction(ChattingRoomActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object it) {
        // A null argument fails checkNotNullParameter, and an argument that is not a
        // NotificationType fails this cast before that check runs.
        NotificationType type = (NotificationType) it;
        Intrinsics.checkNotNullParameter(type, "it");
        // Cases follow the declaration order of NotificationType's constants, so reordering or
        // inserting constants changes which action runs; ordinals above 6 match no case and do
        // nothing.
        switch (type.ordinal()) {
            case 0:
                activity.updateAlarm("y");
                break;
            case 1:
                activity.updateAlarm("n");
                break;
            case 2:
                activity.openLinkPage();
                break;
            case 3:
                activity.toggleFollow();
                break;
            case 4:
                ChattingRoomActivity followActivity = this.activity;
                int defaultFlag = ChattingRoomActivity.DEFAULT_FLAG;
                String string = followActivity.getString(R.string.un_follow);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = followActivity.getString(R.string.format_quest_follow_cancel);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                Object[] args = new Object[1];
                // The activity's binding must already be set; if it is unset this throws
                // UninitializedPropertyAccessException and no dialog appears.
                ChattingRoomBinding chattingRoomBinding = followActivity.binding;
                if (chattingRoomBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                args[0] = chattingRoomBinding.txtTitle.getText();
                // The current room title text becomes the first argument of the
                // format_quest_follow_cancel pattern.
                String format = String.format(string2, args);
                String string3 = followActivity.getString(R.string.un_follow);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                // The confirm label repeats un_follow and triggers this handler, which is built
                // with the activity and the value 1.
                com.eltetec.offerwall.ui.base.BaseDialogClickHandler unfollowHandler = new com.eltetec.offerwall.ui.base.BaseDialogClickHandler(followActivity, 1);
                String string4 = followActivity.getString(com.tapjoy.sdk.R.string.cancel);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                ToastHolder.showChoiceDialog(followActivity, string, format, string3, unfollowHandler, string4, null);
                break;
            case 5:
                Context exitContext = this.activity;
                int defaultFlag2 = ChattingRoomActivity.DEFAULT_FLAG;
                // Exit uses a confirm dialog with only a title, a message and a handler, without
                // the title-text formatting used by the unfollow and block dialogs.
                String string5 = exitContext.getString(R.string.exit);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                String string6 = exitContext.getString(R.string.quest_exit);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                ToastHolder.showConfirmDialog(exitContext, string5, string6, new com.eltetec.offerwall.ui.base.ChatDialogClickHandler(exitContext, 1), null);
                break;
            case 6:
                ChattingRoomActivity blockActivity = this.activity;
                int defaultFlag3 = ChattingRoomActivity.DEFAULT_FLAG;
                String string7 = blockActivity.getString(R.string.block);
                Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                String string8 = blockActivity.getString(R.string.format_quest_block);
                Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                Object[] args2 = new Object[1];
                ChattingRoomBinding chattingRoomBinding2 = blockActivity.binding;
                if (chattingRoomBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                args2[0] = chattingRoomBinding2.txtTitle.getText();
                String format2 = String.format(string8, args2);
                // Same shape as the unfollow dialog, but do_block is the confirm label and the
                // handler is built with the value 2.
                String string9 = blockActivity.getString(R.string.do_block);
                Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                com.eltetec.offerwall.ui.base.SettingsDialogClickHandler blockHandler = new com.eltetec.offerwall.ui.base.SettingsDialogClickHandler(blockActivity, 2);
                String string10 = blockActivity.getString(com.tapjoy.sdk.R.string.cancel);
                Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
                ToastHolder.showChoiceDialog(blockActivity, string7, format2, string9, blockHandler, string10, null);
                break;
        }
        // Unit is returned for every ordinal, whether a case handled it or not.
        return Unit.INSTANCE;
    }

}
