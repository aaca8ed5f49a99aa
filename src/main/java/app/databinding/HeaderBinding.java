/*
 * Wraps a single root view with no children looked up; the constructor stores whatever layout it
 * is given, and getRoot returns it unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The shopping screen's sticky header (the category strip's bar), part of MainBinding. */
public final class HeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public HeaderBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
