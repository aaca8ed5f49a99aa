/*
 * Serializable holder for a user's point balance: a user key, a total, a unit and two description
 * strings. Each field has a plain getter and setter with no validation. ChangeObserver applies
 * instances of it to a TmonetPointView.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class OfferwallPoint implements Serializable {
    /**
     * Null until setUserKey is called. Like the other String fields, toString prints it as the
     * text null in that case.
     */
    private String userKey;
    /**
     * An int, so it defaults to 0 rather than null when no total was set.
     */
    private int totalPoint;
    private String pointUnit;
    private String description1;
    private String description2;

    @Override
    public String toString() {
        // Quotes the String fields but not the number, e.g. OfferwallPoint{userKey='u1',
        // totalPoint=50, pointUnit='P', description1='a', description2='b'}.
        return "OfferwallPoint{" +
                "userKey='" + userKey + '\'' +
                ", totalPoint=" + totalPoint +
                ", pointUnit='" + pointUnit + '\'' +
                ", description1='" + description1 + '\'' +
                ", description2='" + description2 + '\'' +
                '}';
    }

    public String getDescription1() {
        return description1;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public String getDescription2() {
        return description2;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public String getPointUnit() {
        return pointUnit;
    }

    public void setPointUnit(String pointUnit) {
        this.pointUnit = pointUnit;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getUserKey() {
        return userKey;
    }

}
