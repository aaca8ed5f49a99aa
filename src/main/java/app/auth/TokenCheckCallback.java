/*
 * API callback for the intro request that decides whether the stored access token must be
 * refreshed before intro handling continues. On success it takes the server time from the
 * response's Date header and reads the exp claim from the token payload. When the server time is
 * past exp, now in milliseconds, it queues a refresh-token call whose callback runs
 * IntroInvokeAction; otherwise it calls handleIntro directly. With no stored token, or an empty
 * one, handleIntro runs straight away. Error responses and transport failures both just move the
 * splash activity on through moveToNext.
 */
package app.auth;

import android.util.Base64;
import android.util.Log;

import app.network.ApiFactory;
import app.network.DailyCafeRequester;
import app.tabs3.ScreenLockActivity;
import app.network.ApiCallback;

import com.gallario.dailycafe.intro.view.SplashActivity2;
import com.gallario.dailycafe.model.IntroModel;

import kotlin.Pair;
import kotlin.Unit;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class TokenCheckCallback extends ApiCallback<IntroModel> {
    public final SplashActivity2 activity;
    public final Pair<String, Long> expiryProvider;

    @Override
    public final void onSuccess(Call call, Response response, IntroModel data) {
        try {
            IntroModel introModel = data;
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            ScreenLockActivity baseActivity = this.activity;
            int companionId = SplashActivity2.companionId;
            String accessToken = baseActivity.getApp().getAccountHelper().getAccessToken();
            Long serverTime = null;
            Object result = null;
            if (accessToken != null) {
                SplashActivity2 splashActivity = this.activity;
                Pair<String, Long> expiryProvider = this.expiryProvider;
                if (accessToken.length() > 0) {
                    // The time compared with exp comes from the response's Date header, not the
                    // device clock; without that header serverTime stays null and no refresh is
                    // triggered.
                    String dateHeader = response.raw().headers().get("date");
                    if (dateHeader != null) {
                        // A malformed header makes parse throw ParseException, which the catch
                        // below rethrows out of onSuccess.
                        Date date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH).parse(dateHeader);
                        if (date != null) {
                            serverTime = date.getTime();
                            result = serverTime;
                        }
                    }
                    // the JWT payload is the second dot-separated part
                    String payload = new kotlin.text.Regex("\\.").split(accessToken, 0).toArray(new String[0])[1];
                    Intrinsics.checkNotNullParameter(payload, "strEncoded");
                    // Flag 8 is Base64.URL_SAFE, matching the base64url alphabet that JWT parts
                    // use.
                    byte[] bytes = Base64.decode(payload, 8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "decode(...)");
                    Charset charset = kotlin.text.Charsets.UTF_8;
                    String json = new String(bytes, charset);
                    String exp = new JSONObject(json).getString("exp");
                    Intrinsics.checkNotNullExpressionValue(exp, "getString(...)");
                    // exp is in seconds and is scaled to match Date.getTime milliseconds, so an
                    // exp of 1000 becomes 1000000.
                    long expiresAt = Long.parseLong(exp) * 1000L;
                    Log.e("TEST", result + ", " + expiresAt);
                    // A refresh happens only when a server time was read and is strictly later
                    // than expiry; equal times still count as valid.
                    if (result != null && serverTime > expiresAt) {
                        IntroInvokeAction action = new IntroInvokeAction(splashActivity, introModel, expiryProvider);
                        Objects.requireNonNull(splashActivity);
                        // The refresh carries the refresh token, member number and current access
                        // token; handleIntro then runs from RefreshTokenCallback through the
                        // action rather than here.
                        splashActivity.enqueueCallQueued(new DailyCafeRequester(splashActivity, ApiFactory.memberApi()).refreshToken(
                                splashActivity.getApp().getAccountHelper().getRefreshToken(),
                                splashActivity.getApp().getAccountHelper().getMemberNo(),
                                splashActivity.getApp().getAccountHelper().getAccessToken()),
                                new RefreshTokenCallback(splashActivity, action), false);
                    } else {
                        SplashActivity2.handleIntro(splashActivity, introModel, expiryProvider);
                    }
                    // Once a token was checked, result is non-null, so the fallback below does not
                    // run a second time.
                    result = Unit.INSTANCE;
                }
            }
            // Here result is null only when no access token, or an empty one, is stored.
            if (result == null) {
                SplashActivity2.handleIntro(this.activity, introModel, this.expiryProvider);
            }
        } catch (Throwable thrown) {
            // Any exception, checked or not, leaves onSuccess unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public TokenCheckCallback(SplashActivity2 activity, Pair<String, Long> expiryProvider) {
        super(activity);
        this.activity = activity;
        this.expiryProvider = expiryProvider;
    }

    @Override
    public final void onError(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        SplashActivity2 activity = this.activity;
        int companionId = SplashActivity2.companionId;
        // Both failure paths skip the token check and intro handling and go straight to
        // moveToNext.
        activity.moveToNext();
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        SplashActivity2 activity = this.activity;
        int companionId = SplashActivity2.companionId;
        activity.moveToNext();
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // No value is ever returned; the declared return type lets callers write throw
        // sneakyThrow(...) so the compiler sees that branch end.
        throw (T) thrown;
    }
}
