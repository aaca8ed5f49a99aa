/*
 * Adapts a Play services task success listener to a Kotlin function by passing each result object
 * straight to the callback.
 */
package app.login;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class OnSuccessHandler implements OnSuccessListener {
    /**
     * The switch only reads this value, and 0 and any other value lead to the same call.
     */
    public final int mode;
    public final Function1 callback;

    @Override
    public final void onSuccess(Object obj) {
        // 모든 mode 에서 결과를 콜백에 그대로 전달
        switch (mode) {
            case 0:
                {
                    Function1 callback = this.callback;
                    callback.invoke(obj);
                    return;
                }
            default:
                {
                    Function1 callback = this.callback;
                    callback.invoke(obj);
                    return;
                }
        }
    }

    /**
     * The callback comes first and mode second; a null callback is not checked here and fails only
     * when a success arrives.
     */
    public OnSuccessHandler(Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }
}
