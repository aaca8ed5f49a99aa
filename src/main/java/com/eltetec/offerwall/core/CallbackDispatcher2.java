/*
 * Routes request outcomes back to a ViewModel. Each success goes to
 * EltetecAdPointViewModel.handleResponseFor, and each error is sent, by actionType, to the
 * matching ViewModel's static forwarding method. The host is cast to the type each branch expects,
 * so actionType and the host type must agree or a ClassCastException follows.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import androidx.lifecycle.ViewModel;

public final class CallbackDispatcher2 implements Result.SuccessListener, Result.ErrorListener {

    public final int actionType;
    public final ViewModel host;
    public final Context context;

    public CallbackDispatcher2(ViewModel host, Context context, int actionType) {
        this.actionType = actionType;
        this.host = host;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object result) {
        EltetecAdPointViewModel.handleResponseFor(
                (EltetecAdPointViewModel) host,
                context,
                (String) result
        );
    }

    @Override
    public final void onError(ApiException2 error) {
        // Codes 1 to 3 select the ticket, point and partner-offer ViewModels. Any other value,
        // such as the 4 used by the offer list, falls through to OfferListViewModel.
        switch (actionType) {
            case 1:
                TicketListViewModel.forwardNetworkError((TicketListViewModel) host, context, error);
                break;
            case 2:
                PointViewModel.forwardError((PointViewModel) host, context, error);
                break;
            case 3:
                PartnerOfferViewModel.forwardError((PartnerOfferViewModel) host, context, error);
                break;
            default:
                OfferListViewModel.forwardOfferListError((OfferListViewModel) host, context, error);
                break;
        }
    }
}
