/*
 * Routes a request's outcome back to a ProductViewModel with the stored Context. Errors go to the
 * product-buy failure handler when type is 0 and to the offer-history failure handler for any
 * other type. Every success is cast to String and passed to the history handler.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

public final class ErrorCallback implements Result.ErrorListener, Result.SuccessListener {
    public final int type;
    public final ProductViewModel owner;
    public final Context context;

    public ErrorCallback(ProductViewModel owner, Context context, int type) {
        this.type = type;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onError(ApiException2 response) {
        switch (type) {
            case 0:
                ProductViewModel.forwardProductBuyFailed(owner, context, response);
                return;
            default:
                ProductViewModel.forwardOfferHistoryFailed(owner, context, response);
                return;
        }
    }

    @Override
    public final void onSuccess(Object response) {
        ProductViewModel.forwardHistory(owner, context, (String) response);
    }
}
