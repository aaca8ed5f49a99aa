/*
 * Snapshots the device's android.os.Build fields and SDK level at construction and turns them into
 * string parameters. Each private getter replaces a null or empty field with an empty string, so
 * toMap always holds all nine keys with non-null values. Because it is Serializable, the snapshot
 * can be stored or passed along and still reports the values captured when it was built.
 */
package com.eltetec.offerwall.core;

import android.os.Build;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

public class DeviceBuildInfo implements Serializable {
    private final String buildId;
    private final String brand;
    private final String model;
    private final String host;
    private final String user;
    private final String display;
    private final String tags;
    private final String type;
    private final String osVersion;

    public DeviceBuildInfo() {
        this.buildId = Build.ID;
        this.brand = Build.BRAND;
        this.model = Build.MODEL;
        this.host = Build.HOST;
        this.user = Build.USER;
        this.display = Build.DISPLAY;
        this.tags = Build.TAGS;
        this.type = Build.TYPE;
        // SDK_INT is an int, so this is always a numeric string such as "33".
        this.osVersion = String.valueOf(Build.VERSION.SDK_INT);
    }

    private String getBrand() {
        // TextUtils.isEmpty is true for both null and "", so a missing Build value is sent as an
        // empty string.
        return TextUtils.isEmpty(brand) ? "" : brand;
    }

    private String getDisplay() {
        return TextUtils.isEmpty(display) ? "" : display;
    }

    private String getHost() {
        return TextUtils.isEmpty(host) ? "" : host;
    }

    private String getBuildId() {
        return TextUtils.isEmpty(buildId) ? "" : buildId;
    }

    private String getModel() {
        return TextUtils.isEmpty(model) ? "" : model;
    }

    private String getTags() {
        return TextUtils.isEmpty(tags) ? "" : tags;
    }

    private String getType() {
        return TextUtils.isEmpty(type) ? "" : type;
    }

    private String getUser() {
        return TextUtils.isEmpty(user) ? "" : user;
    }

    private String getOsVersion() {
        return TextUtils.isEmpty(osVersion) ? "" : osVersion;
    }

    public HashMap<String, String> toMap() {
        HashMap<String, String> resultMap = new HashMap<>();

        resultMap.put("build_id", getBuildId());
        resultMap.put("build_brand", getBrand());
        resultMap.put("build_model", getModel());
        resultMap.put("build_host", getHost());
        resultMap.put("build_user", getUser());
        resultMap.put("build_display", getDisplay());
        resultMap.put("build_tags", getTags());
        resultMap.put("build_type", getType());
        // The OS level is keyed os_version, unlike the build_ prefix of the other eight keys.
        resultMap.put("os_version", getOsVersion());

        return resultMap;
    }
}
