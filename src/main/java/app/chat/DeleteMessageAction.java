/*
 * Function taking a chat message and its list position that asks the server to delete that
 * message. It sends the member number and the message's chattingSeq through deleteChatting and
 * hands the position to DeleteMessageCallback, which removes the row once the call succeeds.
 */
package app.chat;

import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;
import com.gallario.dailycafe.model.ChattingMessageModel;

import java.util.LinkedHashMap;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteMessageAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final ChattingRoomActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChattingMessageModel chattingMessageModel = (ChattingMessageModel) obj;
        int intValue = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(chattingMessageModel, "chattingModel");
        ChattingRoomActivity activity = this.activity;
        int i = ChattingRoomActivity.DEFAULT_FLAG;
        Objects.requireNonNull(activity);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("memberNo", activity.getApp().getAccountHelper().getMemberNo());
        linkedHashMap.put("chattingSeq", chattingMessageModel.getChattingSeq());
        // The request is queued via enqueueCallQueued rather than awaited here; the message list
        // stays untouched until DeleteMessageCallback receives a success.
        activity.enqueueCallQueued(activity.getApiCommService().deleteChatting(linkedHashMap), new DeleteMessageCallback(activity, intValue), false);
        return kotlin.Unit.INSTANCE;
    }

    public DeleteMessageAction(ChattingRoomActivity activity) {
        super(2);
        this.activity = activity;
    }
}
