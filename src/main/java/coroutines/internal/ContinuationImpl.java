/*
 * Continuation base that holds a context and caches an intercepted form of itself. intercepted()
 * looks up the context element keyed by kb.e.a_2.a once and stores what its i method returns, or
 * this. releaseIntercepted() hands that stored value to q0 and then replaces it with b_2.a.
 */
package coroutines.internal;

import kb.d_2;

import coroutines.internal.a_2;
import coroutines.internal.b_2;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContinuationImpl extends a_2 {
   private transient d_2<Object> intercepted;
   private final kb.f_2 _context;

   public ContinuationImpl(d_2<Object> completion) {
      // A null completion leaves the context null, so getContext fails unless the two-argument
      // constructor supplies one.
      this(completion, completion != null ? completion.getContext() : null);
   }

   public ContinuationImpl(d_2<Object> completion, kb.f_2 context) {
      super(completion);
      this._context = context;
   }

   @Override
   public kb.f_2 getContext() {
      kb.f_2 context = this._context;
      Intrinsics.checkNotNull(context);
      return context;
   }

   public final d_2<Object> intercepted() {
      d_2 result = this.intercepted;
      if (result == null) {
         kb.f_2 context = getContext();
         int interceptorTag = kb.e.p1;
         kb.e interceptor = context.a(kb.e.a_2.a);
         if (interceptor == null || (result = interceptor.i(this)) == null) {
            result = this;
         }

         this.intercepted = result;
      }

      return result;
   }

   @Override
   public void releaseIntercepted() {
      d_2<Object> previous = this.intercepted;
      if (previous != null && previous != this) {
         kb.f_2 context = getContext();
         int interceptorTag = kb.e.p1;
         kb.f_2.a_2 element = context.a(kb.e.a_2.a);
         Intrinsics.checkNotNull(element);
         ((kb.e) element).q0(previous);
      }

      // After release the field is non-null, so a later intercepted() returns b_2.a instead of
      // looking it up again.
      this.intercepted = b_2.a;
   }
}
