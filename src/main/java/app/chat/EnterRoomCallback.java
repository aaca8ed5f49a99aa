/*
 * After the server confirms entry into a room, opens ChattingRoomActivity for that room and closes
 * the room selection screen. The room number given to the constructor travels to the new screen as
 * the "room_no" extra; the response body is not read.
 */
package app.chat;

import android.content.Intent;

import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;
import com.gallario.dailycafe.chat.ui.SelectChattingRoomActivity;
import com.gallario.dailycafe.model.ChattingResultModel;

import app.network.ApiCallback;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class EnterRoomCallback extends ApiCallback {
    public final SelectChattingRoomActivity activity;
    public final String roomNo;

    @Override // app.network.ApiCallback
    public final void onSuccess(retrofit2.Call call, retrofit2.Response response, Object obj) {
        ChattingResultModel chattingResultModel = (ChattingResultModel) obj;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        SelectChattingRoomActivity activity = this.activity;
        String str = this.roomNo;
        int flag = SelectChattingRoomActivity.DEFAULT_FLAG;
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, ChattingRoomActivity.class);
        // 603979776 is FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP (0x04000000 +
        // 0x20000000), so an existing room screen on the back stack is brought forward instead of
        // a second one being stacked.
        intent.addFlags(603979776);
        intent.putExtra("room_no", str);
        activity.startActivity(intent);
        activity.finish();
    }

    public EnterRoomCallback(SelectChattingRoomActivity activity, String roomNo) {
        super(activity);
        this.activity = activity;
        this.roomNo = roomNo;
    }
}
