/*
 * Handles the shopping-info reply that ShoppingClickHandler requests on the benefit main screen.
 * When the body is present and its validate flag is true, it opens AllianceActivity with type
 * "shopping". The shopping item goes through the shared in-memory cache rather than the intent. A
 * null body or a false flag opens nothing.
 */
package app.benefit;

import android.content.Context;
import android.content.Intent;

import com.gallario.dailycafe.benefit.ui.AllianceActivity;
import com.gallario.dailycafe.benefit.ui.BenefitMain2Activity;
import com.gallario.dailycafe.model.BenefitShopping;
import com.gallario.dailycafe.model.ShoppingInfoResModel;

import app.network.ApiCallback;
import benefit.ui.SharedState;
import retrofit2.Call;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

public final class BenefitShoppingInfoCallback extends ApiCallback {
    public final BenefitMain2Activity activity;

    public BenefitShoppingInfoCallback(BenefitMain2Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onError(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onError(call, response);
    }

    @Override
    public final void onSuccess(Call call, Response response, Object obj) {
        ShoppingInfoResModel shoppingInfoResModel = (ShoppingInfoResModel) obj;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(call, response, shoppingInfoResModel);
        if (shoppingInfoResModel != null && shoppingInfoResModel.getValidateBool()) {
            Context activity = this.activity;
            Intent intent = new Intent(activity, AllianceActivity.class);
            intent.putExtra("type", "shopping");
            BenefitShopping shoppingInfo = shoppingInfoResModel.getShoppingInfo();
            if (shoppingInfo != null) {
                // The item is put in SharedState.cache under "shoppingSeq", and the intent extra
                // carries only that key name, not the item. When the reply has no shopping item,
                // the activity still starts, but without the extra.
                SharedState.cache.put("shoppingSeq", shoppingInfo);
                intent.putExtra("shoppingSeq", "shoppingSeq");
            }
            activity.startActivity(intent);
        }
    }
}
