package com.tnkfactory.ad;

import com.tnkfactory.ad.off.AdEventHandler;

import app.tabs3.ScreenLockActivity;

/** Stand-in for the TNK ad SDK's context of a screen: its activity and the handler of its ad events. */
public class TnkContext {
    private final ScreenLockActivity activity;
    private final AdEventHandler eventHandler;

    public TnkContext(ScreenLockActivity activity) {
        this.activity = activity;
        this.eventHandler = new AdEventHandler(activity);
    }

    public ScreenLockActivity getActivity() {
        return activity;
    }

    public AdEventHandler getEventHandler() {
        return eventHandler;
    }
}
