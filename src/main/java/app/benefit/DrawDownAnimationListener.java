/*
 * Animation listener for the slide-out of the ShoppingActivity header frame. While the animation
 * runs it hides the binding's view and lifts frameLayout to elevation 15. When the animation ends
 * it shows the view again and drops the elevation back to 0.
 */
package app.benefit;

import android.view.animation.Animation;

import com.gallario.dailycafe.benefit.ui.ShoppingActivity;

import app.databinding.MainBinding;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class DrawDownAnimationListener implements Animation.AnimationListener {
    public final ShoppingActivity activity;

    /**
     * Nothing happens on repeat; only the start and end callbacks change the layout.
     */
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    public DrawDownAnimationListener(ShoppingActivity shoppingActivity) {
        this.activity = shoppingActivity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Both callbacks read binding twice and throw UninitializedPropertyAccessException if it
        // is null, for example when the animation fires before the layout is bound.
        MainBinding mainBinding = this.activity.binding;
        if (mainBinding != null) {
            mainBinding.view.setVisibility(View.GONE);
            MainBinding mainBinding2 = this.activity.binding;
            if (mainBinding2 != null) {
                // Elevation 15 draws the moving frame above neighbouring views for the length of
                // the animation.
                mainBinding2.frameLayout.setElevation(15.0f);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        MainBinding mainBinding = this.activity.binding;
        if (mainBinding != null) {
            mainBinding.view.setVisibility(View.VISIBLE);
            MainBinding mainBinding2 = this.activity.binding;
            if (mainBinding2 != null) {
                // Elevation returns to 0 once the frame has finished moving, so it sits flat
                // again.
                mainBinding2.frameLayout.setElevation(0.0f);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
