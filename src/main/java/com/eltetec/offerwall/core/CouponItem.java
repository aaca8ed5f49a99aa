/*
 * Serializable holder of one bought coupon, filled through its setters from the server's answer
 * and passed between screens as an intent extra. Several getters expose fields under other names,
 * so the setter and getter for one value do not always share a name.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

/** A coupon the user bought with points: its PIN, dates and product, as prod_buy and coupon_box give it. */
public class CouponItem implements Serializable {
    /** The extra a bought coupon travels under to the result screen; the result screen reads it as TAG. */
    public static final String EXTRA_COUPON = "ELTETEC_OFFERWALL_COUPON_ITEM";
    /**
     * TAG and EXTRA_COUPON are the same string, so writing with one and reading with the other
     * matches.
     */
    public static final String TAG = EXTRA_COUPON;

    /**
     * Read back through both getCouponNum and getCouponNumber.
     */
    private String pinNo;
    private String payDate;
    private String expireDate;
    private String brand;
    private String name;
    /**
     * Set by setImage and read back through getImageUrl.
     */
    private String image;
    private int minusPoint;
    private String desc;
    /**
     * ktShopText and ktShopUrl are read back through getShopText and getShopLink.
     */
    private String ktShopText;
    private String ktShopUrl;

    public void setPinNo(String pinNo) {
        this.pinNo = pinNo;
    }

    /** The coupon's PIN. */
    public String getCouponNum() {
        return pinNo;
    }

    /**
     * Returns the same value as getCouponNum, so either may be used.
     */
    public String getCouponNumber() {
        return pinNo;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /** The points the coupon cost. */
    public int getPoint() {
        return minusPoint;
    }

    public void setMinusPoint(int minusPoint) {
        this.minusPoint = minusPoint;
    }

    public String getDescription() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShopText() {
        return ktShopText;
    }

    public void setKtShopText(String ktShopText) {
        this.ktShopText = ktShopText;
    }

    public String getShopLink() {
        return ktShopUrl;
    }

    public void setKtShopUrl(String ktShopUrl) {
        this.ktShopUrl = ktShopUrl;
    }
}
