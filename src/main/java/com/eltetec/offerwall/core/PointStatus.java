/*
 * Serializable value holder for a point entry's type, value, flag and bridge origin; getFlagText
 * renders the flag as Y or N.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class PointStatus implements Serializable {
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    /**
     * TYPE_FIRST and TYPE_SECOND are the named values, but setType accepts any int and the default
     * is 0.
     */
    private int type;
    private int value;
    private boolean flagged;

    public String getFlagText() {
        return flagged ? "Y" : "N";
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setType(int value) {
        this.type = value;
    }

    public int getType() {
        return type;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean isFlagged() {
        return flagged;
    }

    private int bridgeType;
    private boolean fromBridge;

    /** 1 for the offer bridge, 2 for the shopping bridge. */
    public int getBridgeType() {
        return bridgeType;
    }

    public void setBridgeType(int bridgeType) {
        this.bridgeType = bridgeType;
    }

    public void setFromBridge(boolean fromBridge) {
        this.fromBridge = fromBridge;
    }
}
