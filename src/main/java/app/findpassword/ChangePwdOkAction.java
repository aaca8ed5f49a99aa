/*
 * Zero-argument callback that sets RESULT_OK on the password-change activity and then finishes it.
 * Because the result is set before finish(), the launcher receives it.
 */
package app.findpassword;

import com.gallario.dailycafe.login.view.find.ChangePwdActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.app.Activity;

public final class ChangePwdOkAction extends Lambda implements Function0 {
   public final ChangePwdActivity activity;

   @Override
   public final Object invoke() {
      this.activity.setResult(Activity.RESULT_OK);
      this.activity.finish();
      return Unit.INSTANCE;
   }

   public ChangePwdOkAction(ChangePwdActivity activity) {
      super(0);
      this.activity = activity;
   }
}
