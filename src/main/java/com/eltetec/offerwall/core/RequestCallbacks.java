/*
 * Wraps HistoryViewModel's static error hook as an ErrorListener so that a request can carry it.
 * The owner and context captured at construction are passed on unchanged when the error arrives,
 * and only then is the hook called.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

/** Holder of the history's merged error listener below. */
public final class RequestCallbacks {
    /** Kind 7: the history call's network error goes to HistoryViewModel. */
    public static final class ErrorDispatcher implements Result.ErrorListener {
        public final HistoryViewModel owner;
        public final Context context;
        public final int kind;

        public ErrorDispatcher(HistoryViewModel owner, Context context, int kind) {
            this.owner = owner;
            this.context = context;
            this.kind = kind;
        }

        @Override
        public void onError(ApiException2 error) {
            HistoryViewModel.forwardNetworkError(owner, context, error);
        }
    }
}
