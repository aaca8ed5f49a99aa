/*
 * Re-centers a button's compound drawables so that the icon and text sit together as one centered
 * group, rather than the icon sitting at the button's edge. The first onLayout measures the shown
 * text into textBounds and shifts the left, top and right drawables. Each drawable's bounds are
 * copied into the shared drawableBounds, moved, and then written back.
 */
package com.gallario.dailycafe.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.jvm.internal.Intrinsics;

public final class CenteredIconButton extends AppCompatButton {
    public final Rect textBounds = new Rect();
    public final Rect drawableBounds = new Rect();
    public boolean needsLayout = true;

    public CenteredIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    // Moves the compound drawables next to the text once, on the first layout.
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Once needsLayout is cleared, later text, size or drawable changes are not re-centered.
        if (needsLayout) {
            CharSequence text = getText();
            int padding;
            if (!TextUtils.isEmpty(text)) {
                // Measures the text as it is displayed, after any transformation method has been
                // applied, because that is the width that is actually drawn.
                CharSequence shown = getTransformationMethod() != null ? getTransformationMethod().getTransformation(text, this) : text;
                this.getPaint().getTextBounds(shown.toString(), 0, shown.length(), textBounds);
            } else {
                textBounds.setEmpty();
            }

            Drawable drawable;
            int maxWidth = this.getWidth() - (this.getPaddingStart() + this.getPaddingEnd());
            int maxHeight = this.getHeight() - (this.getPaddingTop() + this.getPaddingBottom());
            Drawable[] drawables = this.getCompoundDrawables();
            Intrinsics.checkNotNullExpressionValue(drawables, "getCompoundDrawables(...)");
            // getCompoundDrawables returns the drawables in the order left, top, right, bottom.
            // With maxWidth 160, a drawable width of 24, a text width of 80, an offset of 0 and a
            // drawable padding of 8, the calculation is (160-104)/2 - 8, so the drawable moves
            // 20px to the right.
            if (drawables[0] != null) {
                drawable = drawables[0];
                drawable.copyBounds(drawableBounds);
                padding = (maxWidth - (drawableBounds.width() + textBounds.width())) + getRightPaddingOffset();
                padding /= 2;
                padding -= this.getCompoundDrawablePadding();
                drawableBounds.offset(padding, 0);
                drawable.setBounds(drawableBounds);
            }

            if (drawables[2] != null) {
                drawable = drawables[2];
                drawable.copyBounds(drawableBounds);
                // The calculation is mirrored for the right drawable. With the same numbers,
                // (104-160+0)/2 = -28, and adding 8 gives -20, so the drawable moves 20px to the
                // left. Integer division rounds toward zero.
                padding = (drawableBounds.width() + textBounds.width() - maxWidth + getLeftPaddingOffset()) / 2;
                padding = getCompoundDrawablePadding() + padding;
                drawableBounds.offset(padding, 0);
                drawable.setBounds(drawableBounds);
            }

            if (drawables[1] != null) {
                drawable = drawables[1];
                drawable.copyBounds(drawableBounds);
                padding = (maxHeight - (textBounds.height() + drawableBounds.height()) + getBottomPaddingOffset()) / 2 - getCompoundDrawablePadding();
                // offsetTo sets an absolute position, so left is reset to 0. With maxHeight 100, a
                // text height of 20, a drawable height of 24 and a drawable padding of 8, the top
                // becomes (100-44)/2 - 8 = 20.
                drawableBounds.offsetTo(0, padding);
                drawable.setBounds(drawableBounds);
            }

            needsLayout = false;
        }

    }
}
