/*
 * Serializable data bean for a ticket entry that is either a coupon or a point type. It is filled
 * through setters after the empty constructor and read back through getters, with toString for
 * logging.
 */
package com.eltetec.offerwall.core;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class OfferwallTicketCoupon implements Serializable {
    /**
     * Type codes for coupon versus point. No field or method of this class reads them, so the
     * value they are compared with is kept outside this class.
     */
    public static final int TYPE_COUPON = 0;
    public static final int TYPE_POINT = 1;

    private int index;
    private String brand;
    private String name;
    private String image;
    private int point;
    private int count;
    private String desc;
    private int extra;
    
    /**
     * Every field starts at 0 or null until its setter is called.
     */
    public OfferwallTicketCoupon() {
    }

    @NonNull
    @Override
    public String toString() {
        // count and extra are left out, so two coupons that differ only in those fields print the
        // same.
        return "OfferwallTicketCoupon{" +
                "index=" + index +
                ", brand='" + brand + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", point=" + point +
                ", desc='" + desc + '\'' +
                '}';
    }

    public String getBrand() {
        return brand;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDesc() {
        return desc;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIndex() {
        return index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getExtra() {
        return extra;
    }

    public String getName() {
        return name;
    }

    public int getPoint() {
        return point;
    }

    public int getCount() {
        return count;
    }
}
