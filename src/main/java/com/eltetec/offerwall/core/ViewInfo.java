/*
 * Serializable set of display options for the offer list: texts, link and image URLs, layout
 * numbers, style flags, and screen-setup values such as lock, grid and depth. Most fields are
 * stored and returned as set. Defaults differ by field: label starts empty and style at 1, shown,
 * dismissible and animated start true, and the other flags start false. IbkTabAdapter reads
 * isLocked to drop its third tab, and UserInfo.getThemeColor formats getColor.
 */
package com.eltetec.offerwall.core;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;

import util.StringUtils;

public class ViewInfo implements Serializable {
    public static final String TAG = ViewInfo.class.getCanonicalName();

    private String imageUrl;
    private String subtitle;
    private String title;
    private String label;
    private String buttonText;
    private String linkUrl;
    private boolean visible;
    /**
     * Packed ARGB int, 0 until a setColor call. After the text setter it holds either the parsed
     * colour or Constants.DEFAULT_COLOR.
     */
    private int color;
    private int gap;
    private int offset;
    private int position;
    private int style;
    private int maxLines;
    private int textSize;
    /**
     * Starts true, so a fresh ViewInfo counts as shown until told otherwise.
     */
    private boolean shown = true;
    private boolean clickable;
    private boolean bold;
    private boolean dismissible = true;
    private boolean animated = true;
    private boolean highlighted = false;
    /**
     * False by default, so IbkTabAdapter shows all three tabs until this is set.
     */
    private boolean locked = false;
    private boolean rounded = false;

    /**
     * Fields not set here or at their declaration keep Java defaults: null strings, zero numbers
     * and false flags.
     */
    public ViewInfo() {
        this.label = "";
        this.style = 1;
    }
    /**
     * Parses the same way as ThemeInfo.setColor. Null or empty gives Constants.DEFAULT_COLOR, a
     * code with no '#' gets one in front ("00AA00" becomes "#00AA00"), and a code Color.parseColor
     * rejects is printed and replaced by the default.
     */
    public void setColor(String colorCode) {
        if (!TextUtils.isEmpty(colorCode)) {
            if (!colorCode.contains("#")) {
                colorCode = StringUtils.concat("#", colorCode);
            }

            try {
                this.color = Color.parseColor(colorCode);
                // Returning skips the fallback assignment below, which would otherwise overwrite
                // the parsed colour.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.color = Constants.DEFAULT_COLOR;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * No range check is made; getStyle returns whatever was set, or 1 if nothing was.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getTitle() {
        return title;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public int getStyle() {
        return style;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public int getOffset() {
        return offset;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public int getColor() {
        return color;
    }

    public void setRounded(boolean rounded) {
        this.rounded = rounded;
    }

    public String getLabel() {
        return label;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getGap() {
        return gap;
    }

    public int getPosition() {
        return position;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public boolean isAnimated() {
        return animated;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isRounded() {
        return rounded;
    }

    /**
     * Independent of isShown; the two flags are set and read separately.
     */
    public boolean isVisible() {
        return visible;
    }

    /** How many screens deep the list is opened: 2 from a detail or bridge screen. */
    private int depth;
    /** 2 lays the list out as a grid. */
    private int viewType;
    /**
     * All of these screen-setup flags start false.
     */
    private boolean installCheckHidden;
    private boolean backVisible;
    private boolean headerVisible;
    private boolean bridgeMode;
    private boolean categoryVisible;
    private boolean pointVisible;
    private boolean contactVisible;
    private boolean menuVisible;
    private boolean titleVisible;
    private boolean ticketMode;
    private boolean openedFromTicket;
    private boolean ticketButtonVisible;

    public int getDepth() {
        return depth;
    }

    /**
     * Sets depth, the value getDepth returns.
     */
    public void setListType(int depth) {
        this.depth = depth;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Any viewType other than 2, including the default 0, returns false.
     */
    public boolean isGridEnabled() {
        return viewType == 2;
    }

    public boolean isInstallCheckHidden() {
        return installCheckHidden;
    }

    public void setBackVisible(boolean backVisible) {
        this.backVisible = backVisible;
    }

    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
    }

    public void setBridgeMode(boolean bridgeMode) {
        this.bridgeMode = bridgeMode;
    }

    public void setCategoryVisible(boolean categoryVisible) {
        this.categoryVisible = categoryVisible;
    }

    public void setPointVisible(boolean pointVisible) {
        this.pointVisible = pointVisible;
    }

    public void setContactVisible(boolean contactVisible) {
        this.contactVisible = contactVisible;
    }

    public void setMenuVisible(boolean menuVisible) {
        this.menuVisible = menuVisible;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public void setTicketMode(boolean ticketMode) {
        this.ticketMode = ticketMode;
    }

    public void setOpenedFromTicket(boolean openedFromTicket) {
        this.openedFromTicket = openedFromTicket;
    }

    public void setTicketButtonVisible(boolean ticketButtonVisible) {
        this.ticketButtonVisible = ticketButtonVisible;
    }
}
