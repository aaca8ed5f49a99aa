/*
 * Serializable container for an offerwall result: an integer code, a title, a description, a list
 * of BannerItem2 entries and a list of ticket coupons. A new instance starts with code 0, null
 * texts and two empty lists.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfferwallData implements Serializable {
    private int code = 0;
    private List<BannerItem2> items = new ArrayList<>();
    private List<OfferwallTicketCoupon> subItems = new ArrayList<>();
    private String title = null;
    private String description = null;

    public OfferwallData() {
    }

    public String getTitle() {
        return title;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Setters store the given reference as is, so after setItems or setSubItems a getter can
     * return null or a list the caller still holds.
     */
    public void setItems(List<BannerItem2> items) {
        this.items = items;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubItems(List<OfferwallTicketCoupon> subItems) {
        this.subItems = subItems;
    }

    public List<BannerItem2> getItems() {
        return items;
    }

    public List<OfferwallTicketCoupon> getSubItems() {
        return subItems;
    }

    public int getCode() {
        return code;
    }
}
