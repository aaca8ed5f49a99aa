/*
 * Function object Shopping2Activity calls with a tapped banner: a memberNo of "none" opens login
 * through the activity's result launcher; otherwise the banner's seq goes to the server and
 * Shopping2ValidateCallback gets the reply along with the banner.
 */
package app.benefit;

import android.content.Intent;

import com.gallario.dailycafe.benefit.ui.Shopping2Activity;
import com.gallario.dailycafe.benefit.ui.Shopping2ValidateCallback;
import com.gallario.dailycafe.login.view.LoginMainActivity;
import com.gallario.dailycafe.model.BenefitBanner;

import app.network.DailyCafeRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Banner click of Shopping2Activity, as BannerClickHandler is ShoppingActivity's: login first, or
 * the server's check of the banner (Shopping2ValidateCallback).
 */
public final class Shopping2BannerClickListener extends Lambda<Unit> implements Function1<BenefitBanner, Unit> {
    public final Shopping2Activity activity;

    public Shopping2BannerClickListener(Shopping2Activity activity) {
        // 1 is the arity of Function1.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(BenefitBanner banner) {
        // A null banner throws here, before any request.
        Intrinsics.checkNotNullParameter(banner, "banner");
        if (Intrinsics.areEqual(activity.memberNo, "none")) {
            // The login result comes back to whatever callback the activity registered with this
            // launcher; the banner tap is not retried here.
            activity.activityResultLauncher.launch(new Intent(activity, LoginMainActivity.class));
        } else {
            // Mask 6 leaves allianceSeq and shoppingSeq out, so only bannerSeq is checked.
            activity.request(DailyCafeRequester.requestBenefitInfo$default(activity.getRequester(), banner.getBannerSeq(), null, null, 6), new Shopping2ValidateCallback(activity, banner));
        }
        return Unit.INSTANCE;
    }
}
