/*
 * Moves a TabLayout indicator between tabs by fading rather than sliding. Below an offset of 0.5
 * it sits on the start tab, fading from full to zero alpha. From 0.5 on it sits on the end tab and
 * fades back in. Example: offset 0.25 gives alpha 0.5, drawn as 127.
 */
package app.tabs2;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorFade extends com.google.android.material.tabs.a_2 {
    @Override // com.google.android.material.tabs.a_2
    public final void b(TabLayout tabLayout, View startTab, View endTab, float offset, Drawable indicator) {
        RectF bounds = com.google.android.material.tabs.a_2.a(tabLayout, offset < 0.5f ? startTab : endTab);
        float alpha = offset < 0.5f ? com.google.android.material.animation.AnimationUtils.lerp(1.0f, 0.0f, 0.0f, 0.5f, offset) : com.google.android.material.animation.AnimationUtils.lerp(0.0f, 1.0f, 0.5f, 1.0f, offset);
        indicator.setBounds((int) bounds.left, indicator.getBounds().top, (int) bounds.right, indicator.getBounds().bottom);
        indicator.setAlpha((int) (alpha * 255));
    }
}
