/*
 * Zero-argument callback that ends the password-change activity with result code 102.
 * ActivityResultHandler passes 102 on and also finishes the launching activity.
 */
package app.findpassword;

import com.gallario.dailycafe.login.view.find.ChangePwdActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChangePwdResultAction extends Lambda implements Function0 {
   public final ChangePwdActivity activity;

   @Override
   public final Object invoke() {
      this.activity.setResult(102);
      this.activity.finish();
      return Unit.INSTANCE;
   }

   public ChangePwdResultAction(ChangePwdActivity activity) {
      super(0);
      this.activity = activity;
   }
}
