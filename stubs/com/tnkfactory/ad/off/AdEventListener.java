package com.tnkfactory.ad.off;

import com.tnkfactory.ad.TnkError;
import com.tnkfactory.ad.off.data.AdListVo;

/** Stand-in for the TNK ad SDK's listener of an ad's join and payment: done (paid or not) or failed. */
public interface AdEventListener {
    void onComplete(AdListVo ad, boolean paid);

    void onError(TnkError error);
}
