/*
 * Four-argument callback that forwards a social sign-in result to
 * FindPasswordFragment.submitFindRequest. It passes the path code through as received, unlike the
 * provider listeners, which each use a fixed code.
 */
package app.findpassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SocialLoginHandler extends Lambda implements Function4 {
   public final FindPasswordFragment fragment;

   @Override
   public final Object invoke(Object pathCodeArg, Object idArg, Object emailArg, Object nameArg) {
      String pathCode = (String)pathCodeArg;
      String id = (String)idArg;
      String email = (String)emailArg;
      String name = (String)nameArg;
      // pathCode and id must be non-null, while email and name may be null and are passed on
      // unchanged.
      Intrinsics.checkNotNullParameter(pathCode, "pathCode");
      Intrinsics.checkNotNullParameter(id, "id");
      FindPasswordFragment.submitFindRequest(this.fragment, pathCode, id, email, name);
      return Unit.INSTANCE;
   }

   public SocialLoginHandler(FindPasswordFragment fragment) {
      super(4);
      this.fragment = fragment;
   }
}
