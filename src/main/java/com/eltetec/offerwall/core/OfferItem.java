/*
 * A mutable bean for one offer, filled field by field through its setters. It is read both through
 * matching getters and through screen-specific getters that return the same fields under other
 * names. Because those aliases share storage, setting a field such as status or menuCategory1
 * changes what every screen reading it sees. All fields start at Java's defaults (0, false, null)
 * until set. Being Serializable, the item carries every field, the impression URL list included,
 * when it is passed whole.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One offer of the offer list, as the list calls (offerSDK.pin, partner/Banner.pin and the bridge
 * list) give it. The getters that read a field under another name say which field they read.
 */
public class OfferItem implements Serializable {
    private int menuCategory1;
    private int menuCategory2;
    /**
     * Also serves as the offer's identity through getId, so two items with the same key match as
     * one offer in the category list.
     */
    private String appKey;
    /** ad_flag: the kind of offer, "CPI", "CPE", "CPA", "CPS", "CPC"... */
    private String adFlag;
    /** ad_category: the name of that kind as the list shows it. */
    private String adCategory;
    /** ad_category_int: the kind as a number; it picks the type colour. */
    private int adCategoryInt;
    private String iconUrl;
    private String title;
    /** action_plan: what the user has to do to earn the reward. */
    private String actionPlan;
    private String description;
    private String packageName;
    /**
     * Set on its own; nothing in this class derives it from adFlag or the reverse.
     */
    private boolean cps;
    /** try_flag: 0 when the offer has not been tried yet. */
    private int tryFlag;
    /**
     * The text reward and coinInt are separate fields, and neither setter updates the other.
     */
    private String coin;
    private int coinInt;
    private String group;
    private int orderBy;
    private String targetOkPackage;
    private String targetNoPackage;
    private String outFlag;
    /**
     * The text and number forms of the event reward are set separately, like coin and coinInt.
     */
    private String eventCoin;
    private int eventCoinInt;
    private int successCount;
    private boolean premium;
    private String imageUrl;
    private String clickUrl;
    /** impression_urls of a CPC offer, each called once when the offer has been on screen. */
    private ArrayList<String> impressionUrls;
    /** 1 once the app of a CPI offer has been sent for installing. */
    private int status;
    private int bridgeType;
    /**
     * No setter in this class writes it; isCompleted and isEnabled both read it, with opposite
     * sense.
     */
    private boolean completed;

    public int getMenuCategory1() {
        return menuCategory1;
    }

    /**
     * Also changes getOfferType, which the IBK tabs read.
     */
    public void setMenuCategory1(int menuCategory1) {
        this.menuCategory1 = menuCategory1;
    }

    public int getMenuCategory2() {
        return menuCategory2;
    }

    /**
     * Also changes getKind, the L.POINT kind filter.
     */
    public void setMenuCategory2(int menuCategory2) {
        this.menuCategory2 = menuCategory2;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAdFlag() {
        return adFlag;
    }

    public void setAdFlag(String adFlag) {
        this.adFlag = adFlag;
    }

    public String getAdCategory() {
        return adCategory;
    }

    public void setAdCategory(String adCategory) {
        this.adCategory = adCategory;
    }

    public int getAdCategoryInt() {
        return adCategoryInt;
    }

    public void setAdCategoryInt(int adCategoryInt) {
        this.adCategoryInt = adCategoryInt;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActionPlan() {
        return actionPlan;
    }

    /**
     * Also changes getSubDescription and hasSubDescription.
     */
    public void setActionPlan(String actionPlan) {
        this.actionPlan = actionPlan;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isCps() {
        return cps;
    }

    public void setCps(boolean cps) {
        this.cps = cps;
    }

    public int getTryFlag() {
        return tryFlag;
    }

    public void setTryFlag(int tryFlag) {
        this.tryFlag = tryFlag;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getCoinInt() {
        return coinInt;
    }

    /**
     * Also changes getPoints; the text coin is left as it was.
     */
    public void setCoinInt(int coinInt) {
        this.coinInt = coinInt;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int getOrderBy() {
        return orderBy;
    }

    /**
     * Also moves the offer in the L.POINT order, which reads orderBy through getOrder.
     */
    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public String getTargetOkPackage() {
        return targetOkPackage;
    }

    public void setTargetOkPackage(String targetOkPackage) {
        this.targetOkPackage = targetOkPackage;
    }

    public void setTargetNoPackage(String targetNoPackage) {
        this.targetNoPackage = targetNoPackage;
    }

    public void setOutFlag(String outFlag) {
        this.outFlag = outFlag;
    }

    public void setEventCoin(String eventCoin) {
        this.eventCoin = eventCoin;
    }

    public int getEventCoinInt() {
        return eventCoinInt;
    }

    public void setEventCoinInt(int eventCoinInt) {
        this.eventCoinInt = eventCoinInt;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public ArrayList<String> getImpressionUrls() {
        return impressionUrls;
    }

    /**
     * The given list itself is stored and later returned without a copy, so changes made through
     * either reference show up in this item.
     */
    public void setImpressionUrls(ArrayList<String> impressionUrls) {
        this.impressionUrls = impressionUrls;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Also changes getState, the L.POINT state filter, since both read this field.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getBridgeType() {
        return bridgeType;
    }

    /**
     * Also changes getSlotId, the bridge list's slot.
     */
    public void setBridgeType(int bridgeType) {
        this.bridgeType = bridgeType;
    }

    /** Completed offers are left out when the list is parsed, so a listed one never is. */
    public boolean isCompleted() {
        return completed;
    }

    /** The IBK tabs: the first menu category. */
    public int getOfferType() {
        return menuCategory1;
    }

    /** The L.POINT list's state filter: the same status as getStatus. */
    public int getState() {
        return status;
    }

    /** The L.POINT list's kind filter: the second menu category. */
    public int getKind() {
        return menuCategory2;
    }

    /** The L.POINT list's order: order_by. */
    public int getOrder() {
        return orderBy;
    }

    /** The L.POINT list's count, compared as a number: the coin text. */
    public String getCountText() {
        return coin;
    }

    /** The L.POINT list's points: coinInt. */
    public int getPoints() {
        return coinInt;
    }

    /** The plain list's second line: the action plan. */
    public String getSubDescription() {
        return actionPlan;
    }

    public boolean hasSubDescription() {
        // True only for a non-null, non-empty plan; a plan of only spaces still counts as present.
        return actionPlan != null && !actionPlan.isEmpty();
    }

    /** The category list matches offers by app key. */
    public String getId() {
        return appKey;
    }

    /** The bridge list's slot: its bridge type. */
    public int getSlotId() {
        return bridgeType;
    }

    /** A page is enabled while its first offer can still be joined. */
    public boolean isEnabled() {
        // Always the negation of isCompleted.
        return !completed;
    }
}
