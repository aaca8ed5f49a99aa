/*
 * Holds a ConstraintLayout with three text views; getRoot goes through getLayout, which returns
 * the layout for every kind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ThreeTextBinding implements ViewBinding {

    /**
     * Stores each argument as given, with no null checks.
     */
    public ThreeTextBinding(ConstraintLayout layout, TextView firstText, TextView secondText,
            TextView thirdText, int kind) {
      this.kind = kind;
      this.layout = layout;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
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
      }
    }

  /**
   * The three texts keep their constructor order; getRoot and getLayout read none of them.
   */
  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

    public final int kind;
}
