/*
 * Zero-argument callback that closes the given password-change activity without setting a result,
 * so whatever result was last set on it is delivered.
 */
package app.findpassword;

import com.gallario.dailycafe.login.view.find.ChangePwdActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChangePwdCancelAction extends Lambda implements Function0 {
   public final ChangePwdActivity activity;

   @Override
   public final Object invoke() {
      this.activity.finish();
      return Unit.INSTANCE;
   }

   public ChangePwdCancelAction(ChangePwdActivity activity) {
      super(0);
      this.activity = activity;
   }
}
