/*
 * Static helpers that resolve colors from a ColorStateList, with fallbacks for null lists, and
 * test Android view state arrays.
 */
package app.colorutil;

import android.content.res.ColorStateList;
import android.graphics.Color;

public final class ColorStateUtil {

    public static final int[] PRESSED_STATE = new int[]{android.R.attr.state_pressed};

    public static final int[] FOCUSED_STATE = new int[]{android.R.attr.state_focused};

    public static final int[] SELECTED_PRESSED_STATE =
            new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};

    public static final int[] SELECTED_STATE = new int[]{android.R.attr.state_selected};

    /**
     * Uses the list's default color when stateSet matches no entry, and transparent when the list
     * is null.
     */
    public static int getEmphasizedColor(ColorStateList colorStateList, int[] stateSet) {
        int color =
                colorStateList != null ? colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor()) : Color.TRANSPARENT;
        // Doubles the alpha and caps it at 255, keeping RGB: alpha 96 becomes 192, while 144 would
        // give 288 and is clamped to 255.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(
                color, Math.min(Color.alpha(color) * 2, 255));
    }

    /**
     * Returns true only when state_enabled and at least one of focused, pressed or hovered are
     * present; an empty array gives false.
     */
    public static boolean isInteractive(int[] stateSet) {
        boolean hasEnabled = false;
        boolean hasInteractive = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                hasEnabled = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                hasInteractive = true;
            }
        }
        return hasEnabled && hasInteractive;
    }

    public static ColorStateList orDefault(ColorStateList colorStateList) {
        return colorStateList != null ? colorStateList : ColorStateList.valueOf(Color.TRANSPARENT);
    }
}
