package com.tnkfactory.ad.rwd.api;

import android.content.Context;

import com.tnkfactory.ad.ServiceCallback;
import com.tnkfactory.ad.TnkError;
import com.tnkfactory.ad.rwd.data.ResultState;
import com.tnkfactory.ad.rwd.data.constants.ErrorCodes;
import com.tnkfactory.framework.vo.ValueObject;

/**
 * Stand-in for the TNK ad SDK's service task. There is no TNK service here: a call serves no ad and
 * credits no reward, so the callback hears back with no result.
 */
public final class ServiceTask {
    public static void a(ServiceTask task, Context context, ServiceCallback callback) {
        callback.onReturn(context, null);
    }

    /** The ads of a placement: none is served. */
    public ResultState<ValueObject> getPlacementAdList(String placementId) {
        return noAd();
    }

    /** Pays the member for reading a news ad: no reward is credited. */
    public ResultState<ValueObject> reqeustPayForClick(long appId, long contentId, int contentType) {
        return noAd();
    }

    private static ResultState<ValueObject> noAd() {
        return new ResultState.Error(new TnkError(ErrorCodes.NO_AD, ErrorCodes.getErrorMessage(ErrorCodes.NO_AD), null));
    }
}
