/*
 * Function taking a chat message and its position that shares the message's text through the
 * system chooser as a text/plain ACTION_SEND intent. The position is unboxed but not used, and a
 * message whose content is null shares nothing.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;

import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;
import com.gallario.dailycafe.model.ChattingMessageModel;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class ShareTextAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final ChattingRoomActivity activity;

    public ShareTextAction(ChattingRoomActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChattingMessageModel chattingMessageModel = (ChattingMessageModel) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(chattingMessageModel, "chattingModel");
        Context context = this.activity;
        int i = ChattingRoomActivity.DEFAULT_FLAG;
        Objects.requireNonNull(context);
        String content = chattingMessageModel.getContent();
        // Null content returns Unit without opening the chooser.
        if (content != null) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", content);
            context.startActivity(Intent.createChooser(intent, ""));
        }
        return kotlin.Unit.INSTANCE;
    }
}
