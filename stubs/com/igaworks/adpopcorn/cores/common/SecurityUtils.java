package com.igaworks.adpopcorn.cores.common;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the AdPopcorn reward SDK's request signing: a completion request carries the
 * campaign's signature for the member's auth, and the network the device is on.
 */
public final class SecurityUtils {
    private SecurityUtils() {
    }

    /** SHA-256 of the campaign id and auth, in hex. */
    public static String sign(String campaignId, String auth) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((campaignId + ":" + auth).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String networkType(Context context) {
        return NetworkHelper.getNetworkName(context);
    }
}
