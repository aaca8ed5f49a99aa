package com.igaworks.adpopcorn.activity.view;

import android.content.Context;
import android.webkit.WebView;

/** Stand-in for the AdPopcorn reward SDK's offerwall web view: a plain WebView. */
public class OfferwallWebView extends WebView {
    public OfferwallWebView(Context context) {
        super(context);
    }
}
