/*
 * Restricted suspend lambda whose arity is fixed at 2, built on the pinned-context base.
 */
package coroutines.internal;

import ub.d0_2;
import kotlin.jvm.internal.Intrinsics;

public abstract class RestrictedSuspendLambda extends RestrictedContinuationImpl implements ub.g_2<Object> {
   public final int arity;

   public RestrictedSuspendLambda(kb.d_2 completion) {
      super(completion);
      this.arity = 2;
   }

   @Override
   public final int getArity() {
      return this.arity;
   }

   @Override
   public final String toString() {
      // Only a lambda with no completion is rendered through d0_2.a.h; otherwise the inherited
      // string is used.
      if (getCompletion() == null) {
         String rendered = d0_2.a.h(this);
         Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(this)");
         return rendered;
      } else {
         return super.toString();
      }
   }
}
