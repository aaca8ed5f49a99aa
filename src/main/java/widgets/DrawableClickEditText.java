/*
 * An edit text that intercepts touches on its end drawable. onTouchEvent checks where a touch is
 * released against the drawable's area and calls the listener set through the setter. Every other
 * touch goes to the normal editing behaviour.
 */
package widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text whose end drawable is a button: a touch released on it goes to the end listener
 * instead of moving the cursor.
 */
public class DrawableClickEditText extends AppCompatEditText {
    /** Hears a tap on the end drawable. */
    public interface OnDrawableClickListener {
        void onDrawableClick();
    }

    /**
     * This is null until the setter is called, and while it is null every touch reaches the base
     * class.
     */
    private OnDrawableClickListener endListener;

    public DrawableClickEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOnDrawableClickEndListener(OnDrawableClickListener listener) {
        this.endListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right-hand drawable; when none is set, every
        // touch falls through.
        Drawable end = getCompoundDrawables()[2];
        if (end != null && endListener != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            endListener.onDrawableClick();
            // Returning true consumes the release, so the base class never sees this one.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
