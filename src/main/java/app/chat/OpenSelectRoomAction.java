/*
 * Opens SelectChattingRoomActivity from ChattingRoomActivity and passes a chatting type and a
 * message text as extras.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;

import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;
import com.gallario.dailycafe.chat.ui.SelectChattingRoomActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenSelectRoomAction extends Lambda implements Function2 {
    public final ChattingRoomActivity activity;

    public OpenSelectRoomAction(ChattingRoomActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object type, Object content) {
        // The first argument must be a Number and the second a non-null String, or the call throws
        // before any activity starts.
        int chattingType = ((Number) type).intValue();
        String msg = (String) content;
        Intrinsics.checkNotNullParameter(msg, "msg");
        Context context = this.activity;
        int defaultFlag = ChattingRoomActivity.DEFAULT_FLAG;
        Objects.requireNonNull(context);
        Intent intent = new Intent(context, SelectChattingRoomActivity.class);
        // The extra keys chatting_type and content must match the keys the target activity reads.
        intent.putExtra("chatting_type", chattingType);
        intent.putExtra("content", msg);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
