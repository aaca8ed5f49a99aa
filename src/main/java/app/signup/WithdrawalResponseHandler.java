/*
 * Handles the server reply for WithdrawalActivity. A successful reply shows a completion toast
 * over the activity's root layout and hands the toast a FinishWithdrawalLambda built for the same
 * activity. An error gets only ApiCallback's own handling.
 */
package app.signup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gallario.dailycafe.login.view.signup.WithdrawalActivity;
import com.gallario.dailycafe.model.ResponseNewModel;

import app.databinding.MultiVariantBinding;
import app.login.CustomToast;
import app.network.ApiCallback;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

public final class WithdrawalResponseHandler extends ApiCallback {
    public final WithdrawalActivity activity;

    public WithdrawalResponseHandler(WithdrawalActivity withdrawalActivity) {
        // The activity also serves as the Context given to ApiCallback.
        super(withdrawalActivity);
        this.activity = withdrawalActivity;
    }

    @Override // app.network.ApiCallback
    public final void onError(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onError(call, response);
    }

    @Override // app.network.ApiCallback
    public final void onSuccess(Call call, Response response, Object obj) {
        // The body is cast but never read, so any successful reply, even one with no body, shows
        // the toast.
        ResponseNewModel body = (ResponseNewModel) obj;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(call, response, body);
        MultiVariantBinding multiVariantBinding = this.activity.binding;
        // An unset binding throws here, before the toast is built.
        if (multiVariantBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout root = multiVariantBinding.getRootLayout();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        new CustomToast(root, "탈퇴완료! 새로운 사용자 정보를 등록해 주세요.", new FinishWithdrawalLambda(this.activity)).show();
    }
}
