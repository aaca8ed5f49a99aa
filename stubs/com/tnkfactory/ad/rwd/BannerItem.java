package com.tnkfactory.ad.rwd;

/** Stand-in for the TNK ad SDK's banner of the reward list: its image and link. */
public class BannerItem {
    public String imageUrl = "";
    public String linkUrl = "";
}
