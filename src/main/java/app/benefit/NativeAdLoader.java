/*
 * Configures and loads the native ad on the second shopping screen, posted to the UI thread by
 * ShoppingRefreshTask. It acts only while the activity is resumed, so timer ticks that arrive
 * while the screen is paused or stopped are dropped, not queued. Each run sets the placement, a
 * template view binder and an event listener on the one ad view held by the layout binding, then
 * calls loadAd.
 */
package app.benefit;

import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd;
import com.igaworks.ssp.part.nativead.binder.AdPopcornSSPViewBinder;
import com.gallario.dailycafe.R;
import com.gallario.dailycafe.benefit.ui.Shopping2Activity;

import ads.adpopcorn.AdPopcornNativeAdListener;
import app.databinding.ActivityShopping2Binding;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdLoader implements Runnable {
    public final Shopping2Activity activity;

    public NativeAdLoader(Shopping2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // RESUMED is the highest lifecycle state, so a compareTo result of zero or more means the
        // activity is exactly resumed.
        if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
            String appKey = "YOUR_PLACEMENT_ID";
            ActivityShopping2Binding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AdPopcornSSPNativeAd apsspMediationNativeAd = (AdPopcornSSPNativeAd) binding.nativeAdHolder.nativeAd;
            Intrinsics.checkNotNullExpressionValue(apsspMediationNativeAd, "apsspMediationNativeAd");
            apsspMediationNativeAd.setPlacementId(appKey);
            // The binder uses the SDK's template layout keyed by adpopcornssp_native_ad_template,
            // so no individual asset views are bound here.
            AdPopcornSSPViewBinder binder = new AdPopcornSSPViewBinder.Builder(R.id.adpopcornssp_native_ad_template).useTemplate(true).build();
            apsspMediationNativeAd.setAdPopcornSSPViewBinder(binder);
            apsspMediationNativeAd.setNativeAdEventCallbackListener(new AdPopcornNativeAdListener(apsspMediationNativeAd));
            apsspMediationNativeAd.loadAd();
            Log.e("AdpopcornSSP", "bannerAd");
        }
    }
}
