/*
 * Keeps an error LiveData for the point screen's requests and a static hook that posts into it
 * through AppUtils.showError. The code reported is always 1001 whatever the error, so every
 * failure looks alike to observers.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

/**
 * The view model of the point screen's requests, as CallbackDispatcher2 kind 2 names it: a failed
 * request is reported as error 1001, as the other view models report theirs.
 */
public class PointViewModel extends ApiUrls {

    private final MutableLiveData<OfferwallError> errorState = new MutableLiveData<>();

    /** CallbackDispatcher2 kind 2's entry point. */
    public static void forwardError(PointViewModel owner, Context context, ApiException2 error) {
        AppUtils.showError(context, 1001, owner.errorState);
    }
}
