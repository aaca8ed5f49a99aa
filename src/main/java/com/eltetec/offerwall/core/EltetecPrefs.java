/*
 * Stores offerwall settings in one private SharedPreferences file through a lazily created
 * instance. Keys are strings, flags are booleans that default to false, and the daily and
 * completed app keys are string sets. Time windows are tracked as formatted date strings:
 * addDailyAppKey calls checkDailyReset first, which clears the daily set when the stored day
 * differs from today, and isAdPointExpired compares a stored minute stamp with the current time.
 * Every getter rereads the file, so the instance caches nothing.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import bridge.StringBuilderUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class EltetecPrefs {
    private static final String PREF_FILE_NAME = "eltetec_offerwall.preference";
    private static final String KEY_PUBKEY = "PREF_ELTETEC_PUBKEY";
    private static final String KEY_USERKEY = "PREF_ELTETEC_USERKEY";
    private static final String KEY_ADVID = "PREF_ELTETEC_ADVID";
    private static final String KEY_AD_DAILY_TIME = "PREF_ELTETEC_AD_DAILY_TIME";
    private static final String KEY_AD_DAILY_APPKEY_ARRAY = "PREF_ELTETEC_AD_DAILY_APPKEY_ARRAY";
    private static final String KEY_AD_COMPLETED_APPKEY_ARRAY = "PREF_ELTETEC_AD_COMPLETED_APPKEY_ARRAY";
    private static final String KEY_ATTP_APPKEY = "PREF_ELTETEC_ATTP_APPKEY";
    private static final String KEY_AD_POINT_TIME = "PREF_ELTETEC_AD_POINT_TIME";
    private static final String KEY_AD_POINT_DATA = "PREF_ELTETEC_AD_POINT_DATA";
    private static final String KEY_TICKET_TERM = "PREF_ELTETEC_TICKET_TERM";
    private static final String KEY_KT_TICKET_NEW = "PREF_ELTETEC_KT_TICKET_NEW";
    private static final String KEY_OFFERWALL_CLOSE = "PREF_ELTETEC_OFFERWALL_CLOSE";

    private static EltetecPrefs instance;
    /**
     * The instance holds no fields; each method takes a Context and opens the preference file
     * itself.
     */
    public static EltetecPrefs getInstance() {
        if (instance == null)
            instance = new EltetecPrefs();
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    @SuppressLint("SimpleDateFormat")
    public String currentDateTime() {
        // Formats the current time to minute precision in the default time zone; isAdPointExpired
        // parses strings of this same pattern.
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return sdfNow.format(System.currentTimeMillis());
    }

    @SuppressLint("SimpleDateFormat")
    public String currentDate() {
        // Day-only stamp in the pattern that checkDailyReset parses.
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy/MM/dd");
        return sdfNow.format(System.currentTimeMillis());
    }

    public void savePubKey (Context context, String pubKey) {
        StringBuilderUtil.putString(prefs(context), KEY_PUBKEY, pubKey);
    }

    public String getPubKey (Context context) {
        // Returns an empty string when nothing is stored, so callers such as AdNetworkChecks get a
        // non-null value.
        return prefs(context).getString(KEY_PUBKEY, "");
    }

    public void saveUserKey (Context context, String pubKey) {
        StringBuilderUtil.putString(prefs(context), KEY_USERKEY, pubKey);
    }

    public String getUserKey (Context context) {
        return prefs(context).getString(KEY_USERKEY, "");
    }

    public void saveAdvId (Context context, boolean flag) {
        Editor edit = prefs(context).edit();
        edit.putBoolean(KEY_ADVID, flag);
        edit.apply();
    }

    public boolean getAdvId (Context context) {
        return prefs(context).getBoolean(KEY_ADVID, false);
    }

    public void saveDailyTime (Context context) {
        Editor edit = prefs(context).edit();
        edit.putString(KEY_AD_DAILY_TIME, currentDate());
        edit.apply();
    }

    public void resetDailyAdState(Context context) {
        // Clears both the day stamp and the daily set; putStringSet with null removes the key, so
        // getDailyAppKeys then returns an empty list.
        StringBuilderUtil.putString(prefs(context), KEY_AD_DAILY_TIME, "");

        Editor edit = prefs(context).edit();
        edit.putStringSet(KEY_AD_DAILY_APPKEY_ARRAY, null);
        edit.apply();
    }

    @SuppressLint("SimpleDateFormat")
    public void checkDailyReset(Context context) {
        String lastTime = getDailyTime(context);
        String current = currentDate();

        // An empty stamp, from no key ever recorded or an earlier reset, also resets, which leaves
        // the set empty.
        if (!TextUtils.isEmpty(lastTime)) {
            try {
                SimpleDateFormat sdfLast = new SimpleDateFormat("yyyy/MM/dd");
                Date lastDate = sdfLast.parse(lastTime);

                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy/MM/dd");
                Date nowDate = sdfNow.parse(current);

                if (lastDate != null && nowDate != null) {
                    // diff is the stored day minus today in milliseconds, and integer division
                    // truncates toward zero. Same day: 0 ms gives day 0 and no reset. Stored one
                    // day earlier: -86,400,000 ms gives -86,400 s and day -1, so it resets. Any
                    // non-zero day count, earlier or later, resets.
                    long diff = lastDate.getTime() - nowDate.getTime();

                    long diffSec = diff / 1000;
                    long day = diffSec / (24 * 60 * 60);

                    if (day != 0) {
                        resetDailyAdState(context);
                    }
                }
            } catch (ParseException ignore) {
                // A stamp that no longer parses is treated as stale and cleared.
                resetDailyAdState(context);
            }
        } else {
            resetDailyAdState(context);
        }
    }

    public String getDailyTime (Context context) {
        return prefs(context).getString(KEY_AD_DAILY_TIME, "");
    }

    public void addDailyAppKey (Context context, String appKey) {
        // Runs before adding, so keys from an earlier day are dropped first; an empty appKey still
        // triggers this check but adds nothing.
        checkDailyReset(context);

        if (!TextUtils.isEmpty(appKey)) {
            // Stamps today on each add, which is what lets checkDailyReset spot a new day later.
            saveDailyTime(context);

            ArrayList<String> stringList = getStringList(context, KEY_AD_DAILY_APPKEY_ARRAY);
            stringList.add(appKey);

            Editor edit = prefs(context).edit();
            // Stored as a set, so adding a key already present keeps one copy and insertion order
            // is lost.
            edit.putStringSet(KEY_AD_DAILY_APPKEY_ARRAY, new HashSet<>(stringList));
            edit.apply();
        }
    }

    public ArrayList<String> getDailyAppKeys (Context context) {
        return getStringList(context, KEY_AD_DAILY_APPKEY_ARRAY);
    }

    public void addCompletedAppKey (Context context, String appKey) {
        // Completed keys are never touched by the daily reset; duplicates collapse in the set.
        if (!TextUtils.isEmpty(appKey)) {
            ArrayList<String> stringList = getStringList(context, KEY_AD_COMPLETED_APPKEY_ARRAY);
            stringList.add(appKey);

            saveCompletedAppKeys(context, stringList);
        }
    }

    public ArrayList<String> getCompletedAppKeys (Context context) {
        return getStringList(context, KEY_AD_COMPLETED_APPKEY_ARRAY);
    }

    public ArrayList<String> getStringList (Context context, String key) {
        // Returns a new list copied from the stored set, so callers may change it without altering
        // preferences; an absent key gives an empty list, never null.
        ArrayList<String> stringList = new ArrayList<>();
        Set<String> set = prefs(context).getStringSet(key, null);

        if (set != null) {
            stringList.addAll(set);
            return stringList;
        }

        return stringList;
    }

    private void saveCompletedAppKeys(Context context, ArrayList<String> stringList) {
        Set<String> set = new HashSet<>(stringList);
        Editor edit = prefs(context).edit();
        edit.putStringSet(KEY_AD_COMPLETED_APPKEY_ARRAY, set);
        edit.apply();
    }

    public void saveAttpAppKey (Context context, String appKey) {
        if (!TextUtils.isEmpty(appKey)) {
            // An empty appKey leaves the previous value in place rather than clearing it.
            StringBuilderUtil.putString(prefs(context), KEY_ATTP_APPKEY, appKey);
        }
    }

    public String getAttpAppKey (Context context) {
        return prefs(context).getString(KEY_ATTP_APPKEY, "");
    }

    public void saveAdPointTime (Context context) {
        Editor edit = prefs(context).edit();
        edit.putString(KEY_AD_POINT_TIME, currentDateTime());
        edit.apply();
    }

    @SuppressLint("SimpleDateFormat")
    public boolean isAdPointExpired(Context context) {
        String lastTime = getAdPointTime(context);
        String current = currentDateTime();
        // No stamp, or one that fails to parse, reports not expired.
        if (!TextUtils.isEmpty(lastTime)) {
            try {
                SimpleDateFormat sdfLast = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                Date lastDate = sdfLast.parse(lastTime);

                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                Date nowDate = sdfNow.parse(current);

                if (lastDate != null && nowDate != null) {
                    long diff = lastDate.getTime() - nowDate.getTime();

                    // The absolute value makes a stamp in the future count the same as one in the
                    // past. Saved at 10:00, now 11:01: 3,660 s is over 3,600, so expired; now
                    // 11:00: exactly 3,600, so not expired.
                    long diffSec = Math.abs((diff / 1000));
                    if (diffSec > 3600)
                        return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public String getAdPointTime (Context context) {
        return prefs(context).getString(KEY_AD_POINT_TIME, "");
    }

    public void saveAdPointData (Context context, String result) {
        StringBuilderUtil.putString(prefs(context), KEY_AD_POINT_DATA, result);
    }

    public String getAdPointData (Context context) {
        return prefs(context).getString(KEY_AD_POINT_DATA, "");
    }

    public void saveTicketTerm (Context context, boolean term) {
        Editor edit = prefs(context).edit();
        edit.putBoolean(KEY_TICKET_TERM, term);
        edit.apply();
    }

    public boolean isTicketTerm (Context context) {
        return prefs(context).getBoolean(KEY_TICKET_TERM, false);
    }

    public void saveKtTicketNew (Context context, boolean value) {
        Editor edit = prefs(context).edit();
        edit.putBoolean(KEY_KT_TICKET_NEW, value);
        edit.apply();
    }

    public boolean isKtTicketNew (Context context) {
        return prefs(context).getBoolean(KEY_KT_TICKET_NEW, false);
    }

    public void saveOfferwallClose (Context context, boolean value) {
        Editor edit = prefs(context).edit();
        edit.putBoolean(KEY_OFFERWALL_CLOSE, value);
        edit.apply();
    }

    public boolean isOfferwallClosed (Context context) {
        return prefs(context).getBoolean(KEY_OFFERWALL_CLOSE, false);
    }
}
