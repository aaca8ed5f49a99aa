/*
 * Holds a ConstraintLayout and a placeholder view; getRoot and getLayout return that same layout
 * for every kind, so kind never changes what either returns.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleLayoutBinding implements ViewBinding {

    public SimpleLayoutBinding(ConstraintLayout layout, View placeholder, int kind) {
      this.kind = kind;
      this.layout = layout;
      this.placeholder = placeholder;
    }

    public final ConstraintLayout layout;

    public final ConstraintLayout getLayout() {
      switch (kind) {
        default: {
          return layout;
        }
        case 1: {
          return layout;
        }
        case 2: {
          return layout;
        }
      }
    }

    @Override
    public final View getRoot() {
      switch (kind) {
        default: {
          return getLayout();
        }
        case 1: {
          return getLayout();
        }
        case 2: {
          return getLayout();
        }
      }
    }

  /**
   * Stored as given; neither getRoot nor getLayout reads it.
   */
  public final View placeholder;

    /**
     * Every branch of both switches returns layout, so any int is accepted.
     */
    public final int kind;
}
