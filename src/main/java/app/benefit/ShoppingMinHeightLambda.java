/*
 * One-argument callback that applies a float height to the minimum height of the ShoppingActivity
 * content layout.
 */
package app.benefit;

import com.gallario.dailycafe.benefit.ui.ShoppingActivity;

import app.databinding.MainBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShoppingMinHeightLambda extends Lambda<Unit> implements Function1<Float, Unit> {
    public final ShoppingActivity activity;

    public ShoppingMinHeightLambda(ShoppingActivity shoppingActivity) {
        super(1);
        this.activity = shoppingActivity;
    }

    @Override
    public final Unit invoke(Float f) {
        float floatValue = f.floatValue();
        MainBinding mainBinding = this.activity.binding;
        if (mainBinding != null) {
            // The int cast truncates toward zero, so 240.7 becomes 240. If binding is not yet set,
            // UninitializedPropertyAccessException is thrown instead.
            mainBinding.contentLayout.setMinHeight((int) floatValue);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
