/*
 * Handles the reply to the talk registration request that TalkActivity's submit button sends. On
 * success it returns, as an OK result, the brand, store and mall numbers that the submit step
 * saved on the activity. It then shows a completion toast and closes the screen. On error it shows
 * the server's message, if there is one, and leaves the screen open. Both paths share the single
 * toast kept in ToastHolder.
 */
package app.talk.handlers;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.gallario.dailycafe.R;
import com.gallario.dailycafe.model.ResponseModel;
import com.gallario.dailycafe.talk.ui.TalkActivity;

import app.network.ApiCallback;
import app.contacts.ToastHolder;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

public final class RegisterResponseCallback extends ApiCallback {
    public final TalkActivity activity;

    public RegisterResponseCallback(final TalkActivity talkActivity) {
        super(talkActivity);
        this.activity = talkActivity;
    }

    @Override
    public final void onSuccess(final retrofit2.Call call, final retrofit2.Response response, final Object obj) {
        final ResponseModel responseModel = (ResponseModel) obj;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // TalkSubmitClickListener writes these three values onto the activity while it builds the
        // request, so the screen that receives the result sees what was registered.
        final Intent intent = new Intent();
        intent.putExtra("brandNo", this.activity.brandNo);
        intent.putExtra("storeNo", this.activity.storeNo);
        intent.putExtra("dailymallNo", this.activity.dailymallNo);
        this.activity.setResult(Activity.RESULT_OK, intent);
        final Context context = this.activity;
        final String string = context.getString(R.string.msg_register_complete);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The previous toast is cancelled first, so only one message is on screen even when toasts
        // are raised quickly one after another.
        final Toast previous = ToastHolder.toast;
        if (previous != null) {
            previous.cancel();
        }
        final Toast toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
        ToastHolder.toast = toast;
        Intrinsics.checkNotNull(toast);
        toast.setGravity(17, 0, 0);
        final Toast current = ToastHolder.toast;
        Intrinsics.checkNotNull(current);
        current.show();
        // finish runs after setResult so that the result set above goes back with the closing
        // screen.
        this.activity.finish();
    }

    @Override
    public final void onError(final retrofit2.Call call, final retrofit2.Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        final ResponseModel responseModel;
        // Nothing is shown when the body is null, the message is null or the message is empty. The
        // activity stays open in every error case.
        if ((responseModel = (ResponseModel) response.body()) != null) {
            final CharSequence msg = responseModel.getMsg();
            if (msg != null) {
                final TalkActivity activity = this.activity;
                if (msg.length() > 0) {
                    Intrinsics.checkNotNullParameter(activity, "context");
                    final Toast previous = ToastHolder.toast;
                    if (previous != null) {
                        previous.cancel();
                    }
                    final Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
                    ToastHolder.toast = toast;
                    Intrinsics.checkNotNull(toast);
                    toast.setGravity(17, 0, 0);
                    final Toast current = ToastHolder.toast;
                    Intrinsics.checkNotNull(current);
                    current.show();
                }
            }
        }
    }
}
