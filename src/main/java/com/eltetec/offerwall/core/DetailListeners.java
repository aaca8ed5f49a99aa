/*
 * Wraps a DetailViewModel as a success listener, so the detail request's String answer reaches the
 * model's static forwarder.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

/** Holder of the detail's merged listener below. */
public final class DetailListeners {
    /** Kind 3: the detail call's answer goes to DetailViewModel. */
    public static final class ResponseListener implements Result.SuccessListener {
        public final DetailViewModel owner;
        public final Context context;
        /**
         * Stored, but onSuccess forwards the same way whatever its value.
         */
        public final int kind;

        public ResponseListener(DetailViewModel owner, Context context, int kind) {
            this.owner = owner;
            this.context = context;
            this.kind = kind;
        }

        @Override
        public void onSuccess(Object value) {
            DetailViewModel.forwardDetailResponse(owner, context, (String) value);
        }
    }
}
