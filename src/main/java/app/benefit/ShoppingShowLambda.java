/*
 * Zero-argument callback that passes true to ShoppingActivity.moveDrawHeader for the held
 * activity, requesting the header slide-in, then returns Unit.
 */
package app.benefit;

import com.gallario.dailycafe.benefit.ui.ShoppingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShoppingShowLambda extends Lambda<Unit> implements Function0<Unit> {
    public final ShoppingActivity activity;

    public ShoppingShowLambda(ShoppingActivity shoppingActivity) {
        super(0);
        this.activity = shoppingActivity;
    }

    @Override
    public final Unit invoke() {
        ShoppingActivity.moveDrawHeader(this.activity, true);
        return Unit.INSTANCE;
    }
}
