/*
 * Relays one request result to static ProductViewModel helpers with the stored view model and
 * context: a failure goes through forwardCouponBoxFailed and a success through
 * forwardKtExchangeResponse.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

public final class OfferwallCallback implements Result.ErrorListener, Result.SuccessListener {
    public final Context context;
    public final ProductViewModel viewModel;

    public OfferwallCallback(ProductViewModel productViewModel, Context context) {
        this.viewModel = productViewModel;
        this.context = context;
    }

    @Override
    public final void onError(ApiException2 apiException) {
        ProductViewModel.forwardCouponBoxFailed(this.viewModel, this.context, apiException);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result must be a String; any other type makes the cast throw ClassCastException.
        ProductViewModel.forwardKtExchangeResponse(this.viewModel, this.context, (String) obj);
    }
}
