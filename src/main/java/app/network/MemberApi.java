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

import rest.Body;
import rest.Header;
import rest.Headers;
import rest.Post;

import restclient.ApiCall;

/**
 * Each body is a prebuilt JSON string sent as is. Only refreshToken, updatePassword,
 * updateDeviceInfo and checkPassword send a token.
 */
public interface MemberApi {

    /**
     * The Content-Type is set here because the body is a plain String and the server expects JSON.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v1/member/create")
    ApiCall<ResponseNewModel> createMember(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v1/member/check/recommendCode")
    ApiCall<ResponseNewModel> checkRecommendCode(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v1/member/account/duplicate/check")
    ApiCall<ResponseNewModel> checkDuplicateAccount(@Body String vData);

    /**
     * LoginResModel wraps the LoginModel payload.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v1/member/login")
    ApiCall<LoginResModel<LoginModel>> login(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v1/member/withdraw")
    ApiCall<ResponseNewModel> withdraw(@Body String vData);

    /**
     * The token goes in a header literally named "accessToken", not in Authorization.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v1/member/republish/token")
    ApiCall<RefreshTokenResModel> refreshToken(@Body String vData, @Header("accessToken") String accessToken);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v1/member/auth/email")
    ApiCall<SendAuthEmailResModel> sendAuthEmail(@Body String params);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v1/member/check/authSms")
    ApiCall<ResponseNewModel> checkAuthSms(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v1/member/search/sendAuthSms")
    ApiCall<SendSmsResModel> sendAuthSms(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v1/member/search/email")
    ApiCall<FindEmailResModel> searchEmail(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v1/member/search/password")
    ApiCall<FindPasswordResModel> searchPassword(@Body String vData);

    /**
     * Needs the caller's access token in the accessToken header.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v1/member/update/password")
    ApiCall<ResponseNewModel> updatePassword(@Body String vData, @Header("accessToken") String accessToken);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v1/member/update/joinPath")
    ApiCall<ResponseNewModel> updateJoinPath(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v1/member/update/deviceInfo")
    ApiCall<ResponseNewModel> updateDeviceInfo(@Body String vData, @Header("accessToken") String accessToken);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v1/member/update/authPhoneNo")
    ApiCall<ResponseNewModel> updateAuthPhoneNo(@Body String vData);

    /**
     * The offerwall endpoints are under /v2 and the member endpoints under /v1. Each path must
     * keep its own version.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v2/offerwall/info")
    ApiCall<BenefitInfoResModel> getBenefitInfo(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v2/offerwall/infoValidate")
    ApiCall<BenefitInfoValidateResModel> validateBenefitInfo(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v2/offerwall/shoppingList")
    ApiCall<ShoppingListInfoResModel> getShoppingList(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v2/offerwall/allianceInfo")
    ApiCall<AllianceInfoResModel> getAllianceInfo(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v2/offerwall/shoppingInfo")
    ApiCall<ShoppingInfoResModel> getShoppingInfo(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v1/member/check/prohibitedWords")
    ApiCall<CheckProhibitedWordsResModel> checkProhibitedWords(@Body String vData);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v1/member/check/password")
    ApiCall<ResponseNewModel> checkPassword(@Body String vData, @Header("accessToken") String accessToken);

    /**
     * The settings path sits outside /member but uses the same JSON body form.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @Post("/v1/setting/search/oldPolicy")
    ApiCall<PolicyResModel> getOldPolicy(@Body String vData);
}
