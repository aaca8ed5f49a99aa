/*
 * Activity-result callback tied to token refresh. Result code 102 starts TokenRefreshCoroutine on
 * the main dispatcher. Any other code checks the "isTokenUpdated" preference and, when it is set,
 * clears it and reloads the main WebView's current page with the access token sent as an
 * Authorization header.
 */
package app.main.handlers;

import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;

import app.account.AccountHelper;

import com.gallario.dailycafe.base.BaseApplication;
import com.gallario.dailycafe.main.ui.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TokenRefreshHandler extends Lambda<Unit> implements Function2<Integer, Intent, Unit> {
    public final MainActivity this$0;

    public TokenRefreshHandler(MainActivity mainActivity) {
        super(2);
        this.this$0 = mainActivity;
    }

    @Override
    public final Unit invoke(Integer num, Intent intent) {
        int intValue = num.intValue();
        if (intValue == 102) {
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TokenRefreshCoroutine(this.this$0, null));
        } else {
            MainActivity mainActivity = this.this$0;
            // The flag defaults to false, so nothing is reloaded unless true was stored earlier.
            if (((BaseApplication) mainActivity.getApp().getAccountHelper().context).getPrefs().preferences.getBoolean("isTokenUpdated", false)) {
                // Resetting the flag before loading means a later result will not reload the page
                // again for the same token.
                mainActivity.getApp().getAccountHelper().setTokenUpdated(false);
                // Reload the current page with the refreshed authorization header
                WebView webView = mainActivity.getBinding().webView;
                AccountHelper accountHelper = mainActivity.getApp().getAccountHelper();
                Intrinsics.checkNotNull(webView);
                String url = webView.getUrl();
                // When no page has been loaded yet, the fixed start URL is used instead.
                if (url == null) {
                    url = "https://mapp.appservice.example/";
                }
                String authorization = accountHelper.getAccessToken();
                Map map = new LinkedHashMap();
                // A missing token is sent as an empty header value, and the extra header applies
                // to this top-level request only.
                map.put("Authorization", authorization == null ? "" : authorization);
                Log.e("TEST", "webView.loadUrl(" + url + ")");
                webView.loadUrl(url, map);
            }
        }
        return Unit.INSTANCE;
    }
}
