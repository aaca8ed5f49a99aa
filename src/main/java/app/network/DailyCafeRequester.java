/*
 * Turns method arguments into MemberApi calls whose body is a JSON string. Each request method
 * first stamps a fresh model through applyRequestInfo, then sets its fields and serializes it with
 * the shared Gson, using the matching TypeToken subclass. The returned Retrofit Call has not run
 * yet, so the caller must execute or enqueue it. In refreshToken, the access token travels as a
 * separate argument to the api and stays out of the JSON.
 */
package app.network;

import android.content.Context;

import com.google.gson.Gson;
import com.gallario.dailycafe.model.BenefitInfoValidateReqModel;
import com.gallario.dailycafe.model.CheckAccountReqModel;
import com.gallario.dailycafe.model.LoginModel;
import com.gallario.dailycafe.model.LoginReqModel;
import com.gallario.dailycafe.model.LoginResModel;
import com.gallario.dailycafe.model.RefreshTokenReqModel;
import com.gallario.dailycafe.model.RefreshTokenResModel;
import com.gallario.dailycafe.model.RequestNewModel;
import com.gallario.dailycafe.model.ResponseNewModel;
import com.gallario.dailycafe.model.SendAuthEmailReqModel;
import com.gallario.dailycafe.model.SendAuthEmailResModel;
import com.gallario.dailycafe.model.SendSmsReqModel;
import com.gallario.dailycafe.model.SendSmsResModel;
import com.gallario.dailycafe.model.ShoppingInfoReqModel;
import com.gallario.dailycafe.model.ShoppingInfoResModel;
import com.gallario.dailycafe.model.ShoppingListInfoReqModel;
import com.gallario.dailycafe.model.ShoppingListInfoResModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

/**
 * Builds each request model, stamps it, turns it into JSON with one shared Gson and hands the
 * string to MemberApi.
 */
public final class DailyCafeRequester {
    public final Context context;
    /**
     * Every request goes through this interface; unlike context, it is stored without a null
     * check.
     */
    public final MemberApi api;
    /**
     * A single Gson built here serves all request methods, and it keeps its default settings.
     */
    public final Gson serializer;

