/*
 * Handles a tap on a banner in the shopping screen. When the activity's memberNo is "none", it
 * launches the login activity through the activity's result launcher. Otherwise it requests
 * benefit info for the banner's bannerSeq and hands the reply to ShoppingValidateCallback.
 */
package app.benefit;

import android.content.Intent;

import com.gallario.dailycafe.benefit.ui.ShoppingActivity;
import com.gallario.dailycafe.benefit.ui.ShoppingValidateCallback;
import com.gallario.dailycafe.login.view.LoginMainActivity;
import com.gallario.dailycafe.model.BenefitBanner;

import app.network.DailyCafeRequester;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BannerClickHandler extends Lambda implements Function1 {
    public final ShoppingActivity activity;

    public BannerClickHandler(ShoppingActivity shoppingActivity) {
        super(1);
        this.activity = shoppingActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        BenefitBanner banner = (BenefitBanner) obj;
        Intrinsics.checkNotNullParameter(banner, "banner");
        ShoppingActivity shoppingActivity = activity;
        String str = shoppingActivity.memberNo;
        // memberNo is a late-initialized property, so reading it before the activity assigns it
        // throws instead of falling through to either branch.
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memberNo");
            throw null;
        } else if (Intrinsics.areEqual(str, "none")) {
            shoppingActivity.activityResultLauncher.launch(new Intent(shoppingActivity, LoginMainActivity.class));
        } else {
            // This is Kotlin's default-argument form. Only bannerSeq is given, and mask 6 (bits 1
            // and 2) marks the second and third parameters as omitted, so their defaults apply.
            shoppingActivity.request(DailyCafeRequester.requestBenefitInfo$default(shoppingActivity.getRequester(), banner.getBannerSeq(), null, null, 6), new ShoppingValidateCallback(shoppingActivity, banner));
        }
        return Unit.INSTANCE;
    }
}
