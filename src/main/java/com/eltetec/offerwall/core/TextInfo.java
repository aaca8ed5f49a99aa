/*
 * Holds a title, a link and an optional extra string, all of them mutable through setters.
 */
package com.eltetec.offerwall.core;

public class TextInfo {

    private String title;
    private String link;
    private String extra;

    /**
     * Leaves extra null; the three-argument form sets it.
     */
    public TextInfo(String title, String link) {
        this.title = title;
        this.link = link;
    }

    public TextInfo(String title, String link, String extra) {
        this.title = title;
        this.link = link;
        this.extra = extra;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
