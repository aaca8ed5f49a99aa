/*
 * Routes one API result to ProductViewModel, using the branch number given at construction. On
 * error, branch 1 forwards a total-point failure and any other branch an exchange failure. On
 * success, branch 0 forwards an SMS auth response and any other branch a PIN detail; the response
 * must be a String.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

public final class DispatchListener implements Result.SuccessListener, Result.ErrorListener {
    public final Context context;
    public final int branch;
    public final ProductViewModel owner;

    public DispatchListener(ProductViewModel viewModel, Context context, int i) {
        branch = i;
        owner = viewModel;
        this.context = context;
    }

    @Override
    public final void onError(ApiException2 error) {
        switch (branch) {
            case 1 -> ProductViewModel.forwardTotalPointFailed(owner, context, error);
            default -> ProductViewModel.forwardExchangeFailed(owner, context, error);
        }
    }

    @Override
    public final void onSuccess(Object response) {
        switch (branch) {
            case 0 -> ProductViewModel.forwardSmsAuthResponse(owner, context, (String) response);
            default -> ProductViewModel.forwardPinDetail(owner, context, (String) response);
        }
    }
}
