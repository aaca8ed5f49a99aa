/*
 * Serves as a coroutine body that does its work directly and returns Unit without suspending.
 * logout runs before the load, so the request is built after the session is cleared. The main
 * WebView goes to the base URL, not to the page that was open.
 */
package app.main.handlers;

import com.gallario.dailycafe.main.ui.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs when a screen ended the session (code 102): the app logs out and the page reloads without
 * the session.
 */
public final class TokenRefreshCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainActivity this$0;

    public TokenRefreshCoroutine(MainActivity mainActivity, Continuation<? super TokenRefreshCoroutine> continuation) {
        this.this$0 = mainActivity;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        MainActivity mainActivity = this.this$0;
        mainActivity.logout();
        mainActivity.loadWithAuthorization(mainActivity.getBinding().webView, mainActivity.getBaseUrl());
        return Unit.INSTANCE;
    }
}
