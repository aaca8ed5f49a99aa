/*
 * Wraps two static view-model hooks in one listener object: success always goes to
 * OfferListViewModel and errors always go to DetailViewModel. The owner must therefore be the view
 * model that matches the callback in use, or the cast fails with a ClassCastException.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

/** Holder of the merged view-model listener below. */
public final class ViewListeners {
    /**
     * One listener shared by several view models; kind picks the branch: 10 is the CPC list's
     * answer, 11 the detail's network error.
     */
    public static final class ResponseListener implements Result.SuccessListener, Result.ErrorListener {
        public final Object owner;
        public final Context context;
        public final int kind;

        public ResponseListener(Object owner, Context context, int kind) {
            this.owner = owner;
            this.context = context;
            this.kind = kind;
        }

        @Override
        public void onSuccess(Object value) {
            // The value is cast to String, so the request using this listener must deliver text.
            OfferListViewModel.forwardCpcResponse((OfferListViewModel) owner, context, (String) value);
        }

        @Override
        public void onError(ApiException2 error) {
            DetailViewModel.forwardDetailError((DetailViewModel) owner, context, error);
        }
    }
}
