/*
 * Turns a successful chatting-room API response into a call on the fragment's result callback,
 * passing the room number. Nothing is forwarded when the response body is null or no callback is
 * set.
 */
package app.chat;

import android.content.Context;

import app.network.ApiCallback;
import app.tabs3.ScreenLockActivity;

import com.gallario.dailycafe.model.ChattingResultModel;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Objects;

public final class ChattingResultCallback extends ApiCallback {
  public final FollowingListFragment fragment;

  public ChattingResultCallback(FollowingListFragment fragment, Context context) {
    super(Objects.requireNonNull(context));
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Call call, Response response, Object value) {
    ChattingResultModel res = (ChattingResultModel) value;
    if (res != null) {
      // The callback is read from the fragment when the response arrives, not when the request
      // starts, so it must be set by then.
      ScreenLockActivity.ResultCallback callback = this.fragment.resultCallback;
      if (callback != null) {
        callback.onResult(res.getChattingroomNo());
      }
    }
  }
}
