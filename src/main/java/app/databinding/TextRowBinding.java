/*
 * Holds a root layout and one text view, recording the variant number the caller passes in; every
 * branch of getRoot returns the same root and getRootView delegates to getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {
  // Tells which layout this binding was created for.
  public final int variant;
  public final ConstraintLayout root;
  public final TextView textView;

  public final ConstraintLayout getRoot() {
    switch (variant) {
      case 0:
        return this.root;
      default:
        return this.root;
    }
  }

  public final View getRootView() {
    switch (variant) {
      case 0:
        return getRoot();
      default:
        return getRoot();
    }
  }

  /**
   * variant is stored as given, with no range check.
   */
  public TextRowBinding(ConstraintLayout constraintLayout, TextView textView, int variant) {
    this.variant = variant;
    this.root = constraintLayout;
    this.textView = textView;
  }
}
