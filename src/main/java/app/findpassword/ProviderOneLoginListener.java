/*
 * Sign-in listener for the find-password screen. A successful sign-in is forwarded to
 * FindPasswordFragment.submitFindRequest with the fixed path code "1" and the received id, email
 * and name. Non-null messages are shown as a CustomToast on the fragment's root view.
 */
package app.findpassword;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

import app.login.CustomToast;
import app.login.SignInListener;

public final class ProviderOneLoginListener implements SignInListener {

   public final FindPasswordFragment fragment;

   public ProviderOneLoginListener(FindPasswordFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onSignedIn(String id, String email, String name) {
      // A null id drops the result without sending a request, while email and name may be null.
      if (id != null) {
         FindPasswordFragment.submitFindRequest(this.fragment, "1", id, email, name);
      }
   }

   @Override
   public final void showMessage(String message) {
      if (message != null) {
         ViewDataBinding binding = this.fragment.binding;
         if (binding != null) {
            View root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            (new CustomToast(root, message, null)).show();
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
      }

   }
}
