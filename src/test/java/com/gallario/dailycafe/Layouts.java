package com.gallario.dailycafe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * How a window's views lie on a phone's screen: each shown view's place and size, and the faults a
 * user would meet (a control or text that is 0 px, off the screen or in its background's colour, a
 * control with no word or picture, one that a touch at its middle doesn't reach). Needs
 * Robolectric's native graphics for real sizes and pictures.
 */
final class Layouts {
    private Layouts() {
    }

    /** One line a shown view: class, id, place and size in px, its text, and what is wrong with it. */
    static List<String> report(View root) {
        List<String> lines = new ArrayList<>();
        walk(root, root, "", lines, false);
        return lines;
    }

    /** The faults alone, one line each. */
    static List<String> faults(View root) {
        List<String> faults = new ArrayList<>();
        walk(root, root, "", faults, true);
        return faults;
    }

    /** The window as the screen shows it, as a PNG. */
    static void shot(View root, String file) throws IOException {
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Touches the middle of the control's shown part, as a finger does: the touch goes down and up
     * through the window, so it only clicks the control when nothing above it takes the touch.
     * Throws when the control is 0 px, off the screen, or another view takes the touch.
     */
    static void touch(View root, View control) {
        Rect shown = new Rect();
        if (!control.isShown() || !control.getGlobalVisibleRect(shown) || shown.isEmpty()) {
            throw new AssertionError("Not on the screen to touch: " + describe(control));
        }
        int[] origin = new int[2];
        root.getLocationOnScreen(origin);
        float x = shown.exactCenterX() - origin[0];
        float y = shown.exactCenterY() - origin[1];
        View taker = taker(root, x, y);
        boolean reached = false;
        for (View view = taker; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            reached |= view == control;
        }
        if (!reached) {
            throw new AssertionError("A touch on " + describe(control) + " goes to " + (taker == null ? "nothing" : describe(taker)));
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** The view a touch at (x, y) of the root goes to: the topmost shown one there that takes touches. */
    private static View taker(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            // The higher ones first, then the one drawn last, as the group hands a touch on.
            children.sort((a, b) -> a.getZ() != b.getZ() ? Float.compare(b.getZ(), a.getZ()) : Integer.compare(group.indexOfChild(b), group.indexOfChild(a)));
            for (View child : children) {
                View found = taker(child, x + group.getScrollX() - child.getLeft() - child.getTranslationX(),
                        y + group.getScrollY() - child.getTop() - child.getTranslationY());
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static void walk(View root, View view, String indent, List<String> out, boolean faultsOnly) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        List<String> wrong = new ArrayList<>();
        int[] place = new int[2];
        view.getLocationOnScreen(place);
        int[] origin = new int[2];
        root.getLocationOnScreen(origin);
        int left = place[0] - origin[0];
        int top = place[1] - origin[1];
        boolean shows = shows(view);
        if (shows && (view.getWidth() == 0 || view.getHeight() == 0)) {
            wrong.add("0 px");
        }
        // Off the screen: beyond the window's edges, where no parent scrolls it into sight.
        if (shows && !scrolled(view) && view.getWidth() > 0 && view.getHeight() > 0
                && (left < 0 || top < 0 || left + view.getWidth() > root.getWidth() + 1 || top + view.getHeight() > root.getHeight() + 1)) {
            wrong.add("off the screen");
        }
        Integer behind = view instanceof TextView ? backgroundColour(view) : null;
        if (behind != null && ((TextView) view).getText().length() > 0 && contrast(((TextView) view).getCurrentTextColor(), behind) < 1.5) {
            wrong.add("text in its background's colour");
        }
        if (view.isClickable() && !(view instanceof ViewGroup) && view.getBackground() == null
                && !(view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null))
                && !(view instanceof ImageView && ((ImageView) view).getDrawable() != null)
                // A field drawn as the box around it.
                && !(view instanceof android.widget.EditText && ((View) view.getParent()).getBackground() != null)) {
            wrong.add("no word or picture");
        }
        // Laid over a sibling that shows something, where the parent places its children freely.
        if (!faultsOnly && shows && view.getParent() instanceof ViewGroup && !(view.getParent() instanceof android.widget.LinearLayout)
                && !(view.getParent() instanceof androidx.appcompat.widget.LinearLayoutCompat) && !scrolled(view)) {
            ViewGroup parent = (ViewGroup) view.getParent();
            Rect own = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            for (int i = 0; i < parent.indexOfChild(view); i++) {
                View below = parent.getChildAt(i);
                if (below.getVisibility() == View.VISIBLE && shows(below) && Rect.intersects(own, new Rect(below.getLeft(), below.getTop(), below.getRight(), below.getBottom()))) {
                    wrong.add("over " + describe(below));
                }
            }
        }
        if (!faultsOnly) {
            out.add(indent + describe(view) + " " + left + "," + top + " " + view.getWidth() + "x" + view.getHeight()
                    + (wrong.isEmpty() ? "" : "  <-- " + String.join(", ", wrong)));
        } else if (!wrong.isEmpty()) {
            out.add(describe(view) + ": " + String.join(", ", wrong));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(root, ((ViewGroup) view).getChildAt(i), indent + "  ", out, faultsOnly);
            }
        }
    }

    /** Whether the view shows the user something: a text, a picture, a control, or a group holding one. */
    private static boolean shows(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 || view.isClickable()
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The colour behind the view: its own or its nearest parent's solid background, else the light theme's white window; null where a background of another kind hides it. */
    private static Integer backgroundColour(View view) {
        for (View own = view; own != null; own = own.getParent() instanceof View ? (View) own.getParent() : null) {
            android.graphics.drawable.Drawable background = own.getBackground();
            Integer colour = background instanceof android.graphics.drawable.ColorDrawable ? Integer.valueOf(((android.graphics.drawable.ColorDrawable) background).getColor())
                    : background instanceof android.graphics.drawable.GradientDrawable && ((android.graphics.drawable.GradientDrawable) background).getColor() != null
                    ? Integer.valueOf(((android.graphics.drawable.GradientDrawable) background).getColor().getColorForState(own.getDrawableState(), 0)) : null;
            if (colour != null && android.graphics.Color.alpha(colour) > 200) {
                return colour;
            }
            // A picture, a state list or a button's shape: its colour isn't known here (the window's own is the theme's).
            if (background != null && colour == null && own.getParent() instanceof View) {
                return null;
            }
        }
        return android.graphics.Color.WHITE;
    }

    /** How far apart two colours' lightness is (1 the same, 21 black on white). */
    private static double contrast(int one, int other) {
        double a = luminance(one) + 0.05;
        double b = luminance(other) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }

    private static double luminance(int colour) {
        double[] parts = {android.graphics.Color.red(colour) / 255.0, android.graphics.Color.green(colour) / 255.0, android.graphics.Color.blue(colour) / 255.0};
        for (int i = 0; i < 3; i++) {
            parts[i] = parts[i] <= 0.03928 ? parts[i] / 12.92 : Math.pow((parts[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * parts[0] + 0.7152 * parts[1] + 0.0722 * parts[2];
    }

    /** Whether a parent scrolls or pages the view (a list, a scroll view, a pager), so it may lie beyond the edge. */
    private static boolean scrolled(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof android.widget.ScrollView || parent instanceof android.widget.HorizontalScrollView
                    || parent instanceof androidx.core.widget.NestedScrollView || parent instanceof android.widget.AdapterView
                    || parent instanceof androidx.recyclerview.widget.RecyclerView || parent instanceof androidx.viewpager.widget.ViewPager) {
                return true;
            }
        }
        return false;
    }

    static String describe(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException generated) {
                id = "#" + view.getId();
            }
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        return view.getClass().getSimpleName() + id + (text.isEmpty() ? "" : " \"" + (text.length() > 30 ? text.substring(0, 30) + "…" : text) + "\"");
    }
}
