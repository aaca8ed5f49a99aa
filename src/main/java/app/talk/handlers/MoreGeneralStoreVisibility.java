/*
 * Shows or hides SearchBrandStoreActivity's more-general-store button from a Boolean, acting as a
 * one-argument Kotlin function that is called with the flag.
 */
package app.talk.handlers;

import com.gallario.dailycafe.talk.ui.SearchBrandStoreActivity;
import com.gallario.dailycafe.widget.CenteredIconButton;

import app.databinding.SearchBinding;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class MoreGeneralStoreVisibility extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
    public final SearchBrandStoreActivity activity;
    
    public MoreGeneralStoreVisibility(final SearchBrandStoreActivity activity) {
        super(1);
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(final Object isMore) {
        final SearchBinding binding = this.activity.binding;
        // The activity assigns binding itself, so calling this before then throws instead of
        // reaching a missing view.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The button used as the more-general-store button is the binding's menuButton field.
        final CenteredIconButton btnMoreGeneralStore = (CenteredIconButton) binding.menuButton;
        Intrinsics.checkNotNullExpressionValue(btnMoreGeneralStore, "btnMoreGeneralStore");
        Intrinsics.checkNotNull(isMore);
        // true gives VISIBLE. false gives GONE, which drops the button from the layout entirely. A
        // null flag has already thrown on the line above.
        btnMoreGeneralStore.setVisibility(((boolean)isMore) ? View.VISIBLE : View.GONE);
        return kotlin.Unit.INSTANCE;
    }
}
