/*
 * Retrofit interface for member account, authentication, offerwall and policy endpoints. Every
 * method posts a JSON string built by the caller as the body, with a fixed JSON content-type
 * header, and the scalars converter set up in ApiFactory sends that string unchanged. Four methods
 * also send the caller's access token in an accessToken header. ApiFactory.memberApi builds the
 * implementation.
 */
package app.network;

import com.gallario.dailycafe.model.AllianceInfoResModel;
import com.gallario.dailycafe.model.BenefitInfoResModel;
import com.gallario.dailycafe.model.BenefitInfoValidateResModel;
import com.gallario.dailycafe.model.CheckProhibitedWordsResModel;
import com.gallario.dailycafe.model.FindEmailResModel;
import com.gallario.dailycafe.model.FindPasswordResModel;
import com.gallario.dailycafe.model.LoginModel;
import com.gallario.dailycafe.model.LoginResModel;
import com.gallario.dailycafe.model.PolicyResModel;
import com.gallario.dailycafe.model.RefreshTokenResModel;
import com.gallario.dailycafe.model.ResponseNewModel;
import com.gallario.dailycafe.model.SendAuthEmailResModel;
import com.gallario.dailycafe.model.SendSmsResModel;
import com.gallario.dailycafe.model.ShoppingInfoResModel;
import com.gallario.dailycafe.model.ShoppingListInfoResModel;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import retrofit2.Call;

public interface MemberApi {

    /**
     * The header only declares the content type, so the body string must already be valid JSON;
     * nothing here checks it.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v1/member/create")
    Call<ResponseNewModel> createMember(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v1/member/check/recommendCode")
    Call<ResponseNewModel> checkRecommendCode(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v1/member/account/duplicate/check")
    Call<ResponseNewModel> checkDuplicateAccount(@Body String vData);

    /**
     * Gson parses login replies into LoginResModel wrapping LoginModel.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v1/member/login")
    Call<LoginResModel<LoginModel>> login(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v1/member/withdraw")
    Call<ResponseNewModel> withdraw(@Body String vData);

    /**
     * accessToken is sent as a request header, and Retrofit leaves out a header whose value is
     * null.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v1/member/republish/token")
    Call<RefreshTokenResModel> refreshToken(@Body String vData, @Header("accessToken") String accessToken);

    /**
     * Takes params instead of vData but is sent the same way as the other JSON strings.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v1/member/auth/email")
    Call<SendAuthEmailResModel> sendAuthEmail(@Body String params);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v1/member/check/authSms")
    Call<ResponseNewModel> checkAuthSms(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v1/member/search/sendAuthSms")
    Call<SendSmsResModel> sendAuthSms(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v1/member/search/email")
    Call<FindEmailResModel> searchEmail(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v1/member/search/password")
    Call<FindPasswordResModel> searchPassword(@Body String vData);

    /**
     * Needs the current access token, as do refreshToken, updateDeviceInfo and checkPassword.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v1/member/update/password")
    Call<ResponseNewModel> updatePassword(@Body String vData, @Header("accessToken") String accessToken);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v1/member/update/joinPath")
    Call<ResponseNewModel> updateJoinPath(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v1/member/update/deviceInfo")
    Call<ResponseNewModel> updateDeviceInfo(@Body String vData, @Header("accessToken") String accessToken);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v1/member/update/authPhoneNo")
    Call<ResponseNewModel> updateAuthPhoneNo(@Body String vData);

    /**
     * Offerwall endpoints sit under /v2, unlike the /v1 member routes.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/offerwall/info")
    Call<BenefitInfoResModel> getBenefitInfo(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/offerwall/infoValidate")
    Call<BenefitInfoValidateResModel> validateBenefitInfo(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/offerwall/shoppingList")
    Call<ShoppingListInfoResModel> getShoppingList(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/offerwall/allianceInfo")
    Call<AllianceInfoResModel> getAllianceInfo(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/offerwall/shoppingInfo")
    Call<ShoppingInfoResModel> getShoppingInfo(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v1/member/check/prohibitedWords")
    Call<CheckProhibitedWordsResModel> checkProhibitedWords(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v1/member/check/password")
    Call<ResponseNewModel> checkPassword(@Body String vData, @Header("accessToken") String accessToken);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v1/setting/search/oldPolicy")
    Call<PolicyResModel> getOldPolicy(@Body String vData);
}
