/*
 * Four-argument callback run after a successful sign-in from the find-password screen. It receives
 * the access token, refresh token, member number and nickname as strings and shows a CustomToast
 * over the fragment's root view. The toast carries a SetResultAction built from the hosting
 * activity and those four values. The fragment must be attached with its binding set, otherwise
 * requireContext, requireActivity or the binding check throws.
 */
package app.findpassword;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.login.CustomToast;
import app.login.SetResultAction;

public final class LoginSuccessHandler extends Lambda implements Function4 {
   public final FindPasswordFragment fragment;

   @Override
   public final Object invoke(Object accessTokenArg, Object refreshTokenArg, Object memberNoArg, Object nicknameArg) {
      String accessToken = (String)accessTokenArg;
      String refreshToken = (String)refreshTokenArg;
      String memberNo = (String)memberNoArg;
      String nickname = (String)nicknameArg;
      // A null in any of the four arguments fails here, before any UI work is done.
      Intrinsics.checkNotNullParameter(accessToken, "accessToken");
      Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
      Intrinsics.checkNotNullParameter(memberNo, "memberNo");
      Intrinsics.checkNotNullParameter(nickname, "nickname");
      Context context = this.fragment.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
      FragmentActivity activity = this.fragment.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
      ViewDataBinding binding = this.fragment.binding;
      // If binding is unset, the handler throws UninitializedPropertyAccessException instead of
      // showing the toast.
      if (binding != null) {
         View root = binding.getRoot();
         Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
         SetResultAction resultAction = new SetResultAction(activity, accessToken, refreshToken, memberNo, nickname);
         // The toast is anchored on the root view and carries a SetResultAction built from the
         // four values; show() is called right after construction.
         new CustomToast(root, "\ub85c\uadf8\uc778 \uc911\uc785\ub2c8\ub2e4...", resultAction).show();
         return Unit.INSTANCE;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   public LoginSuccessHandler(FindPasswordFragment fragment) {
      super(4);
      this.fragment = fragment;
   }
}
