/*
 * Activity-result callback used after the login screen: when the result is RESULT_OK (-1) and
 * carries data, it calls LoginUtil's syncCookiesAndLoad with the account helper and the main
 * WebView; every other outcome leaves the page untouched.
 */
package app.main.handlers;

import android.content.Intent;

import app.account.AccountHelper;
import app.login.LoginUtil;

import com.gallario.dailycafe.main.ui.MainActivity;
import com.gallario.dailycafe.widget.ScrollWebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebViewSessionResultHandler extends Lambda<Unit> implements Function2<Integer, Intent, Unit> {
    public final MainActivity this$0;

    public WebViewSessionResultHandler(MainActivity mainActivity) {
        super(2);
        this.this$0 = mainActivity;
    }

    @Override
    public final Unit invoke(Integer num, Intent intent) {
        int intValue = num.intValue();
        if (intValue == -1 && intent != null) {
            LoginUtil loginUtil = LoginUtil.instance;
            ScrollWebView scrollWebView = this.this$0.getBinding().webView;
            AccountHelper accountHelper = this.this$0.getApp().getAccountHelper();
            // Throws if the binding's WebView is null, before any cookie work starts.
            Intrinsics.checkNotNullExpressionValue(scrollWebView, "webView");
            loginUtil.syncCookiesAndLoad(accountHelper, scrollWebView);
        }
        return Unit.INSTANCE;
    }
}
