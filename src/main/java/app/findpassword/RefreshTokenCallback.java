/*
 * Handles the token refresh reply for the change-password screen. When the reply has a body, it
 * stores the new access and refresh tokens and marks the account as logged in and token-updated.
 * It then passes the stored access token to the function the caller supplied. Any error closes the
 * screen with result code 102.
 */
package app.findpassword;

import app.network.ApiCallback;
import app.tabs3.ScreenLockActivity;
import com.gallario.dailycafe.login.view.find.ChangePwdForLoginActivity;
import com.gallario.dailycafe.model.RefreshTokenResModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Response;

public final class RefreshTokenCallback extends ApiCallback<RefreshTokenResModel> {

    public final Function1<String, Unit> callback;

    public final ChangePwdForLoginActivity activity;

    public RefreshTokenCallback(ChangePwdForLoginActivity changePwdForLoginActivity, Function1<? super String, Unit> onRefreshed) {
        super(changePwdForLoginActivity);
        this.activity = changePwdForLoginActivity;
        // The cast narrows the wildcard type. invoke only ever receives a String here.
        this.callback = (Function1<String, Unit>) onRefreshed;
    }

    @Override // app.api.ApiCallback
    public void onSuccess(Call<RefreshTokenResModel> call, Response<RefreshTokenResModel> response, RefreshTokenResModel refreshTokenResModel) {
        super.onSuccess(call, response, refreshTokenResModel);
        // A success with a null body stores nothing and never calls the function, so the step
        // waiting on the refresh is not resumed.
        if (refreshTokenResModel != null) {
            ScreenLockActivity baseSessionActivity = this.activity;
            Function1<String, Unit> onRefreshed = this.callback;
            int requestCode = ChangePwdForLoginActivity.initialState;
            baseSessionActivity.getApp().getAccountHelper().setAccessToken(refreshTokenResModel.getAccessToken());
            baseSessionActivity.getApp().getAccountHelper().setRefreshToken(refreshTokenResModel.getRefreshToken());
            baseSessionActivity.getApp().getAccountHelper().setLoggedIn(true);
            // The page, whose session these tokens replace, reloads with them when the screen closes.
            baseSessionActivity.getApp().getAccountHelper().setTokenUpdated(true);
            // Passes the value read back from the account helper after setAccessToken, not the
            // response field itself.
            onRefreshed.invoke(baseSessionActivity.getApp().getAccountHelper().getAccessToken());
        }
    }

    @Override // app.api.ApiCallback
    public void onError(Call<RefreshTokenResModel> call, Response<RefreshTokenResModel> response) {
        super.onError(call, response);
        // The result is set before finish, so the screen that started this one receives 102 in its
        // result callback.
        this.activity.setResult(102);
        this.activity.finish();
    }
}
