/*
 * Answers group questions by comparing the pubkey stored in EltetecPrefs with fixed constants:
 * groups A to D accept either of two constants, and E to J accept exactly one. The style helpers
 * just return one group check, so changing a group's constants also changes that style. Every call
 * rereads SharedPreferences, so a pubkey saved later changes the answers at once.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

/**
 * Classifies the app by the pubkey stored in EltetecPrefs.
 */
public class AdNetworkChecks {
    public static final String PUBKEY_GROUP_H = "PUBKEY_GROUP_H";

    public static final String PUBKEY_GROUP_A_2 = "PUBKEY_GROUP_A_2";
    public static final String PUBKEY_GROUP_A_1 = "PUBKEY_GROUP_A_1";

    public static final String PUBKEY_GROUP_C_2 = "PUBKEY_GROUP_C_2";
    public static final String PUBKEY_GROUP_C_1 = "PUBKEY_GROUP_C_1";

    public static final String PUBKEY_GROUP_B_2 = "PUBKEY_GROUP_B_2";
    public static final String PUBKEY_GROUP_B_1 = "PUBKEY_GROUP_B_1";

    public static final String PUBKEY_GROUP_D_2 = "PUBKEY_GROUP_D_2";
    public static final String PUBKEY_GROUP_D_1 = "PUBKEY_GROUP_D_1";

    public static final String PUBKEY_GROUP_E = "PUBKEY_GROUP_E";

    public static final String PUBKEY_GROUP_F = "PUBKEY_GROUP_F";

    public static final String PUBKEY_GROUP_G = "PUBKEY_GROUP_G";

    public static final String PUBKEY_GROUP_I = "PUBKEY_GROUP_I";

    public static final String PUBKEY_GROUP_J = "PUBKEY_GROUP_J";

    public static final String PUBKEY_OTHER_1 = "PUBKEY_OTHER_1";
    public static final String PUBKEY_OTHER_2 = "PUBKEY_OTHER_2";

    public static final String PUBKEY_OTHER_3 = "PUBKEY_OTHER_3";
    public static final String PUBKEY_OTHER_4 = "PUBKEY_OTHER_4";

    public static final String PUBKEY_OTHER_5 = "PUBKEY_OTHER_5";

    public static final String PUBKEY_OTHER_6 = "PUBKEY_OTHER_6";

    public static final String PUBKEY_OTHER_7 = "PUBKEY_OTHER_7";

    public static final String PUBKEY_OTHER_8 = "PUBKEY_OTHER_8";

    public static final String PUBKEY_OTHER_9 = "PUBKEY_OTHER_9";

    public static boolean isGroupA (Context context) {
        // getPubKey gives an empty string when nothing is saved, so equals always has a non-null
        // receiver and every check is false before a pubkey is stored. The two-constant groups
        // read the preference twice, once per constant.
        return EltetecPrefs.getInstance().getPubKey(context).equals(PUBKEY_GROUP_A_1) || EltetecPrefs.getInstance().getPubKey(context).equals(PUBKEY_GROUP_A_2);
    }

    public static boolean isGroupB (Context context) {
        return EltetecPrefs.getInstance().getPubKey(context).equals(PUBKEY_GROUP_B_1) || EltetecPrefs.getInstance().getPubKey(context).equals(PUBKEY_GROUP_B_2);
    }

    public static boolean isGroupC (Context context) {
        return EltetecPrefs.getInstance().getPubKey(context).equals(PUBKEY_GROUP_C_1) || EltetecPrefs.getInstance().getPubKey(context).equals(PUBKEY_GROUP_C_2);
    }

    public static boolean isGroupD (Context context) {
        return EltetecPrefs.getInstance().getPubKey(context).equals(PUBKEY_GROUP_D_1) || EltetecPrefs.getInstance().getPubKey(context).equals(PUBKEY_GROUP_D_2);
    }

    public static boolean isGroupE (Context context) {
        return EltetecPrefs.getInstance().getPubKey(context).equals(PUBKEY_GROUP_E);
    }

    public static boolean isGroupF (Context context) {
        return EltetecPrefs.getInstance().getPubKey(context).equals(PUBKEY_GROUP_F);
    }

    public static boolean isGroupG (Context context) {
        return EltetecPrefs.getInstance().getPubKey(context).equals(PUBKEY_GROUP_G);
    }

    public static boolean isGroupH (Context context) {
        return EltetecPrefs.getInstance().getPubKey(context).equals(PUBKEY_GROUP_H);
    }

    public static boolean isGroupI (Context context) {
        return EltetecPrefs.getInstance().getPubKey(context).equals(PUBKEY_GROUP_I);
    }

    public static boolean isGroupJ (Context context) {
        return EltetecPrefs.getInstance().getPubKey(context).equals(PUBKEY_GROUP_J);
    }

    /** Contact screen styles of the publisher groups: KB's fixed tabs, IBK's close button. */
    public static boolean isFixedTabStyle(Context context) {
        return isGroupD(context);
    }

    public static boolean isCloseHeaderStyle(Context context) {
        return isGroupC(context);
    }

    public static boolean isPlainHeaderStyle(Context context) {
        return isGroupI(context);
    }

    /**
     * isPointHeaderStyle and isPointHeaderStyleAlt test groups B and E; all constant values
     * differ, so a pubkey matches at most one group and at most one of these is true.
     */
    public static boolean isPointHeaderStyle(Context context) {
        return isGroupB(context);
    }

    public static boolean isPointHeaderStyleAlt(Context context) {
        return isGroupE(context);
    }
}
