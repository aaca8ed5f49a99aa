/*
 * Serializable holder of a list of ServerConfig items and one ProfileData, whose toString sums up
 * the item count and four ProfileData fields.
 */
package com.eltetec.offerwall.core;

import bridge.StringBuilderUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KbPayInfo implements Serializable {
    public static final String CLASS_NAME = KbPayInfo.class.getCanonicalName();

    @Override
    public String toString() {
        return StringBuilderUtil.startWith("KbPayInfo : size=")
                .append(getItems().size())
                .append(", eventCode=")
                .append(getInfo().getEmail())
                .append(", title=")
                .append(getInfo().getLevel())
                .append(", button=")
                .append(getInfo().getNickname())
                .append(", status=")
                .append(getInfo().getToken())
                .toString();
    }

    /**
     * Both fields start non-null so toString works on a fresh instance; the setters accept null,
     * after which toString throws NullPointerException.
     */
    private List<ServerConfig> items = new ArrayList<>();

    private ProfileData info = new ProfileData();

    /**
     * Returns the stored list itself, so a caller's changes alter this object.
     */
    public List<ServerConfig> getItems() {
        return items;
    }

    public void setInfo(ProfileData value) {
        this.info = value;
    }

    public void setItems(List<ServerConfig> value) {
        this.items = value;
    }

    public ProfileData getInfo() {
        return info;
    }
}
