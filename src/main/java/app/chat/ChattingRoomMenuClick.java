/*
 * Click listener for the chat room's menu controls, where a mode fixed at construction picks one
 * of three actions: 0 closes the room, 1 opens the gallery, and any other value opens the more
 * menu. For the more menu it rewrites two slots of the activity's notiTypes list from the current
 * alarmYn and followingYn flags, so each entry offers the opposite of the present state. It then
 * shows the menu and loads that list into it.
 */
package app.chat;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;

import more.MoreMenu;
import app.emoticon.write.CommonWriteActivity;
import notice.NotificationType;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ChattingRoomMenuClick implements View.OnClickListener {
    public final int mode;
    public final ChattingRoomActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Activity activity = this.activity;
                int flag = ChattingRoomActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 1:
                // ChattingRoomActivity is a subtype of CommonWriteActivity, so openGallery is
                // called through that type.
                CommonWriteActivity writeActivity = this.activity;
                int flag2 = ChattingRoomActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(writeActivity, "this$0");
                writeActivity.openGallery();
                return;
            default:
                ChattingRoomActivity chattingRoomActivity = this.activity;
                int flag3 = ChattingRoomActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(chattingRoomActivity, "this$0");
                MoreMenu moreMenu = chattingRoomActivity.moreMenu;
                // Without a moreMenu the click does nothing at all.
                if (moreMenu != null) {
                    // Alarm on ("y") offers NOTI_OFF, and any other value, null included, offers
                    // NOTI_ON; areEqual compares a null alarmYn without throwing.
                    if (Intrinsics.areEqual(chattingRoomActivity.alarmYn, "y")) {
                        chattingRoomActivity.notiTypes.set(0, NotificationType.NOTI_OFF);
                    } else {
                        chattingRoomActivity.notiTypes.set(0, NotificationType.NOTI_ON);
                    }
                    // notiTypes must already hold at least three entries, since set(2) replaces
                    // index 2 and throws IndexOutOfBoundsException on a shorter list.
                    if (Intrinsics.areEqual(chattingRoomActivity.followingYn, "y")) {
                        chattingRoomActivity.notiTypes.set(2, NotificationType.UNFOLLOW);
                    } else {
                        chattingRoomActivity.notiTypes.set(2, NotificationType.FOLLOW);
                    }
                    ArrayList arrayList3 = chattingRoomActivity.notiTypes;
                    Intrinsics.checkNotNullParameter(arrayList3, "list");
                    moreMenu.show();
                    // The menu's items are replaced wholesale with the rewritten list and the
                    // adapter is refreshed afterwards; an unset adapter throws
                    // UninitializedPropertyAccessException.
                    moreMenu.items.clear();
                    moreMenu.items.addAll(arrayList3);
                    RecyclerView.Adapter eVar = moreMenu.adapter;
                    if (eVar != null) {
                        eVar.notifyDataSetChanged();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                }
                return;
        }
    }

    public ChattingRoomMenuClick(ChattingRoomActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
