/*
 * Adjusts a view's vertical translation while animations run. b measures how far the view's screen
 * y sits from initialY and shifts the view by that amount. a then sets the translation on each
 * update from j6.a_2.b applied to that offset, 0 and the animation's b() value.
 */
package ui.bottomsheet;

import android.view.View;

import java.util.Iterator;
import java.util.List;

import m0.y0_2;
import m0.z0_2;

public final class BottomSheetInsetsCallback extends y0_2.b_2 {
    public final View view;
    public final int[] locationOnScreen;
    public int initialY;
    /**
     * Set in b; for example, initialY 900 and a screen y of 600 give 300.
     */
    public int currentTranslationY;

    @Override
    public final z0_2 a(z0_2 insets, List<y0_2> list) {
        // Only the first running animation whose type mask has bit 8 set drives the translation
        Iterator<y0_2> iterator = list.iterator();
        y0_2 animation;
        while (true) {
            if (!iterator.hasNext()) {
                animation = null;
                break;
            }
            y0_2 candidate = iterator.next();
            if ((candidate.a.c() & 8) != 0) {
                animation = candidate;
                break;
            }
        }

        if (animation != null) {
            this.view.setTranslationY(j6.a_2.b(this.currentTranslationY, 0, animation.a.b()));
        }

        // Insets pass through unchanged; only the view's translation is altered.
        return insets;
    }

    @Override
    public final y0_2.a_2 b(y0_2.a_2 bounds) {
        this.view.getLocationOnScreen(this.locationOnScreen);
        this.currentTranslationY = this.initialY - this.locationOnScreen[1];
        this.view.setTranslationY(this.currentTranslationY);

        return bounds;
    }

    public BottomSheetInsetsCallback(View view) {
        this.locationOnScreen = new int[2];
        this.view = view;
    }
}
