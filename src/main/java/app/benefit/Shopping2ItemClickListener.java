/*
 * Function object Shopping2Activity calls with a tapped partner: a memberNo of "none" opens login
 * through the activity's result launcher; otherwise the partner's shoppingSeq is sent for checking
 * and a new Shopping2InfoCallback takes the reply.
 */
package app.benefit;

import android.content.Intent;

import com.gallario.dailycafe.benefit.ui.Shopping2Activity;
import com.gallario.dailycafe.login.view.LoginMainActivity;
import com.gallario.dailycafe.model.BenefitShopping;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A tap on a partner of Shopping2Activity's list: the server's check of the partner
 * (/v2/offerwall/shoppingInfo), whose reply Shopping2InfoCallback opens. Login comes first.
 */
public final class Shopping2ItemClickListener extends Lambda<Unit> implements Function1<BenefitShopping, Unit> {
    public final Shopping2Activity activity;

    public Shopping2ItemClickListener(Shopping2Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(BenefitShopping shopping) {
        // A null partner throws here, before any request.
        Intrinsics.checkNotNullParameter(shopping, "shopping");
        if (Intrinsics.areEqual(activity.memberNo, "none")) {
            activity.activityResultLauncher.launch(new Intent(activity, LoginMainActivity.class));
        } else {
            // Nothing opens until the callback's answer arrives; the tap itself only starts the
            // request.
            activity.request(activity.getRequester().getShoppingInfo(shopping.getShoppingSeq()), new Shopping2InfoCallback(activity));
        }
        return Unit.INSTANCE;
    }
}
