/*
 * Delivers a file-chooser result back to the WebView callback stored on the held AdViewActivity.
 * It then drops that callback so the request is answered only once. It is invoked with a result
 * code and the returned Intent.
 */
package app.benefit;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.gallario.dailycafe.benefit.ui.AdViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AdViewFileChooserLambda extends Lambda<Unit> implements Function2<Integer, Intent, Unit> {
    public final AdViewActivity activity;

    public AdViewFileChooserLambda(AdViewActivity adViewActivity) {
        super(2);
        this.activity = adViewActivity;
    }

    @Override
    public final Unit invoke(Integer num, Intent intent) {
        int intValue = num.intValue();
        Intent intent2 = intent;
        // -1 is Activity.RESULT_OK. parseResult turns the returned Intent into the selected Uri
        // array; for example, one picked file gives a single-element array.
        if (intValue == -1) {
            ValueCallback<Uri[]> valueCallback = this.activity.filePathCallback;
            if (valueCallback != null) {
                valueCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(intValue, intent2));
            }
            this.activity.filePathCallback = null;
        } else {
            ValueCallback<Uri[]> valueCallback2 = this.activity.filePathCallback;
            if (valueCallback2 != null) {
                // Any other code, such as a cancel, answers with null so the WebView's pending
                // chooser request is completed.
                valueCallback2.onReceiveValue(null);
                this.activity.filePathCallback = null;
            }
        }
        return Unit.INSTANCE;
    }
}
