/*
 * Suspend lambda base that records its arity and inherits its context and interception from
 * ContinuationImpl.
 */
package coroutines.internal;

import kb.d_2;

import ub.d0_2;
import kotlin.jvm.internal.Intrinsics;

public abstract class SuspendLambda extends ContinuationImpl implements ub.g_2<Object> {
   private final int arity;

   public SuspendLambda(int arity, d_2<Object> completion) {
      super(completion);
      this.arity = arity;
   }

   @Override
   public String toString() {
      if (getCompletion() == null) {
         String rendered = d0_2.a.h(this);
         Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(this)");
         return rendered;
      } else {
         return super.toString();
      }
   }

   public SuspendLambda(int arity) {
      // With no completion there is no context, and toString renders the lambda through d0_2.a.h.
      this(arity, null);
   }

   @Override
   public int getArity() {
      return this.arity;
   }
}
