/*
 * A search field that shows a delete icon at its end only while it holds text. A click listener
 * for the end drawable is installed once at construction. Every text change then adds or removes
 * the icon, while keeping whatever drawable is on the left side.
 */
package com.gallario.dailycafe.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.gallario.dailycafe.R;

import widgets.DrawableClickEditText;
import widgets.EndDrawableClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEditText extends DrawableClickEditText {

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.setOnDrawableClickEndListener(new EndDrawableClickListener(this));
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);
        if (this.length() > 0) {
            // A fresh drawable is loaded on every change while text is present. Its bounds must be
            // set by hand, because setCompoundDrawables uses each drawable's existing bounds and
            // does not measure them.
            Drawable deleteDrawable = ContextCompat.getDrawable(this.getContext(), R.drawable.delete);
            Intrinsics.checkNotNull(deleteDrawable);
            deleteDrawable.setBounds(0, 0, deleteDrawable.getIntrinsicWidth(), deleteDrawable.getIntrinsicHeight());
            // The top and bottom drawables are always cleared, in both branches.
            this.setCompoundDrawables(this.getCompoundDrawables()[0], null, deleteDrawable, null);
        } else {
            this.setCompoundDrawables(this.getCompoundDrawables()[0], null, null, null);
        }

    }

}
