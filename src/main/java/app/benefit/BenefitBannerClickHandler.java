/*
 * Kotlin function object the benefit main calls with each tapped banner; the branch depends only
 * on the activity's userName at tap time, and the reply to the check goes to a new
 * BenefitMainValidateCallback that holds the banner.
 */
package app.benefit;

import com.gallario.dailycafe.benefit.ui.BenefitMain2Activity;
import com.gallario.dailycafe.benefit.ui.BenefitMainValidateCallback;
import com.gallario.dailycafe.model.BenefitBanner;
import com.gallario.dailycafe.model.BenefitInfoResModel;

import app.network.DailyCafeRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click on a banner of the benefit main: the server is asked whether the banner's event still
 * runs before its page opens (BenefitMainValidateCallback). A logged-out user goes to login.
 */
public final class BenefitBannerClickHandler extends Lambda<Unit> implements Function1<BenefitBanner, Unit> {
    public final BenefitMain2Activity activity;
    public final BenefitInfoResModel model;

    public BenefitBannerClickHandler(BenefitMain2Activity activity, BenefitInfoResModel model) {
        // The 1 is the function's arity, matching Function1.
        super(1);
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final Unit invoke(BenefitBanner banner) {
        // A null banner throws here at once, naming the parameter.
        Intrinsics.checkNotNullParameter(banner, "banner");
        // A userName of "none" is what routes to login; any other value sends the request.
        if (Intrinsics.areEqual(activity.userName, "none")) {
            activity.openLoginScreen();
        } else {
            // Mask 6 leaves allianceSeq and shoppingSeq out, so only bannerSeq is checked.
            activity.request(DailyCafeRequester.requestBenefitInfo$default(activity.getRequester(), banner.getBannerSeq(), null, null, 6), new BenefitMainValidateCallback(activity, banner));
        }
        return Unit.INSTANCE;
    }
}
