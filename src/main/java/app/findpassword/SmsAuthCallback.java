/*
 * Handles the reply to the SMS auth-code check made from the find-password screen. Errors become a
 * dialog: ERR_1006 and ERR_1009 share one fixed message, ERR_1007 has its own, and any other code
 * shows the server's msg. On success, it opens the password-change activity with the phone number
 * and nickname as extras and registers ActivityResultHandler for its result. It then returns the
 * form to its initial state: codeSent is cleared, both inputs are emptied and re-enabled, the code
 * input is hidden and the countdown timer is stopped.
 */
package app.findpassword;

import app.network.ApiCallback;
import app.tabs3.BaseFragment;
import app.databinding.AuthCodeFormBase;
import app.dialog.MessageDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.gallario.dailycafe.login.view.find.ChangePwdActivity;
import com.gallario.dailycafe.model.ResponseNewModel;

import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;
import android.view.View;

public final class SmsAuthCallback extends ApiCallback {

   public final FindPasswordFragment fragment;

   /**
    * The trimmed phone value read when the check was sent. It is copied into the authPhoneNo extra
    * that ChangePwdActivity reads back when submitting the new password.
    */
   public final String authPhoneNo;

   /**
    * The trimmed nickname read when the check was sent. It is copied into the nickname extra for
    * the same purpose.
    */
   public final String nickname;

   @Override
   public final void onError(Call call, Response response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      super.onError(call, response);
      ResponseNewModel body = (ResponseNewModel)response.body();
      // Without a body, nothing is shown beyond the base handling.
      if (body != null) {
         FindPasswordFragment owner = this.fragment;
         String resultCode = body.getResultCode();
         Context context;
         Dialog dialog;
         // The String switch compares with equals, so a null resultCode throws
         // NullPointerException here.
         switch (resultCode) {
            case "ERR_1006":
            case "ERR_1009":
               context = owner.requireContext();
               Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
               dialog = new MessageDialog(context, "\uc785\ub825\ud55c \uc815\ubcf4\uc640 \uc77c\uce58\ud558\ub294 \ud68c\uc6d0\uc774 \uc5c6\uc2b5\ub2c8\ub2e4. \uac00\uc785\uc2dc \ub4f1\ub85d\ud55c \ud68c\uc6d0\uc815\ubcf4\uac00 \ub9de\ub294\uc9c0 \ub2e4\uc2dc \ud655\uc778\ud574 \uc8fc\uc138\uc694.", null, 12);
               dialog.show();
               break;
            case "ERR_1007":
               context = owner.requireContext();
               Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
               String message = "\uc11c\ube44\uc2a4 \uc6b4\uc601\uc815\ucc45 \uc704\ubc18\uc73c\ub85c \uc774\uc6a9\uc774 \uc81c\ud55c\ub41c \uacc4\uc815\uc785\ub2c8\ub2e4. \uad81\uae08\ud558\uc2e0 \uc0ac\ud56d\uc740 \ubb38\uc758\ud558\uae30\ub97c \uc774\uc6a9\ud574 \uc8fc\uc138\uc694.";
               dialog = new MessageDialog(context, message, null, 12);
               dialog.show();
               break;
            default:
               context = owner.requireContext();
               Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
               // Codes not listed above fall back to the message text the server returned.
               String msg = body.getMsg();
               dialog = new MessageDialog(context, msg, null, 12);
               dialog.show();
               break;
         }
      }

   }

   @Override
   public final void onSuccess(Call call, Response response, Object result) {
      ResponseNewModel model = (ResponseNewModel)result;
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      super.onSuccess(call, response, model);
      BaseFragment baseFragment = this.fragment;
      // The extras use the keys authPhoneNo and nickname, the same keys that ClickDispatcher's
      // id-0 branch reads from this intent.
      Intent intent = new Intent(this.fragment.requireContext(), ChangePwdActivity.class);
      String phone = this.authPhoneNo;
      String name = this.nickname;
      intent.putExtra("authPhoneNo", phone);
      intent.putExtra("nickname", name);
      // Registering ActivityResultHandler means a RESULT_OK or 102 from the new screen also
      // finishes this fragment's activity.
      baseFragment.launchForResult(intent, new ActivityResultHandler(this.fragment));
      FindPasswordFragment owner = this.fragment;
      // Clearing codeSent sends the next confirm click back to the request step in
      // ClickDispatcher's id-2 branch instead of another check.
      owner.codeSent = false;
      AuthCodeFormBase binding = owner.binding;
      if (binding != null) {
         // The confirm button gets its fixed request-step label back.
         binding.confirmBtn.setText((CharSequence)"\uc778\uc99d\ubc88\ud638 \ubc1b\uae30");
         // binding is read again before every reset step, and each read throws
         // UninitializedPropertyAccessException if it is unset, leaving the later steps undone.
         binding = this.fragment.binding;
         if (binding != null) {
            // GONE hides the code-entry row and also removes it from the layout.
            binding.authNoLayout.setVisibility(View.GONE);
            binding = this.fragment.binding;
            if (binding != null) {
               // All three inputs are cleared, so the form starts empty on its next use.
               binding.nickNameForm.form.editText.getText().clear();
               binding = this.fragment.binding;
               if (binding != null) {
                  binding.emailPhoneForm.form.editText.getText().clear();
                  binding = this.fragment.binding;
                  if (binding != null) {
                     binding.authNoEt.getText().clear();
                     binding = this.fragment.binding;
                     if (binding != null) {
                        // Each field's background is removed, its text colour is set to opaque
                        // black (#000000) and editing is enabled again.
                        binding.nickNameForm.form.getRoot().setBackground((Drawable)null);
                        binding = this.fragment.binding;
                        if (binding != null) {
                           binding.nickNameForm.form.editText.setTextColor(Color.parseColor("#000000"));
                           binding = this.fragment.binding;
                           if (binding != null) {
                              binding.nickNameForm.form.editText.setEnabled(true);
                              binding = this.fragment.binding;
                              if (binding != null) {
                                 binding.emailPhoneForm.form.getRoot().setBackground((Drawable)null);
                                 binding = this.fragment.binding;
                                 if (binding != null) {
                                    binding.emailPhoneForm.form.editText.setTextColor(Color.parseColor("#000000"));
                                    binding = this.fragment.binding;
                                    if (binding != null) {
                                       binding.emailPhoneForm.form.editText.setEnabled(true);
                                       // The timer may already be null, so it is cancelled only
                                       // when present. It is then dropped and remainingMillis is
                                       // set to 0, so no stale remaining time is kept.
                                       Timer timer = this.fragment.timer;
                                       if (timer != null) {
                                          timer.cancel();
                                       }

                                       owner = this.fragment;
                                       owner.timer = null;
                                       owner.remainingMillis = 0L;
                                    } else {
                                       Intrinsics.throwUninitializedPropertyAccessException("binding");
                                       throw null;
                                    }
                                 } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                 }
                              } else {
                                 Intrinsics.throwUninitializedPropertyAccessException("binding");
                                 throw null;
                              }
                           } else {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                           }
                        } else {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           throw null;
                        }
                     } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }
                  } else {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   /**
    * context is passed to the ApiCallback base constructor before the null check below runs on it.
    */
   public SmsAuthCallback(FindPasswordFragment fragment, String authPhoneNo, String nickname, Context context) {
      super(context);
      this.fragment = fragment;
      this.authPhoneNo = authPhoneNo;
      this.nickname = nickname;
      Intrinsics.checkNotNull(context);
   }
}
