/*
 * Keeps an error LiveData for partner offer requests and a static hook that posts into it through
 * AppUtils.showError. The code reported is always 1001, whatever error comes in, so observers see
 * every failure the same way.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

/**
 * The view model of the partner offers' requests, as CallbackDispatcher2 kind 3 names it: a failed
 * request is reported as error 1001, as the other view models report theirs.
 */
public class PartnerOfferViewModel extends ApiUrls {

    private final MutableLiveData<OfferwallError> errorState = new MutableLiveData<>();

    /** CallbackDispatcher2 kind 3's entry point. */
    public static void forwardError(PartnerOfferViewModel owner, Context context, ApiException2 error) {
        AppUtils.showError(context, 1001, owner.errorState);
    }
}
