/*
 * Handles a successful exit from a chat room: it sets RESULT_OK on the room screen, shows the
 * exit-complete message as a centered short toast, and finishes the screen. The toast uses the
 * shared ToastHolder slot, cancelling whatever toast it held before creating the new one.
 */
package app.chat;

import android.widget.Toast;

import com.gallario.dailycafe.R;
import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;
import com.gallario.dailycafe.model.ChattingResultModel;

import app.contacts.ToastHolder;
import app.network.ApiCallback;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

public final class ExitRoomCallback extends ApiCallback {
    public final ChattingRoomActivity activity;

    @Override // app.network.ApiCallback
    public final void onSuccess(retrofit2.Call call, retrofit2.Response response, Object obj) {
        ChattingResultModel chattingResultModel = (ChattingResultModel) obj;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // RESULT_OK is set before finish so it is delivered to the screen that started the room.
        this.activity.setResult(Activity.RESULT_OK);
        ChattingRoomActivity chattingRoomActivity = this.activity;
        String string = chattingRoomActivity.getString(R.string.msg_exit_complete);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        Toast toast = ToastHolder.toast;
        if (toast != null) {
            toast.cancel();
        }
        ToastHolder.toast = Toast.makeText(chattingRoomActivity, string, Toast.LENGTH_SHORT);
        Toast toast2 = ToastHolder.toast;
        Intrinsics.checkNotNull(toast2);
        // 17 is Gravity.CENTER, so the toast appears mid-screen.
        toast2.setGravity(17, 0, 0);
        Toast toast3 = ToastHolder.toast;
        Intrinsics.checkNotNull(toast3);
        toast3.show();
        this.activity.finish();
    }

    public ExitRoomCallback(ChattingRoomActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
