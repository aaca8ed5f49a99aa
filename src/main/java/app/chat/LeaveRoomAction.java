/*
 * Handles a String result for the message at index in ChattingRoomActivity: it marks the activity
 * result RESULT_OK, removes that entry from messages and redraws the list with
 * refreshMessageList(false).
 */
package app.chat;

import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.app.Activity;

public final class LeaveRoomAction extends Lambda implements Function1 {
    public final ChattingRoomActivity activity;
    public final int index;

    public LeaveRoomAction(ChattingRoomActivity activity, int i) {
        super(1);
        this.activity = activity;
        this.index = i;
    }

    @Override
    public final Object invoke(Object result) {
        // A null result throws here, before any change is made.
        Intrinsics.checkNotNullParameter((String) result, "it");
        activity.setResult(Activity.RESULT_OK);
        activity.messages.remove(index);
        activity.refreshMessageList(false);
        return Unit.INSTANCE;
    }
}
