/*
 * Starts a new KakaoLogin sign-in each time it is invoked and reports through a
 * LoginResultCallbackImpl built from onLoginEmmit and view. Success therefore reaches onLoginEmmit
 * with "1" as the first argument, and messages appear as a toast on view.
 */
package app.login;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class RetryLoginAction extends Lambda implements Function0 {
    public final Context context;
    public final Function4<String, String, String, String, Unit> onLoginEmmit;
    public final View view;

    public RetryLoginAction(Context context, Function4<? super String, ? super String, ? super String, ? super String, Unit> function4, View view) {
        super(0);
        this.context = context;
        this.onLoginEmmit = (Function4<String, String, String, String, Unit>) function4;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        new KakaoLogin(context, new LoginResultCallbackImpl(onLoginEmmit, view)).signIn();
        return Unit.INSTANCE;
    }
}
