/*
 * Handles a tap on an alliance item on the benefit main screen. A user whose userName is "none" is
 * sent to the login screen. Otherwise the app's installed version is compared with the version the
 * response model asks for. Only a new enough app sends a validation request for the tapped item's
 * allianceSeq, whose reply goes to AllianceInfoCallback. BenefitInfoCallback creates one handler
 * per server response and passes it to the alliance list adapter, so the model held here is that
 * response.
 */
package app.benefit;

import android.widget.Toast;

import app.contacts.Utils2;
import app.network.MemberApi;
import app.network.BenefitInfoValidateSecondReqType;
import app.network.DailyCafeRequester;

import com.gallario.dailycafe.benefit.ui.BenefitMain2Activity;
import com.gallario.dailycafe.model.BenefitAlliance;
import com.gallario.dailycafe.model.BenefitInfoResModel;
import com.gallario.dailycafe.model.BenefitInfoValidateReqModel;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AllianceClickHandler extends Lambda implements Function1 {
    public final BenefitMain2Activity activity;
    public final BenefitInfoResModel model;

    public AllianceClickHandler(BenefitMain2Activity activity, BenefitInfoResModel model) {
        super(1);
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj) {
        BenefitAlliance alliance = (BenefitAlliance) obj;
        Intrinsics.checkNotNullParameter(alliance, "alliance");
        BenefitMain2Activity activity = this.activity;
        // The literal "none" in userName is treated as not logged in, so nothing is requested for
        // such a user.
        if (Intrinsics.areEqual(activity.userName, "none")) {
            activity.openLoginScreen();
        } else {
            BenefitInfoResModel model = this.model;
            Utils2 utils2 = Utils2.INSTANCE;
            BenefitMain2Activity benefitMain2Activity = this.activity;
            // getAppVersion returns a pair, and only its second element is read as a number. The
            // required version must not exceed it. For example, required 120 with installed 118
            // shows the update toast, while 118 with 118 goes on to the request.
            if (model.getAppVersion() <= ((Number) utils2.getAppVersion(benefitMain2Activity).getSecond()).longValue()) {
                DailyCafeRequester requester = activity.getRequester();
                int allianceSeq = alliance.getAllianceSeq();
                // The request model first takes the requester's common fields and then the tapped
                // item's seq. It is serialized to JSON with an explicit type token and sent
                // through the member API.
                BenefitInfoValidateReqModel reqModel = new BenefitInfoValidateReqModel();
                requester.applyRequestInfo(reqModel);
                reqModel.setAllianceSeq(allianceSeq);
                String json = requester.serializer.toJson(reqModel, new BenefitInfoValidateSecondReqType().getType());
                MemberApi api = requester.api;
                Intrinsics.checkNotNull(json);
                activity.request(api.getAllianceInfo(json), new AllianceInfoCallback(activity));
            } else {
                Toast.makeText(benefitMain2Activity, "앱 업데이트 이후 사용 가능 합니다.", Toast.LENGTH_LONG).show();
            }
        }
        return Unit.INSTANCE;
    }
}
