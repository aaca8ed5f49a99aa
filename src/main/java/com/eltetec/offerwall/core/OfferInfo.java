/*
 * Serializable holder for an offer's display fields (icon URL, title, link, subtitle) and its
 * points, position and count, each with a plain getter and setter.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

/**
 * Every field is non-transient, so all seven are written when an instance is serialized.
 */
public class OfferInfo implements Serializable {
    private String iconUrl;
    private String title;
    private String link;
    private String subtitle;
    /**
     * Numeric fields start at 0 and string fields at null until their setters run; no setter
     * checks its input.
     */
    private int points;
    private int position;
    private int count;

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getPoints() {
        return points;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
