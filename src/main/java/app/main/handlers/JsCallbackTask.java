/*
 * Runnable that answers a pending JavaScript request in the WebView by loading a javascript: URL
 * that calls Native.prototype.callbackObj[name] with a JSON string. Mode 0 reports location
 * permission to the name stored in permissionCallback; any other mode reports {"result":true} to
 * the name in screenLockCallback.
 */
package app.main.handlers;

import android.util.Log;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.gallario.dailycafe.main.ui.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class JsCallbackTask implements Runnable {
    public final int mode;
    public final WebView webView;
    public final MainActivity webBridge;

    public JsCallbackTask(MainActivity mainActivity, WebView webView, int i) {
        this.mode = i;
        this.webBridge = mainActivity;
        this.webView = webView;
    }

    @Override
    public final void run() {
        try {
            if (this.mode != 0) {
                MainActivity mainActivity = this.webBridge;
                WebView webView = this.webView;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(webView, "$webView");
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("result", true);
                StringBuilder sb = new StringBuilder();
                sb.append("javascript:Native.prototype.callbackObj[");
                sb.append(jsString(mainActivity.screenLockCallback));
                sb.append("]('");
                sb.append(jSONObject);
                sb.append("')");
                String sb2 = sb.toString();
                Log.e("WEB", Intrinsics.stringPlus("[callBack] { ", sb2 + " }"));
                webView.loadUrl(sb2);
                // Clearing the stored name after the call keeps a later result from being sent to
                // the same JavaScript callback again; permissionCallback is cleared the same way
                // below.
                mainActivity.screenLockCallback = "";
                return;
            }
            MainActivity mainActivity2 = this.webBridge;
            WebView webView2 = this.webView;
            Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
            Intrinsics.checkNotNullParameter(webView2, "$webView");
            // A return of 0 is PERMISSION_GRANTED; the payload reads {"isGpsOn":false} only when
            // both checks fail.
            JSONObject jSONObject2 = new JSONObject();
            // GPS counts as available when either location permission is granted
            jSONObject2.put("isGpsOn", ContextCompat.checkSelfPermission(mainActivity2, "android.permission.ACCESS_COARSE_LOCATION") == 0 || ContextCompat.checkSelfPermission(mainActivity2, "android.permission.ACCESS_FINE_LOCATION") == 0);
            StringBuilder sb3 = new StringBuilder();
            sb3.append("javascript:Native.prototype.callbackObj[");
            sb3.append(jsString(mainActivity2.permissionCallback));
            sb3.append("]('");
            sb3.append(jSONObject2);
            sb3.append("')");
            String sb4 = sb3.toString();
            Log.e("WEB", Intrinsics.stringPlus("[callBack] { ", sb4 + " }"));
            webView2.loadUrl(sb4);
            mainActivity2.permissionCallback = "";
        } catch (JSONException e) {
            throw JsCallbackTask.<RuntimeException>sneakyThrow(e);
        }
    }

    private static String jsString(Object value) {
        return JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
