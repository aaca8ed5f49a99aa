/*
 * A one-method callback that receives the requested ad-point total as an EltetecAdPointInfo.
 */
package com.eltetec.offerwall.util.point.impl;

import com.eltetec.offerwall.util.point.model.EltetecAdPointInfo;

/** Receives the ad-point total that EltetecOfferwall.getAdPoint asked for. */
public interface EltetecAdPointImpl {
    void onReceivePoint(EltetecAdPointInfo info);
}
