/*
 * Keeps an error LiveData for the offer requests and a static hook that posts into it through
 * AppUtils.showError. The code reported is always 1001 whatever error comes in, so observers
 * cannot tell one failure from another.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

/**
 * The view model of the offer requests, as CallbackDispatcher kind 1 names it: a failed request is
 * reported as error 1001, as the other view models report theirs.
 */
public class OfferRequestManager extends ApiUrls {

    private final MutableLiveData<OfferwallError> errorState = new MutableLiveData<>();

    /** CallbackDispatcher kind 1's entry point. */
    public static void handleRequestError(OfferRequestManager owner, Context context, ApiException2 error) {
        AppUtils.showError(context, 1001, owner.errorState);
    }
}
