/*
 * Runnable that opens a login-related screen when the web page asks for one, then acknowledges the
 * request to JavaScript. $url holds a JSON object, not a URL, and its "__callback__" entry names
 * the callback. Mode 0 opens the web-based support page in LoginWebViewActivity. Any other mode
 * opens LoginMainActivity for a result that WebViewSessionResultHandler processes. Both modes then
 * load a javascript: URL passing {"os":"1"} to that callback.
 */
package app.main.handlers;

import android.content.Intent;

import app.util.AppUtils;

import com.gallario.dailycafe.login.view.LoginMainActivity;
import com.gallario.dailycafe.login.view.LoginWebViewActivity;
import com.gallario.dailycafe.main.ui.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginNavigationTask implements Runnable {
    public final int mode;
    public final String $url;
    public final MainActivity $this_runOnUiThread;
    public final MainActivity.JsBridge $this_runOnUiThread$inlined;

    public LoginNavigationTask(String str, MainActivity mainActivity, MainActivity.JsBridge jsBridge, int i) {
        this.mode = i;
        this.$url = str;
        this.$this_runOnUiThread = mainActivity;
        this.$this_runOnUiThread$inlined = jsBridge;
    }

    @Override
    public final void run() {
        try {
            MainActivity mainActivity = this.$this_runOnUiThread;
            if (this.mode == 0) {
                // Parsing comes first, so malformed JSON or a missing __callback__ throws before
                // any screen is started.
                JSONObject jSONObject = new JSONObject(this.$url);
                // Customer support page for non-members
                Intent intent = new Intent(mainActivity, LoginWebViewActivity.class);
                intent.putExtra("navigation", true);
                intent.putExtra("title", "비회원용 고객센터");
                intent.putExtra("url", "https://support.appservice.example/");
                mainActivity.startActivity(intent);
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("os", "1");
                StringBuilder sb = new StringBuilder();
                sb.append("javascript:Native.prototype.callbackObj[");
                sb.append(jsString(jSONObject.get("__callback__")));
                sb.append("]('");
                sb.append(jSONObject2);
                sb.append("')");
                String sb2 = sb.toString();
                AppUtils.log("[callBack] { ", sb2, " }", "WEB");
                // The acknowledgement is sent as soon as startActivity returns; it does not wait
                // for the opened screen.
                this.$this_runOnUiThread$inlined.webView.loadUrl(sb2);
                return;
            }
            JSONObject jSONObject3 = new JSONObject(this.$url);
            Intent intent2 = new Intent(mainActivity, LoginMainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
            intent2.addFlags(603979776);
            // On RESULT_OK with data, the handler syncs cookies and reloads the main WebView; any
            // other result leaves the page as it is.
            mainActivity.launchForResult(intent2, new WebViewSessionResultHandler(mainActivity));
            JSONObject jSONObject4 = new JSONObject();
            jSONObject4.put("os", "1");
            StringBuilder sb3 = new StringBuilder();
            sb3.append("javascript:Native.prototype.callbackObj[");
            sb3.append(jsString(jSONObject3.get("__callback__")));
            sb3.append("]('");
            sb3.append(jSONObject4);
            sb3.append("')");
            String sb4 = sb3.toString();
            AppUtils.log("[callBack] { ", sb4, " }", "WEB");
            this.$this_runOnUiThread$inlined.webView.loadUrl(sb4);
        } catch (JSONException e) {
            // The JSONException leaves run unwrapped through sneakyThrow, which always throws.
            throw LoginNavigationTask.<RuntimeException>sneakyThrow(e);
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
