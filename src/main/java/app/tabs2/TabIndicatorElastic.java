/*
 * Moves a TabLayout indicator between two tabs for an offset from 0 to 1. Its left and right edges
 * are interpolated from the start tab's rectangle to the end tab's on different easing curves, so
 * the leading edge gets ahead and the trailing edge catches up.
 */
package app.tabs2;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorElastic extends com.google.android.material.tabs.a_2 {
    @Override // com.google.android.material.tabs.a_2
    public final void b(TabLayout tabLayout, View startTab, View endTab, float offset, Drawable indicator) {
        RectF startBounds = com.google.android.material.tabs.a_2.a(tabLayout, startTab);
        RectF endBounds = com.google.android.material.tabs.a_2.a(tabLayout, endTab);
        float startLeft = startBounds.left;
        float endLeft = endBounds.left;
        float leftFraction = 0.0f;
        float rightFraction = 0.0f;
        // The edge in the direction of travel follows a sine curve, the other edge a cosine curve.
        if (startLeft < endLeft) {
            leftFraction = (float) (1.0d - Math.cos((offset * 3.141592653589793d) / 2.0d));
            // Example: moving right at offset 0.5, rightFraction is sin(π/4) ≈ 0.707 and
            // leftFraction is 1 − cos(π/4) ≈ 0.293. At offsets 0 and 1, both fractions are 0 and
            // 1.
            rightFraction = (float) Math.sin(offset * 3.141592653589793d / 2.0d);
        } else {
            leftFraction = (float) Math.sin(offset * 3.141592653589793d / 2.0d);
            rightFraction = (float) (1.0d - Math.cos((offset * 3.141592653589793d) / 2.0d));
        }
        // Top and bottom are kept from the drawable's current bounds, so only the horizontal edges
        // move. The rectangle edges are truncated to int before interpolating.
        indicator.setBounds(com.google.android.material.animation.AnimationUtils.lerp((int) startBounds.left, (int) endBounds.left, leftFraction), indicator.getBounds().top, com.google.android.material.animation.AnimationUtils.lerp((int) startBounds.right, (int) endBounds.right, rightFraction), indicator.getBounds().bottom
        );
    }
}
