/*
 * Shared string keys under which values are stored and read back; each is the same prefix plus a
 * distinct suffix, and the class holds only constants.
 */
package com.eltetec.offerwall.core;

public class ExtraKeys {
	/**
	 * Because every value differs, no two keys collide in one map, and the code that writes a
	 * value and the code that reads it must use the same constant.
	 */
	public static final java.lang.String LIST = "ELTETEC_OFFERWALL_LIST";
	public static final java.lang.String APP_KEY = "ELTETEC_OFFERWALL_APP_KEY";
	public static final java.lang.String TAB_POSITION = "ELTETEC_OFFERWALL_TAB_POSITION";
	public static final java.lang.String CONTACT_TITLE = "ELTETEC_OFFERWALL_CONTACT_TITLE";
	public static final java.lang.String CONTACT_TYPE = "ELTETEC_OFFERWALL_CONTACT_TYPE";
	public static final java.lang.String WEBVIEW_URL = "ELTETEC_OFFERWALL_WEBVIEW_URL";
	public static final java.lang.String TICKET_COUPON_INDEX = "ELTETEC_OFFERWALL_TICKET_COUPON_INDEX";
	public static final java.lang.String TICKET_POINT = "ELTETEC_OFFERWALL_TICKET_POINT";
	public static final java.lang.String KT_TICKET_COUPON_BOX = "ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX";
	public static final java.lang.String BRIDGE_PRICE = "ELTETEC_OFFERWALL_BRIDGE_PRICE";
	public static final java.lang.String MOBILE_COUPON = "ELTETEC_OFFERWALL_MOBILE_COUPON";
}
