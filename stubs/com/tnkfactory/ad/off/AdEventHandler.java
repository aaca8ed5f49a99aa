package com.tnkfactory.ad.off;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.tnkfactory.ad.TnkError;
import com.tnkfactory.ad.off.data.AdJoinInfoVo;
import com.tnkfactory.ad.off.data.AdListVo;
import com.tnkfactory.ad.rwd.data.constants.ErrorCodes;

import kotlin.Unit;

/**
 * Stand-in for the TNK ad SDK's handler of a screen's ad events (clicks, joins, attendance
 * payments). There is no TNK service here: a join or a payment fails with "no ad".
 */
public class AdEventHandler {
    /** Told of a click on an ad. */
    public interface OnAdEventListener {
        void onClick(String adid, String appName);
    }

    private final FragmentActivity activity;
    private OnAdEventListener onAdEventListener;

    public AdEventHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentActivity getMActivity() {
        return activity;
    }

    public LifecycleOwner getLifecycleOwner() {
        return activity;
    }

    public void setOnAdEventListener(OnAdEventListener listener) {
        this.onAdEventListener = listener;
    }

    /** An ad was clicked. */
    public void onClick(AdListVo ad) {
        if (onAdEventListener != null) {
            onAdEventListener.onClick(String.valueOf(ad.getAppId()), ad.getTitle());
        }
    }

    /** Asks to join the ad: no service answers, so the join fails. */
    public static void _access$requestJoin(AdEventHandler handler, AdListVo ad, AdJoinInfoVo joinInfo, AdEventListener listener) {
        listener.onError(new TnkError(ErrorCodes.NO_AD, ErrorCodes.getErrorMessage(ErrorCodes.NO_AD), null));
    }

    /** Asks to be paid for an attendance: no service answers, so nothing is paid. */
    public static Object _access$sendPayForAttend(AdEventHandler handler, Object actionInfo, Object listener, Object continuation) {
        if (listener instanceof AdEventListener) {
            ((AdEventListener) listener).onError(new TnkError(ErrorCodes.NO_AD, ErrorCodes.getErrorMessage(ErrorCodes.NO_AD), null));
        }
        return Unit.INSTANCE;
    }
}
