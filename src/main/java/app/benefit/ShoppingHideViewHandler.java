/*
 * Click callback for the shopping screen that hides the view held in the binding's view field,
 * ignoring which view triggered the call.
 */
package app.benefit;

import android.view.View;

import app.databinding.MainBinding;

import com.gallario.dailycafe.benefit.ui.ShoppingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShoppingHideViewHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final ShoppingActivity this$0;

    public ShoppingHideViewHandler(ShoppingActivity shoppingActivity) {
        super(1);
        this.this$0 = shoppingActivity;
    }

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        MainBinding mainBinding = this.this$0.binding;
        if (mainBinding != null) {
            // GONE also frees the view's layout space, unlike INVISIBLE; an uninitialized binding
            // throws instead of hiding anything.
            mainBinding.view.setVisibility(View.GONE);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
