/*
 * Serializable bag of display settings for a themed offer screen: texts, image URLs, layout
 * numbers and flags. Apart from the colour, every field is stored and returned unchanged, and an
 * unset field stays null, 0 or false. The colour arrives either as a packed int or as a text code.
 * The text form is normalised and parsed by Color.parseColor, so after that call the field holds
 * either the parsed value or Constants.DEFAULT_COLOR.
 */
package com.eltetec.offerwall.core;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;

import util.StringUtils;

public class ThemeInfo implements Serializable {

    private String backgroundUrl;
    private boolean active;
    private String buttonLabel;
    private String badgeText;
    private String description;
    private String sortLabel;
    private String summary;
    private String iconUrl;
    private String hint;
    private String footerText;
    private String subtitle;
    private String title;
    private String bannerUrl;
    private String footerLabel;
    private String caption;
    private String ctaText;
    /**
     * Packed ARGB int, taken from Color.parseColor or from setColor(int); it stays 0 until a
     * setter runs.
     */
    private int color;
    private int columnCount;
    private int cornerRadius;
    private int borderWidth;
    private boolean autoPlay;

    /**
     * Turns a text code into a packed colour. Null or empty goes straight to the default, and a
     * code with no '#' gets one in front: "FF8800" becomes "#FF8800" and parses to opaque orange.
     */
    public void setColor(String colorCode) {
        if (!TextUtils.isEmpty(colorCode)) {
            // The test looks for '#' anywhere, not only at the start. A code with '#' in the
            // middle is left as it is, fails to parse, and ends up as the default.
            if (!colorCode.contains("#")) {
                colorCode = StringUtils.concat("#", colorCode);
            }

            try {
                this.color = Color.parseColor(colorCode);
                // Returning here keeps the fallback below from overwriting the parsed value.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.color = Constants.DEFAULT_COLOR;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Stores the int as given, with none of the checks the text overload makes.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public String getDescription() {
        return description;
    }

    public void setSortLabel(String sortLabel) {
        this.sortLabel = sortLabel;
    }

    public String getSortLabel() {
        return sortLabel;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public String getHint() {
        return hint;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getFooterText() {
        return footerText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setFooterLabel(String footerLabel) {
        this.footerLabel = footerLabel;
    }

    public int getColor() {
        return color;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public String getFooterLabel() {
        return footerLabel;
    }

    public String getCaption() {
        return caption;
    }

    public String getCtaText() {
        return ctaText;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }
}
