/*
 * Shaped as a Function2 over a scope and a continuation so it can serve as a coroutine body, yet
 * invoke never suspends and returns Unit at once. It first saves the lock as enabled, then posts
 * JsCallbackTask with kind 1 to the last WebView, so the page's callback runs on the UI thread
 * only after the setting is stored.
 */
package app.main.handlers;

import android.webkit.WebView;

import com.gallario.dailycafe.main.ui.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs when the PIN screen has set a new PIN (code 100): the lock is switched on and the page's
 * pending screen-lock call gets {result: true}.
 */
public final class ScreenLockCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainActivity this$0;

    public ScreenLockCoroutine(MainActivity mainActivity, Continuation<? super ScreenLockCoroutine> continuation) {
        this.this$0 = mainActivity;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        MainActivity mainActivity = this.this$0;
        mainActivity.getApp().getPrefs().setLockEnabled(true);
        WebView webView = mainActivity.lastWebView();
        webView.post(new JsCallbackTask(mainActivity, webView, 1));
        return Unit.INSTANCE;
    }
}
