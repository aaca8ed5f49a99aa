/*
 * Displays one web page in a WebView. The address comes from the launching intent or, after
 * recreation, from saved state under the same key. An empty address shows a not-found toast and
 * finishes the activity before any view is bound. Otherwise the activity binds its views, enables
 * JavaScript and loads the page, showing a progress dialog during each load. The back button
 * finishes the activity.
 */
package com.eltetec.offerwall.ui.common.web;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatImageButton;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.DialogUtils;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.SafeClickListener;

public class EltetecWebViewActivity extends androidx.appcompat.app.AppCompatActivity {
    private WebView webView;
    private String url;
    private Dialog dialog;
    private AppCompatImageButton backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state is checked first, so a recreated activity reloads the address it saved in
        // onSaveInstanceState and does not read the intent again.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("ELTETEC_OFFERWALL_WEBVIEW_URL");
        } else if (getIntent() != null) {
            url = getIntent().getStringExtra("ELTETEC_OFFERWALL_WEBVIEW_URL");
        }

        setContentView(R.layout.eltetec_activity_webview);

        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("ELTETEC_OFFERWALL_WEBVIEW_URL", url);
    }

    private void init() {
        // This runs after setContentView, so finishing here still leaves a valid layout. Because
        // bindViews is skipped, webView and dialog stay null and no PageLoadClient is installed.
        if (TextUtils.isEmpty(url)) {
            OfferwallUtils.showNotFoundToast(this);
            finish();
            return;
        }

        bindViews();
    }

    private void bindViews() {
        backButton = findViewById(R.id.eltetec_back);
        webView = findViewById(R.id.eltetec_webview);
        dialog = DialogUtils.createProgressDialog(this);

        setupWebView();
        setupBackButton();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);

        // The client is set before loadUrl so that the first page's start and finish callbacks
        // already drive the dialog.
        webView.setWebViewClient(new PageLoadClient());
        webView.loadUrl(url);
    }

    private void setupBackButton() {
        backButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick (View view) {
                finish();
            }
        });
    }

    // Shows the loading dialog while a page loads
    public class PageLoadClient extends WebViewClient {
        /**
         * onPageStarted shows the dialog and onPageFinished dismisses it, so the dialog follows
         * whatever page the WebView is loading.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            OfferwallUtils.dismissSafely(dialog);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            OfferwallUtils.showDialogSafely(dialog);
        }
    }
}
