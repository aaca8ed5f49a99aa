/*
 * Item-click callback for the shopping list: it builds a shopping-info request from the tapped
 * item's shoppingSeq using the activity's requester, and hands it to the activity's request method
 * together with a ShoppingDetailCallback that receives the result.
 */
package app.benefit;

import com.gallario.dailycafe.benefit.ui.ShoppingActivity;
import com.gallario.dailycafe.model.BenefitShopping;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShoppingItemClickHandler extends Lambda<Unit> implements Function1<BenefitShopping, Unit> {
    public final ShoppingActivity this$0;

    public ShoppingItemClickHandler(ShoppingActivity shoppingActivity) {
        super(1);
        this.this$0 = shoppingActivity;
    }

    @Override
    public final Unit invoke(BenefitShopping benefitShopping) {
        Intrinsics.checkNotNullParameter(benefitShopping, "it");
        ShoppingActivity shoppingActivity = this.this$0;
        shoppingActivity.request(shoppingActivity.getRequester().getShoppingInfo(benefitShopping.getShoppingSeq()), new ShoppingDetailCallback(shoppingActivity));
        return Unit.INSTANCE;
    }
}
