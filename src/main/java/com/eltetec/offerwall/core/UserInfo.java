/*
 * Holds a user's keys, device identifiers and device state, and turns them into request parameter
 * maps. buildCommonParams is the base: it starts from the DeviceBuildInfo map and adds keys,
 * identifiers, SDK and OS version, network type, battery and locale values, and most other
 * builders add a field or two on top. A few builders send only keys and one value.
 * buildEncryptedParams sends the user key and a timestamp only inside an encrypted, Base64- and
 * URL-encoded dt value. updateLocale and the battery setters should run before parameters are
 * built.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.Serializable;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class UserInfo implements Serializable {

    public static final String TAG = UserInfo.class.getCanonicalName();

    private String pubKey;
    private String userKey;
    private String advertisingId;
    private String battery;
    private String plugged;
    private String present;
    private ViewInfo viewInfo;
    private PointStatus coinInfo;
    private DeviceBuildInfo commonParams;
    private String isoCountry;
    private String country;
    private String displayCountry;
    private String language;
    private String androidId;
    /**
     * Raw value as set; getMenuCategory reads anything outside 1 to 4 as 1.
     */
    private int menuCategory;

    /**
     * Leaves every field null or 0, including coinInfo; getCoinInfo, getViewInfo and
     * getCommonParams create their objects on first use.
     */
    public UserInfo(){
    }
    public UserInfo(String pubKey, String usrKey) {
        this.pubKey=pubKey;
        this.userKey=usrKey;
        this.coinInfo=new PointStatus();
    };

    /**
     * Uses the key's bytes in the platform default charset as the AES key. The key must therefore
     * be 16, 24 or 32 bytes, or init throws InvalidKeyException, and at least 16 characters long
     * for the IV substring. Base64 DEFAULT wraps long output with line breaks, which the callers'
     * URL-encoding escapes.
     */
    private String encrypt(String input, String key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] crypted = null;
        byte[] keyByte = key.getBytes();
        byte[] dataByte = input.getBytes();
        SecretKeySpec skey;

        skey = new SecretKeySpec(keyByte, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // the IV is the first 16 characters of the key
        cipher.init(Cipher.ENCRYPT_MODE, skey,
                new IvParameterSpec(key.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
        // PKCS5 padding rounds the output up to the next 16-byte block: a 30-byte input gives 32
        // bytes and a 32-byte input gives 48.
        crypted = cipher.doFinal(dataByte);

        return Base64.encodeToString(crypted, Base64.DEFAULT);
    }

    @SuppressLint("MissingPermission")
    private String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    return "wifi";
                }
                if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return "lte";
                }
                if(activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET){
                    return "ethernet";
                }
                if(activeNetwork.getType() == ConnectivityManager.TYPE_BLUETOOTH){
                    return "bluetooth";
                }
                if(activeNetwork.getType() == ConnectivityManager.TYPE_VPN){
                    return "vpn";
                }

                return activeNetwork.getTypeName();
            }
        }
        return "unknown network";
    }

    private String getBattery() {
        // Null and empty both read as empty, so the battery parameter is never null.
        if (TextUtils.isEmpty(battery)) {
            return "";
        } else {
            return battery;
        }
    }

    private String getPlugged() {
        if (TextUtils.isEmpty(plugged)) {
            return "Unknown";
        } else {
            return plugged;
        }
    }

    private String getPresent() {
        if (TextUtils.isEmpty(present)) {
            return "Unknown Present";
        } else {
            return present;
        }
    }

    private DeviceBuildInfo getCommonParams() {
        // Created on first use and then reused, so callers never get null.
        if (commonParams == null) {
            commonParams = new DeviceBuildInfo();
        }
        return commonParams;
    }

    private String getCountry() {
        if (TextUtils.isEmpty(country)) {
            return "";
        } else {
            return country;
        }
    }

    private String getDisplayCountry() {
        if (TextUtils.isEmpty(displayCountry)) {
            return "";
        } else {
            return displayCountry;
        }
    }

    private String getIsoCountry() {
        if (TextUtils.isEmpty(isoCountry)) {
            return "";
        } else {
            return isoCountry;
        }
    }

    private String getLanguage() {
        if (TextUtils.isEmpty(language)) {
            return "";
        } else {
            return language;
        }
    }

    public String getAdvertisingId() {
        if (!TextUtils.isEmpty(advertisingId)) {
            return advertisingId;
        } else {
            return "";
        }
    }

    public HashMap<String, String> buildParams(Context context) {
        return buildCommonParams(context);
    }

    public HashMap<String, String> buildSupportParams(Context context, SupportInfo info) {
        HashMap<String, String> params = buildCommonParams(context);
        // A null info sends only the common fields. Values put here overwrite any common key of
        // the same name.
        if (info != null) {
            params.put("cate", info.getCategory());
            if (!TextUtils.isEmpty(info.getAppKey())) {
                params.put("appkey", info.getAppKey());
            }
            params.put("usr_nm", info.getUserName());
            params.put("cs_phone", info.getCsPhone());
            params.put("cs_email", info.getCsEmail());
            params.put("context", info.getContext());
        }
        return params;
    }

    public HashMap<String, String> buildAppKeyParams(Context context, String appKey) {
        HashMap<String, String> params = buildCommonParams(context);
        params.put("appkey", appKey);

        return params;
    }

    /**
     * Sends no device data, only the keys, the number and the os flag.
     */
    public Map<String, String> buildCpParams(int cpNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pubkey", getPubKey());
        map.put("usrkey", getUserKey());
        map.put("cp_no", String.valueOf(cpNo));
        map.put("os_flag", "1");

        return map;
    }

    public Map<String, String> buildCoinParams(Context context, int charge) {
        Map<String, String> map = buildCommonParams(context);
        map.put("coin", String.valueOf(charge));

        return map;
    }

    public Map<String, String> buildCoinStatusParams(Context context, PointStatus pointStatus) {
        Map<String, String> map = buildCommonParams(context);
        // pointStatus must not be null. Its type goes out under coin, the same key buildCoinParams
        // uses for a charge amount.
        map.put("coin", String.valueOf(pointStatus.getType()));
        map.put("cps_flag", pointStatus.getFlagText());

        return map;
    }

    /**
     * The public key travels in clear, while the user key and the current time in milliseconds are
     * encrypted into dt. Any failure, such as a key of the wrong length, is printed and dt is left
     * out, so the map then holds only pubkey and os_flag.
     */
    public Map<String, String> buildEncryptedParams(String authKey) {
        Map<String, String> map = new HashMap<>();
        map.put("pubkey", getPubKey());
        map.put("os_flag", "1");

        try {
            Map<String, String> encryptValues = new HashMap<>();
            encryptValues.put("usrkey", getUserKey());
            encryptValues.put("ts", String.valueOf(System.currentTimeMillis()));
            // For user key abc and time 1000 this gives "{usrkey=abc, ts=1000}", and stripping the
            // braces leaves "usrkey=abc, ts=1000"; HashMap does not fix which pair comes first.
            String input = encryptValues.toString();
            Logger2.logInfo("UserInfo", "param origin : " + input);

            input = input.replace(String.valueOf('{'), "");
            input = input.replace(String.valueOf('}'), "");
            Logger2.logInfo("UserInfo", "param origin : " + input);

            String encryptedValue = encrypt(input, authKey);

            // URL-encoding lets '+', '/', '=' and line breaks survive as a query or form value.
            map.put("dt", URLEncoder.encode(encryptedValue, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    public void setCoinInfo(PointStatus coinInfo) {
        this.coinInfo = coinInfo;
    }

    public void setCommonParams(DeviceBuildInfo commonParams) {
        this.commonParams = commonParams;
    }

    public void setViewInfo(ViewInfo viewInfo) {
        this.viewInfo = viewInfo;
    }

    public String getAndroidId() {
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        } else {
            return "";
        }
    }

    /**
     * Encrypts the same way as dt, but returns null instead of throwing when encryption or
     * encoding fails, so callers must check for null.
     */
    public String encryptAndEncode(String input, String authKey) {
        try {
            return URLEncoder.encode(encrypt(input, authKey), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Map<String, String> buildMinusPointParams(int point) {
        Map<String, String> map = new HashMap<>();
        map.put("pubkey", getPubKey());
        map.put("usrkey", getUserKey());
        map.put("minus_point", String.valueOf(point));
        map.put("os_flag", "1");

        return map;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    /**
     * Each call asks the connectivity service for the network type afresh. Battery and locale
     * values are whatever the setters and updateLocale last stored. Any DeviceBuildInfo key that
     * shares a name with one put here is overwritten.
     */
    public HashMap<String, String> buildCommonParams(Context context) {
        if (getCommonParams()==null) {
            setCommonParams(new DeviceBuildInfo());
        }
        HashMap<String, String> map = getCommonParams().toMap();

        map.put("pubkey", getPubKey());
        map.put("usrkey", getUserKey());
        map.put("adv_id", getAdvertisingId());
        map.put("and_id", getAndroidId());
        map.put("version", Constants.SDK_VERSION);
        map.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        map.put("network", getNetworkType(context));
        map.put("battery", getBattery());
        map.put("plugged", getPlugged());
        map.put("present", getPresent());
        map.put("isoCountry", getIsoCountry());
        map.put("country", getCountry());
        map.put("displayCountry", getDisplayCountry());
        map.put("language", getLanguage());
        map.put("os_flag", "1");
        map.put("prog_type", "offerwall");
        // Sends the raw menuCategory field rather than the clamped getMenuCategory value, and only
        // when this check returns true.
        boolean isGroupB = AdNetworkChecks.isGroupB(context);
        if (isGroupB) {
            map.put("menu_category1", String.valueOf(menuCategory));
        }

        return map;
    }

    public void setMenuCategory(int category) {
        this.menuCategory = category;
    }

    /* 设备区域 */
    public void updateLocale(Context context) {
        // Configuration.getLocales needs API level 24 or later. An empty list makes get return
        // null, and then the old values are kept.
        Locale primaryLocale = context.getResources().getConfiguration().getLocales().get(0);

        if (primaryLocale != null) {
            // Gives three letters, such as "USA" for country "US", and throws
            // MissingResourceException when no three-letter code exists.
            isoCountry = primaryLocale.getISO3Country();
            country = primaryLocale.getCountry();
            displayCountry = primaryLocale.getDisplayCountry();
            language = primaryLocale.getLanguage();
        }
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setPlugged(String plugged) {
        this.plugged = plugged;
    }

    public PointStatus getCoinInfo() {
        if (coinInfo == null) {
            this.coinInfo = new PointStatus();
        }

        return coinInfo;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

    public int getMenuCategory() {
        // Anything outside 1 to 4, including the default 0, reads as 1.
        int category = this.menuCategory;
        if (category >= 1 && category <= 4) {
            return category;
        }
        return 1;
    }
    
    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public Map<String, String> buildBasicParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pubkey", getPubKey());
        map.put("usrkey", getUserKey());

        return map;
    }

    public String getPubKey() {
        return pubKey;
    }

    public String getUserKey() {
        return userKey;
    }

    public ViewInfo getViewInfo() {
        if (viewInfo == null) {
            viewInfo = new ViewInfo();
        }

        return viewInfo;
    }

    @Override
    public String toString() {
        // Prints only viewInfo, so keys and identifiers stay out of the string.
        return "UserInfo{" +
                "viewInfo=" + viewInfo +
                '}';
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both keys need at least one character.
     */
    public boolean hasCredentials() {
        return !TextUtils.isEmpty(getPubKey()) && !TextUtils.isEmpty(getUserKey());
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    /** The list's colour as a colour code, for screens that take one. */
    public String getThemeColor() {
        // Drops the alpha byte and prints six hex digits: 0xFF3366CC gives "#3366CC", and 0 gives
        // "#000000".
        return String.format("#%06X", 0xFFFFFF & getViewInfo().getColor());
    }
}
