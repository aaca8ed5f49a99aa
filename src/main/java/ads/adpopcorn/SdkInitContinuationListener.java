/*
 * Bridges the SSP SDK's initialization callback to a suspended caller: when initialization
 * finishes, it logs whether the SDK reports itself initialized and resumes the caller with true.
 */
package ads.adpopcorn;

import app.bridge.ColorResolver;

import android.content.Context;
import android.util.Log;

import com.igaworks.ssp.AdPopcornSSP;
import com.igaworks.ssp.SdkInitListener;

import kotlin.coroutines.Continuation;

public final class SdkInitContinuationListener implements SdkInitListener {
    public final Context context;
    public final Continuation<Boolean> continuation;
    @Override
    public final void onInitializationFinished() {
        Log.e("AdpopcornSSP", ColorResolver.newBuilder("AdPopcornSSP: ").append(AdPopcornSSP.isInitialized(this.context)).toString());
        // The result is true whatever isInitialized logged above.
        this.continuation.resumeWith(true);
    }

    public SdkInitContinuationListener(Context context, Continuation<? super Boolean> continuation) {
        super();
        this.context = context;
        this.continuation = (Continuation<Boolean>) continuation;
    }
}
