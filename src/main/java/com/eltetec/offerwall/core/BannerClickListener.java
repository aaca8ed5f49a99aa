/*
 * The handler receives the tapped BannerItem2 itself, which carries its link and offer key.
 */
package com.eltetec.offerwall.core;

/** Takes a tap on one banner of BannerAdapter's pager. */
public interface BannerClickListener {
    void onBannerClick(BannerItem2 item);
}
