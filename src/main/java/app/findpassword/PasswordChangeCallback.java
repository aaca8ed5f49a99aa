/*
 * Handles the reply to the update-password request sent from the password-change screen. Both
 * paths call the ApiCallback base method first. On error, the server's msg is shown in a dialog
 * when the body and msg are present. On success, a fixed completion dialog is shown, and its
 * actions depend on whether the account helper holds an access token.
 */
package app.findpassword;

import com.gallario.dailycafe.login.view.find.ChangePwdActivity;
import com.gallario.dailycafe.model.ResponseNewModel;

import app.network.ApiCallback;
import app.tabs3.ScreenLockActivity;
import app.dialog.MessageDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class PasswordChangeCallback extends ApiCallback {

   public final ChangePwdActivity activity;

   @Override
   public final void onError(Call call, Response response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      super.onError(call, response);
      ResponseNewModel body = (ResponseNewModel)response.body();
      // A missing body or missing msg ends the error path silently after the base handling.
      if (body != null) {
         String msg = body.getMsg();
         if (msg != null) {
            ChangePwdActivity owner = this.activity;
            (new MessageDialog(owner, msg, null, 12)).show();
         }
      }

   }

   @Override
   public final void onSuccess(Call call, Response response, Object result) {
      ResponseNewModel model = (ResponseNewModel)result;
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      super.onSuccess(call, response, model);
      ScreenLockActivity baseActivity = this.activity;
      int activityStable = ChangePwdActivity.$stable;
      MessageDialog dialog;
      // With no token (null or empty), confirming sets RESULT_OK and finishes, while closing only
      // finishes. With a token, confirming ends with code 102 and closing with RESULT_OK, so
      // ActivityResultHandler also finishes its own activity on 102.
      if (baseActivity.getApp().getAccountHelper().getAccessToken() == null || baseActivity.getApp().getAccountHelper().getAccessToken().length() == 0) {
         ChangePwdActivity okActivity = this.activity;
         dialog = new MessageDialog(okActivity, "\ube44\ubc00\ubc88\ud638 \ubcc0\uacbd\uc774 \uc644\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4.", new ChangePwdOkAction(okActivity), 4);
         Function0 closeAction = new ChangePwdCancelAction(this.activity);
         MessageDialog.setCloseAction(dialog, closeAction);
         dialog.show();
      } else {
         ChangePwdActivity resultActivity = this.activity;
         dialog = new MessageDialog(resultActivity, "\ube44\ubc00\ubc88\ud638 \ubcc0\uacbd\uc774 \uc644\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4.", new ChangePwdResultAction(resultActivity), 4);
         Function0 resultCloseAction = new ChangePwdOkResultAction(this.activity);
         MessageDialog.setCloseAction(dialog, resultCloseAction);
         dialog.show();
      }
   }

   public PasswordChangeCallback(ChangePwdActivity activity) {
      super(activity);
      this.activity = activity;
   }
}
