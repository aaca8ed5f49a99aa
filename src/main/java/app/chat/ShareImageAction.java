package app.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class ShareImageAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ChattingRoomActivity activity;

    public ShareImageAction(ChattingRoomActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        // A null uri makes checkNotNullParameter throw before any intent is built.
        Intrinsics.checkNotNullParameter(uri, "uri");
        Context context = this.activity;
        int i = ChattingRoomActivity.DEFAULT_FLAG;
        Objects.requireNonNull(context);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", uri);
        // createChooser wraps the intent so the user picks the target app each time rather than a
        // default being used.
        context.startActivity(Intent.createChooser(intent, ""));
        return kotlin.Unit.INSTANCE;
    }
}
