/*
 * Runnable that hands a location map to a named JavaScript callback in the WebView. It serializes
 * the map to JSON with Gson and loads a javascript: URL that calls
 * Native.prototype.callbackObj[name] with it. It then clears the activity's pendingGpsCallback so
 * the request is not answered twice.
 */
package app.main.handlers;

import android.util.Log;
import android.webkit.WebView;

import com.gallario.dailycafe.main.ui.MainActivity;

import org.json.JSONObject;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class JsLocationCallbackTask implements Runnable {
    public final MainActivity $activity;
    public final String $callback;
    public final Map<String, Object> $location;
    public final WebView $webView;

    public JsLocationCallbackTask(Map<String, Object> map, String str, WebView webView, MainActivity mainActivity) {
        this.$location = map;
        this.$callback = str;
        this.$webView = webView;
        this.$activity = mainActivity;
    }

    @Override
    public final void run() {
        Map map = this.$location;
        String str = this.$callback;
        WebView webView = this.$webView;
        MainActivity mainActivity = this.$activity;
        Intrinsics.checkNotNullParameter(map, "$location");
        Intrinsics.checkNotNullParameter(str, "$callback");
        Intrinsics.checkNotNullParameter(webView, "$webView");
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:Native.prototype.callbackObj[");
        sb.append(jsString(str));
        sb.append("]('");
        // Gson writes entries in the map's iteration order and omits null values by default, so a
        // map of lat 1.5 and lng 2.0 becomes {"lat":1.5,"lng":2.0}.
        sb.append(new com.google.gson.GsonBuilder().create().toJson(map));
        sb.append("')");
        String sb2 = sb.toString();
        Log.e("WEB", Intrinsics.stringPlus("[callBack] { ", sb2 + " }"));
        webView.loadUrl(sb2);
        mainActivity.pendingGpsCallback = "";
    }

    /**
     * Quotes the name as a JavaScript string literal and escapes % so the javascript: URL's
     * decoding leaves it intact.
     */
    private static String jsString(Object value) {
        return JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }
}
