/*
 * Handles the server's answer about one alliance: the base callback runs first, then a valid
 * answer opens the alliance screen, and the alliance model goes into a shared cache instead of
 * being packed into the Intent.
 */
package app.benefit;

import android.content.Context;
import android.content.Intent;

import com.gallario.dailycafe.benefit.ui.AllianceActivity;
import com.gallario.dailycafe.benefit.ui.BenefitMain2Activity;
import com.gallario.dailycafe.model.AllianceInfoResModel;
import com.gallario.dailycafe.model.BenefitAlliance;

import app.network.ApiCallback;
import benefit.ui.SharedState;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Opens AllianceActivity for an alliance the server still runs, as BenefitShoppingInfoCallback
 * does for a shopping partner. A null response or a false validateBool does nothing.
 */
public final class AllianceInfoCallback extends ApiCallback<AllianceInfoResModel> {
    public final BenefitMain2Activity activity;

    public AllianceInfoCallback(BenefitMain2Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Call<AllianceInfoResModel> call, Response<AllianceInfoResModel> response, AllianceInfoResModel model) {
        // The base class's handling comes first on every answer, valid or not.
        super.onSuccess(call, response, model);
        if (model != null && model.getValidateBool()) {
            Context context = this.activity;
            Intent intent = new Intent(context, AllianceActivity.class);
            // The same screen also opens for shopping partners with "shopping", so this value is
            // what sets the two cases apart.
            intent.putExtra("type", "alliance");
            BenefitAlliance alliance = model.getAllianceInfo();
            if (alliance != null) {
                // The model travels in SharedState; the extra carries its key.
                SharedState.cache.put("allianceSeq", alliance);
                intent.putExtra("allianceSeq", "allianceSeq");
            }
            // Without alliance info the screen still opens, with only the type extra.
            context.startActivity(intent);
        }
    }
}
