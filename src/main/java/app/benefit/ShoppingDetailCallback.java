/*
 * Handles the server's answer about a shopping partner: after the base callback runs, a valid
 * answer opens AllianceActivity with type "shopping" and the partner placed in SharedState under
 * "shoppingSeq".
 */
package app.benefit;

import android.content.Context;
import android.content.Intent;

import com.gallario.dailycafe.benefit.ui.AllianceActivity;
import com.gallario.dailycafe.benefit.ui.ShoppingActivity;
import com.gallario.dailycafe.model.BenefitShopping;
import com.gallario.dailycafe.model.ShoppingInfoResModel;

import app.network.ApiCallback;
import benefit.ui.SharedState;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Opens AllianceActivity for a shopping partner of the shopping list once the server has
 * validated it, as Shopping2InfoCallback does for Shopping2Activity.
 */
public final class ShoppingDetailCallback extends ApiCallback<ShoppingInfoResModel> {
    public final ShoppingActivity activity;

    public ShoppingDetailCallback(ShoppingActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Call<ShoppingInfoResModel> call, Response<ShoppingInfoResModel> response, ShoppingInfoResModel model) {
        super.onSuccess(call, response, model);
        // A null model or a false validateBool ends here, and no screen opens.
        if (model != null && model.getValidateBool()) {
            Context context = this.activity;
            Intent intent = new Intent(context, AllianceActivity.class);
            intent.putExtra("type", "shopping");
            BenefitShopping shopping = model.getShoppingInfo();
            if (shopping != null) {
                // The put comes before startActivity, so the entry exists by the time the new
                // screen can look for it.
                SharedState.cache.put("shoppingSeq", shopping);
                intent.putExtra("shoppingSeq", "shoppingSeq");
            }
            // Without partner info the screen still opens, with only the type extra.
            context.startActivity(intent);
        }
    }
}
