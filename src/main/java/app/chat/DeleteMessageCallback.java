/*
 * On a successful delete, sets RESULT_OK on the activity, removes the message at the position
 * captured when the delete was requested, refreshes the list, and scrolls to that same position.
 */
package app.chat;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;
import com.gallario.dailycafe.model.ResponseModel;

import app.network.ApiCallback;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

public final class DeleteMessageCallback extends ApiCallback {
    public final ChattingRoomActivity activity;
    public final int position;

    @Override // app.network.ApiCallback
    public final void onSuccess(retrofit2.Call call, retrofit2.Response response, Object obj) {
        ResponseModel responseModel = (ResponseModel) obj;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        this.activity.setResult(Activity.RESULT_OK);
        // position is the index from request time, so it must still fall within messages when the
        // response arrives.
        this.activity.messages.remove(this.position);
        this.activity.refreshMessageList(false);
        LinearLayoutManager linearLayoutManager = this.activity.layoutManager;
        if (linearLayoutManager != null) {
            // Scrolling to the removed index keeps the view near where the deleted message was; an
            // unset layoutManager throws UninitializedPropertyAccessException.
            linearLayoutManager.scrollToPosition(this.position);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            throw null;
        }
    }

    public DeleteMessageCallback(ChattingRoomActivity activity, int position) {
        super(activity);
        this.activity = activity;
        this.position = position;
    }
}
