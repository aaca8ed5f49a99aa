/*
 * Callbacks a list page makes into the screen that contains it: scroll, loading-dialog, close and
 * empty signals, plus a history list that collects the app keys of removed offers.
 */
package com.eltetec.offerwall.core;

import android.app.Dialog;

import java.util.ArrayList;

public interface OfferWallHost {
    KbPayInfo getController();

    void refresh();

    void close();

    void showLoading();

    Dialog getDialog();

    void attachListener(ProfileData data);

    void onEmpty();

    ArrayList<String> getHistory();
}
