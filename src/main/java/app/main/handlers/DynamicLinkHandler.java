/*
 * Handles the result of a pending dynamic-link lookup by restarting MainActivity with the link as
 * an extra. A resolved dynamic link goes under the key "dynamiclink". Failing that, the "link"
 * query parameter of the launch URI is appended to a fixed base URL and goes under "kakaolink".
 * When neither is present, nothing starts.
 */
package app.main.handlers;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.gallario.dailycafe.main.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DynamicLinkHandler extends Lambda<Unit> implements Function1<PendingDynamicLinkData, Unit> {
    public final MainActivity this$0;
    public final Uri uri;

    public DynamicLinkHandler(MainActivity mainActivity, Uri uri2) {
        super(1);
        this.this$0 = mainActivity;
        this.uri = uri2;
    }

    @Override
    public final Unit invoke(PendingDynamicLinkData pendingDynamicLinkData) {
        Intent intent;
        String url;
        Log.e("dynamicLinks", "main getdynamicLink check  ");
        if (pendingDynamicLinkData != null) {
            // Spaces are turned into plus signs, so link text "a b" is passed on as "a+b".
            url = kotlin.text.StringsKt.replace(String.valueOf(pendingDynamicLinkData.getLink()), " ", "+", false);
            intent = new Intent(this.this$0, MainActivity.class);
            intent.putExtra("dynamiclink", url);
            this.this$0.startActivity(intent);
        } else if (this.uri != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("https://mapp.appservice.example/");
            String queryParameter = this.uri.getQueryParameter("link");
            if (queryParameter != null) {
                url = kotlin.text.StringsKt.replace(queryParameter, " ", "+", false);
            } else {
                url = null;
            }
            sb.append((Object) url);
            String sb2 = sb.toString();
            intent = new Intent(this.this$0, MainActivity.class);
            intent.putExtra("kakaolink", sb2);
            this.this$0.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
