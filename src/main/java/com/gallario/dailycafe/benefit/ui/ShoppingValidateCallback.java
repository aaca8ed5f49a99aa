/*
 * Handles the reply to a validation request for one banner in ShoppingActivity. If the body's
 * validate flag is true, the banner's link opens in WebViewActivity, with activity.memberNo
 * appended when the banner asks for it. A null body or a false flag shows a toast saying the
 * benefit has ended, anchored on the rootView layout of the activity's binding. Errors go
 * unchanged to ApiCallback.onError.
 */
package com.gallario.dailycafe.benefit.ui;

import app.databinding.MainBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.login.CustomToast;

import com.gallario.dailycafe.model.BenefitBanner;
import com.gallario.dailycafe.model.BenefitInfoValidateResModel;

import retrofit2.Call;
import retrofit2.Response;

import app.network.ApiCallback;

public final class ShoppingValidateCallback extends ApiCallback {
    public final ShoppingActivity activity;
    public final BenefitBanner banner;

    @Override
    public final void onSuccess(Call call, Response response, Object responseBody) {
        // A non-null body of another type throws ClassCastException here. A null body passes the
        // cast and is treated as invalid.
        super.onSuccess(call, response, (BenefitInfoValidateResModel)responseBody);
        boolean valid = responseBody != null && ((BenefitInfoValidateResModel)responseBody).getValidateBool();
        if (valid) {
            // Banners flagged for it get the member number appended to their link
            String param = this.banner.getMemberNoParam() ? this.banner.getLinkUrl() + this.activity.memberNo : this.banner.getLinkUrl();
            // The member number is appended directly; for example, link "event?no=" with memberNo
            // "1024" gives "event?no=1024".
            WebViewActivity.Companion.start(this.activity, this.banner.getEventName(), param, 1);
        } else {
            ShoppingActivity shoppingActivity = this.activity;
            // The Korean text means "This benefit has ended."
            String message = "종료된 혜택입니다.";
            MainBinding binding = shoppingActivity.binding;
            ConstraintLayout root = binding.rootView;
            CustomToast toast = new CustomToast(root, message, null);
            toast.show();
        }

    }

    public ShoppingValidateCallback(ShoppingActivity activity, BenefitBanner banner) {
        // The activity also goes to ApiCallback's constructor, besides being kept for both
        // branches of onSuccess.
        super(activity);
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public final void onError(Call call, Response response) {
        super.onError(call, response);
    }
}
