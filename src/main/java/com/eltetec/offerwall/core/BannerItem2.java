/*
 * A mutable Serializable bean filled through setters, so it can travel as an Intent or Bundle
 * extra. Two getter names differ from their fields: getLinkUrl returns landingUrl and
 * isExternalLink returns outLink. Every field stays null or false until its setter runs.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

/** A banner of the ticket home: its picture, its offer and where a tap goes. */
public class BannerItem2 implements Serializable {
    private String appKey;
    private String landingUrl;
    private String bannerImage;
    /** A tap opens landingUrl outside the app rather than the offer's detail. */
    private boolean outLink;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getLinkUrl() {
        return landingUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public boolean isExternalLink() {
        return outLink;
    }

    public void setOutLink(boolean outLink) {
        this.outLink = outLink;
    }
}
