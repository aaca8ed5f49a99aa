package com.tnkfactory.ad;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tnkfactory.ad.rwd.data.constants.ErrorCodes;

/**
 * Stand-in for the TNK ad SDK's offerwall of a screen: its list view, which stays empty, because
 * no ad is served (a load fails with "no ad"), and its help page, which no TNK service serves here.
 */
public class TnkOfferwall {
    private final FrameLayout listView;

    public TnkOfferwall(Context context) {
        listView = new FrameLayout(context);
    }

    public View getAdListView() {
        return listView;
    }

    public void load(TnkResultListener listener) {
        // Always fails with NO_AD, while the TNK SDK asks its service for ads.
        listener.onFail(new TnkError(ErrorCodes.NO_AD, ErrorCodes.getErrorMessage(ErrorCodes.NO_AD), null));
    }

    public String getHelpUrl(Context context) {
        return "about:blank";
    }
}
