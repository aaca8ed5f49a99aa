package com.tnkfactory.ad;

import android.view.ViewGroup;

/** Stand-in for the TNK ad SDK's offerwall list: the list view, optionally opened on one ad. */
public interface TnkAdList {
    ViewGroup showListview();

    ViewGroup showListview(long appId);
}
