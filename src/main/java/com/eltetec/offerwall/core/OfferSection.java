/*
 * Serializable holder for a titled, identified group of OfferInfo items. Serializing it also
 * requires the stored list and its OfferInfo objects to be serializable.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;
import java.util.List;

public class OfferSection implements Serializable {
    private String id;
    private String title;
    private List<OfferInfo> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<OfferInfo> items) {
        this.items = items;
    }

    public List<OfferInfo> getItems() {
        return items;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
