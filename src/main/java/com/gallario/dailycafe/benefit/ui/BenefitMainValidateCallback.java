/*
 * Handles the reply to a validation request for one banner shown in BenefitMain2Activity. If the
 * body's validate flag is true, the banner's link opens in WebViewActivity. A null body or a false
 * flag instead shows a toast on the activity's root view saying the benefit has ended. Errors pass
 * unchanged to ApiCallback.onError, and the activity and banner are fixed by the constructor.
 */
package com.gallario.dailycafe.benefit.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.login.CustomToast;

import com.gallario.dailycafe.model.BenefitBanner;
import com.gallario.dailycafe.model.BenefitInfoValidateResModel;

import retrofit2.Call;
import retrofit2.Response;

import app.network.ApiCallback;

public final class BenefitMainValidateCallback extends ApiCallback {
    public final BenefitMain2Activity activity;
    public final BenefitBanner banner;

    @Override
    public final void onSuccess(Call call, Response response, Object responseBody) {
        // A non-null body of another type throws ClassCastException here, before the validity
        // check. A null body passes the cast and is then treated as invalid.
        super.onSuccess(call, response, (BenefitInfoValidateResModel)responseBody);
        boolean valid = responseBody != null && ((BenefitInfoValidateResModel)responseBody).getValidateBool();
        if (valid) {
            // Banners flagged for it get the member number appended to their link
            String param = this.banner.getMemberNoParam() ? this.banner.getLinkUrl() + this.activity.userName : this.banner.getLinkUrl();
            // When getMemberNoParam is true, activity.userName is appended with no separator; for
            // example, link "event?no=" and userName "u7" give "event?no=u7".
            WebViewActivity.Companion.start(this.activity, this.banner.getEventName(), param, 1);
        } else {
            ViewDataBinding binding = this.activity.binding;
            // The Korean text means "This benefit has ended."
            String message = "종료된 혜택입니다.";
            View view = binding.getRoot();
            CustomToast toast = new CustomToast(view, message, null);
            toast.show();
        }

    }

    public BenefitMainValidateCallback(BenefitMain2Activity activity, BenefitBanner banner) {
        // The activity is also handed to ApiCallback's constructor, besides being kept for the
        // success branch.
        super(activity);
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public final void onError(Call call, Response response) {
        super.onError(call, response);
    }
}
