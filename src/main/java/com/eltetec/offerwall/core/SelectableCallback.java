/*
 * Relays one request result to a ProductViewModel helper chosen by mode, passing the stored view
 * model and context. Mode 0 pairs forwardCouponDetail with forwardProductListFailed, and mode 1
 * pairs forwardPinInfo with forwardSmsAuthFailed. Any other mode falls to forwardPinInfo and
 * forwardProductListFailed.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

public final class SelectableCallback implements Result.SuccessListener, Result.ErrorListener {
    public final Context context;
    public final ProductViewModel viewModel;
    public final int mode;

    public SelectableCallback(ProductViewModel productViewModel, Context context, int mode) {
        this.mode = mode;
        this.viewModel = productViewModel;
        this.context = context;
    }

    @Override
    public final void onError(ApiException2 apiException) {
        switch (this.mode) {
            case 1:
                ProductViewModel.forwardSmsAuthFailed(this.viewModel, this.context, apiException);
                return;
            default:
                ProductViewModel.forwardProductListFailed(this.viewModel, this.context, apiException);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                ProductViewModel.forwardCouponDetail(this.viewModel, this.context, (String) obj);
                return;
            default:
                ProductViewModel.forwardPinInfo(this.viewModel, this.context, (String) obj);
                return;
        }
    }
}
