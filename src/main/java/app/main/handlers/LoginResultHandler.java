/*
 * Activity-result callback that reacts only to result code 100, by launching ScreenLockCoroutine
 * on the main dispatcher; every other code, and the result intent, are ignored.
 */
package app.main.handlers;

import android.content.Intent;

import com.gallario.dailycafe.main.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LoginResultHandler extends Lambda<Unit> implements Function2<Integer, Intent, Unit> {
    public final MainActivity this$0;

    public LoginResultHandler(MainActivity mainActivity) {
        super(2);
        this.this$0 = mainActivity;
    }

    @Override
    public final Unit invoke(Integer num, Intent intent) {
        int intValue = num.intValue();
        if (intValue == 100) {
            // The coroutine runs in a new scope whose job is not kept, so nothing here can cancel
            // it later.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScreenLockCoroutine(this.this$0, null));
        }
        return Unit.INSTANCE;
    }
}
