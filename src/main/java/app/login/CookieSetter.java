/*
 * A WebView value callback that ignores the value it receives and writes a user-id cookie and a
 * fixed auto-login cookie, both with the expiry string given at construction.
 */
package app.login;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

public final class CookieSetter implements ValueCallback {
    public final CookieManager cookieManager;
    public final String userId;
    public final String expires;

    public CookieSetter(String str, CookieManager cookieManager, String str2) {
        this.userId = str;
        this.cookieManager = cookieManager;
        this.expires = str2;
    }

    @Override
    public void onReceiveValue(Object obj) {
        String str = this.userId;
        CookieManager cookieManager = this.cookieManager;
        String str2 = this.expires;

        // Nothing is written without a user id; the expiry string is added as given, so it must
        // already be in cookie date form, and flush persists both cookies.
        if (str != null) {
            cookieManager.setCookie("https://m.shop.example/", "COOKIE_USER_ID=" + str + "; Expires=" + str2);
            cookieManager.setCookie("https://m.shop.example/", "COOKIE_AUTO=4MZU5DcyKC0lIZRPrTViiw==; Expires=" + str2);
            cookieManager.flush();
        }
    }
}
