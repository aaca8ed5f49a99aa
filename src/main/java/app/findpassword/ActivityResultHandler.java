/*
 * Handles the result of the activity launched from FindPasswordFragment. RESULT_OK closes the
 * fragment's host activity, and result code 102 is first set as that activity's own result and
 * then closes it.
 */
package app.findpassword;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.app.Activity;

public final class ActivityResultHandler extends Lambda implements Function2 {
   public final FindPasswordFragment fragment;

   @Override
   public final Object invoke(Object resultCodeArg, Object dataArg) {
      int resultCode = ((Number)resultCodeArg).intValue();
      Intent data = (Intent)dataArg;
      // Any code other than RESULT_OK and 102 falls through, so the host activity stays open.
      if (resultCode != Activity.RESULT_OK) {
         if (resultCode == 102) {
            this.fragment.requireActivity().setResult(resultCode);
            this.fragment.requireActivity().finish();
         }
      } else {
         this.fragment.requireActivity().finish();
      }

      return Unit.INSTANCE;
   }

   public ActivityResultHandler(FindPasswordFragment fragment) {
      super(2);
      this.fragment = fragment;
   }
}
