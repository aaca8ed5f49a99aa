package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Plain holder for a button row. It stores views only and does no binding work.
 */
public final class ButtonItemBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final Button actionButton;

  public final View dividerView;

  public ButtonItemBinding(ConstraintLayout rootLayout, Button actionButton,
      View dividerView) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.dividerView = dividerView;
  }

  @Override
  public final View getRoot() {
    // Returns the ConstraintLayout given to the constructor.
    return rootLayout;
  }

}
