/*
 * Zero-argument callback that sets RESULT_OK on the password-change activity and finishes it.
 * PasswordChangeCallback uses it as the close action of the dialog shown when an access token
 * exists.
 */
package app.findpassword;

import com.gallario.dailycafe.login.view.find.ChangePwdActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.app.Activity;

public final class ChangePwdOkResultAction extends Lambda implements Function0 {
   public final ChangePwdActivity activity;

   @Override
   public final Object invoke() {
      this.activity.setResult(Activity.RESULT_OK);
      this.activity.finish();
      return Unit.INSTANCE;
   }

   public ChangePwdOkResultAction(ChangePwdActivity activity) {
      super(0);
      this.activity = activity;
   }
}
