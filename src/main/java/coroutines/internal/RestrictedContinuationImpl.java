/*
 * Continuation base pinned to the kb.h_2.a context: the constructor throws
 * IllegalArgumentException for a completion with a different context, and getContext always
 * returns kb.h_2.a.
 */
package coroutines.internal;

import kb.d_2;

import coroutines.internal.a_2;

public abstract class RestrictedContinuationImpl extends a_2 {
   public RestrictedContinuationImpl(d_2<Object> completion) {
      super(completion);
      if (completion != null && completion.getContext() != kb.h_2.a) {
         String message = "Coroutines with restricted suspension must have EmptyCoroutineContext";
         throw new IllegalArgumentException(message.toString());
      }
   }

   @Override
   public final kb.f_2 getContext() {
      return kb.h_2.a;
   }
}