    public DailyCafeRequester(Context context, MemberApi api) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.api = api;
        this.serializer = new Gson();
    }

    // Stamps the request with a random id and the current local time.
    public final void applyRequestInfo(RequestNewModel request) {
        // A new Random is made on each call, and nextLong can be negative, so an id may begin with
        // a minus sign.
        request.setRequestId(String.valueOf(new Random().nextLong()));
        // The pattern yields 14 digits in the device's default time zone. A new formatter per call
        // means no formatter state is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String dateTime = sdf.format(new Date());
        Intrinsics.checkNotNullExpressionValue(dateTime, "format(...)");
        request.setRequestDateTime(dateTime);
    }

    public final Call<ShoppingInfoResModel> getShoppingInfo(int shoppingSeq) {
        ShoppingInfoReqModel req = new ShoppingInfoReqModel(shoppingSeq);
        applyRequestInfo(req);
        String json = serializer.toJson(req, new ShoppingInfoReqType().getType());
        MemberApi api = this.api;
        // If serialization produced null, this throws NullPointerException before any Call is
        // created.
        Intrinsics.checkNotNull(json);
        return api.getShoppingInfo(json);
    }

    public final Call<ShoppingListInfoResModel> getShoppingList() {
        ShoppingListInfoReqModel req = new ShoppingListInfoReqModel();
        applyRequestInfo(req);
        String json = serializer.toJson(req, new ShoppingListInfoReqType().getType());
        MemberApi api = this.api;
        Intrinsics.checkNotNull(json);
        return api.getShoppingList(json);
    }

    /**
     * Both credentials must be non-null; a null email or pwd throws here, before the model is
     * built.
     */
    public final Call<LoginResModel<LoginModel>> login(String email, String pwd) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(pwd, "pwd");
        LoginReqModel req = new LoginReqModel();
        applyRequestInfo(req);
        req.setEmail(email);
        req.setPwd(pwd);
        String json = serializer.toJson(req, new LoginReqType().getType());
        MemberApi api = this.api;
        Intrinsics.checkNotNull(json);
        return api.login(json);
    }

    /**
     * Reuses LoginReqModel and the same api.login endpoint as the email login, but fills the join
     * path code and SNS id in place of the credentials. snsId may be null.
     */
    public final Call<LoginResModel<LoginModel>> loginBySns(String joinPathCode, String snsId) {
        Intrinsics.checkNotNullParameter(joinPathCode, "joinPathCode");
        LoginReqModel req = new LoginReqModel();
        applyRequestInfo(req);
        req.setJoinPathCode(joinPathCode);
        req.setSnsId(snsId);
        String json = serializer.toJson(req, new LoginBySnsReqType().getType());
        MemberApi api = this.api;
        Intrinsics.checkNotNull(json);
        return api.login(json);
    }

    /**
     * None of the three arguments is checked for null. The access token is passed to the api
     * beside the JSON body rather than inside it.
     */
    public final Call<RefreshTokenResModel> refreshToken(String refreshToken, String memberNo, String accessToken) {
        RefreshTokenReqModel req = new RefreshTokenReqModel();
        applyRequestInfo(req);
        req.setRefreshToken(refreshToken);
        req.setMemberNo(memberNo);
        String json = serializer.toJson(req, new RefreshTokenReqType().getType());
        MemberApi api = this.api;
        Intrinsics.checkNotNull(json);
        return api.refreshToken(json, accessToken);
    }

    /** Whether an email is already a member's (a duplicate is refused by the server). */
    public final Call<ResponseNewModel> checkAccount(String email) {
        CheckAccountReqModel req = new CheckAccountReqModel();
        applyRequestInfo(req);
        req.setEmail(email);
        return api.checkDuplicateAccount(serializer.toJson(req, new CheckAccountReqType().getType()));
    }

    /** Mails a code to the address; a resend asks the same way. */
    public final Call<SendAuthEmailResModel> sendAuthEmail(String email, boolean isResend) {
        SendAuthEmailReqModel req = new SendAuthEmailReqModel();
        applyRequestInfo(req);
        req.setEmail(email);
        return api.sendAuthEmail(serializer.toJson(req, new SendAuthEmailReqType().getType()));
    }

    /**
     * Both the phone number and the nickname must be non-null, or this throws before anything is
     * stamped.
     */
    public final Call<SendSmsResModel> sendSms(String authPhoneNo, String nickname) {
        Intrinsics.checkNotNullParameter(authPhoneNo, "authPhoneNo");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        SendSmsReqModel req = new SendSmsReqModel();
        applyRequestInfo(req);
        req.setAuthPhoneNo(authPhoneNo);
        req.setNickname(nickname);
        String json = serializer.toJson(req, new SendSmsReqType().getType());
        MemberApi api = this.api;
        Intrinsics.checkNotNull(json);
        return api.sendAuthSms(json);
    }

    // Each set bit of mask leaves the matching argument at its default of null.
    public static Call requestBenefitInfo$default(DailyCafeRequester requester, Integer bannerSeq, Integer allianceSeq, Integer shoppingSeq, int mask) {
        // With mask 5 (bits 1 and 4 set), bannerSeq and shoppingSeq become null and allianceSeq
        // keeps the caller's value.
        if ((mask & 1) != 0) {
            bannerSeq = null;
        }
        if ((mask & 2) != 0) {
            allianceSeq = null;
        }
        if ((mask & 4) != 0) {
            shoppingSeq = null;
        }
        // Gson with default settings leaves null fields out, so any seq left null is simply absent
        // from the JSON.
        BenefitInfoValidateReqModel req = new BenefitInfoValidateReqModel();
        requester.applyRequestInfo(req);
        req.setBannerSeq(bannerSeq);
        req.setAllianceSeq(allianceSeq);
        req.setShoppingSeq(shoppingSeq);
        String json = requester.serializer.toJson(req, new BenefitInfoValidateReqType().getType());
        MemberApi api = requester.api;
        Intrinsics.checkNotNull(json);
        return api.validateBenefitInfo(json);
    }
}
