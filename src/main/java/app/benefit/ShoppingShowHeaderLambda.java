/*
 * One-argument callback that makes the ShoppingActivity binding's view visible, ignoring the View
 * it receives.
 */
package app.benefit;

import android.view.View;

import com.gallario.dailycafe.benefit.ui.ShoppingActivity;

import app.databinding.MainBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShoppingShowHeaderLambda extends Lambda<Unit> implements Function1<View, Unit> {
    public final ShoppingActivity activity;

    public ShoppingShowHeaderLambda(ShoppingActivity shoppingActivity) {
        super(1);
        this.activity = shoppingActivity;
    }

    @Override
    public final Unit invoke(View view) {
        // The parameter is only null-checked, so a null view throws before anything changes. An
        // unset binding also throws.
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        MainBinding mainBinding = this.activity.binding;
        if (mainBinding != null) {
            mainBinding.view.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
