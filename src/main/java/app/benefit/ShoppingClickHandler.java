/*
 * Handles a tap on a shopping item on the benefit main screen. BenefitInfoCallback creates it for
 * the horizontal shopping list. A user whose userName is "none" is sent to login. Otherwise the
 * item is requested by its shoppingSeq only when the installed app version is at least the one the
 * response model asks for, and BenefitShoppingInfoCallback handles the reply. An older app gets a
 * long toast saying an update is needed.
 */
package app.benefit;

import android.widget.Toast;

import app.contacts.Utils2;

import com.gallario.dailycafe.benefit.ui.BenefitMain2Activity;
import com.gallario.dailycafe.model.BenefitInfoResModel;
import com.gallario.dailycafe.model.BenefitShopping;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShoppingClickHandler extends Lambda implements Function1 {
    public final BenefitMain2Activity activity;
    public final BenefitInfoResModel model;

    public ShoppingClickHandler(BenefitMain2Activity activity, BenefitInfoResModel model) {
        super(1);
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj) {
        BenefitShopping shopping = (BenefitShopping) obj;
        Intrinsics.checkNotNullParameter(shopping, "shopping");
        BenefitMain2Activity activity = this.activity;
        if (Intrinsics.areEqual(activity.userName, "none")) {
            activity.openLoginScreen();
        } else {
            BenefitInfoResModel model = this.model;
            Utils2 utils2 = Utils2.INSTANCE;
            BenefitMain2Activity benefitMain2Activity = this.activity;
            // The test is <=, so equal versions pass. For example, required 200 with installed 200
            // sends the request, and 201 shows the toast.
            if (model.getAppVersion() <= ((Number) utils2.getAppVersion(benefitMain2Activity).getSecond()).longValue()) {
                activity.request(activity.getRequester().getShoppingInfo(shopping.getShoppingSeq()), new BenefitShoppingInfoCallback(activity));
            } else {
                Toast.makeText(benefitMain2Activity, "앱 업데이트 이후 사용 가능 합니다.", Toast.LENGTH_LONG).show();
            }
        }
        return Unit.INSTANCE;
    }
}
