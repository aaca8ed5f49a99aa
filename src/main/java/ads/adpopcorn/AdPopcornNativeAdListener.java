/*
 * Logs native ad load results and, on success, tints the ad view and its first child a light grey;
 * the impression, click and hide callbacks do nothing.
 */
package ads.adpopcorn;

import app.bridge.ColorResolver;

import android.graphics.Color;
import android.util.Log;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd;
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener;

import androidx.core.view.ViewGroupKt;

public final class AdPopcornNativeAdListener implements INativeAdEventCallbackListener {
    /**
     * Ad view passed in at construction; only the success callback recolours it.
     */
    public final AdPopcornSSPNativeAd adView;
    @Override
    public final void onNativeAdLoadFailed(SSPErrorCode statusCode) {
        // A null status code logs the text null in place of an error message.
        Log.e("AdpopcornSSP", ColorResolver.newBuilder("onNativeAdLoadFailed : ").append(statusCode != null ? statusCode.getErrorMessage() : null).toString());
    }

    @Override
    public final void onNativeAdLoadSuccess() {
        Log.e("AdpopcornSSP", "onNativeAdLoadSuccess");
        this.adView.setBackgroundColor(Color.parseColor("#F3F3F3"));
        // The child check keeps an ad with no children from failing on index 0.
        if (this.adView.getChildCount() > 0) {
            ViewGroupKt.get(this.adView, 0).setBackgroundColor(Color.parseColor("#F3F3F3"));
        }

    }

    @Override
    public final void onImpression() {
    }

    @Override
    public final void onClicked() {
    }

    @Override
    public final void onAdHidden() {
    }

    public AdPopcornNativeAdListener(AdPopcornSSPNativeAd adView) {
        super();
        this.adView = adView;
    }
}
