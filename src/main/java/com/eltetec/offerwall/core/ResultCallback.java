/*
 * Routes request outcomes back to a ProductViewModel with the stored Context, choosing the target
 * by type. Errors go to the product-view failure handler for type 0 and to the exchange failure
 * handler otherwise. Successes are cast to String and go to the coupon-list handler for type 1 and
 * to the pin-list handler otherwise.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

public final class ResultCallback implements Result.ErrorListener, Result.SuccessListener {
    public final int type;
    public final ProductViewModel owner;
    public final Context context;

    public ResultCallback(ProductViewModel owner, Context context, int type) {
        this.type = type;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onError(ApiException2 response) {
        switch (type) {
            case 0:
                ProductViewModel.forwardProductViewFailed(owner, context, response);
                return;
            default:
                ProductViewModel.forwardKtExchangeFailed(owner, context, response);
                return;
        }
    }

    @Override
    public final void onSuccess(Object response) {
        switch (type) {
            case 1:
                ProductViewModel.forwardCouponList(owner, context, (String) response);
                return;
            default:
                ProductViewModel.forwardPinList(owner, context, (String) response);
                return;
        }
    }
}
