/*
 * Wraps the views of an icon-and-two-text item. Two constructors accept the same four views in
 * different argument orders, and variant records which one was used. Both accessors return
 * constraintRoot whatever the variant.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextItemBinding implements ViewBinding {
  /**
   * Set to 0 by the icon-first constructor and 1 by the text-first one; it changes no returned
   * value.
   */
  public final int variant;

  public final ConstraintLayout constraintRoot;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public ImageTextItemBinding(ConstraintLayout constraintRoot, ImageView
      iconImage, TextView titleText, TextView subtitleText) {
    this.variant = 0;
    this.constraintRoot = constraintRoot;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public final ConstraintLayout getConstraintRoot(){
      // Both branches return the same field, so the result does not depend on variant.
      switch(variant) {
          case 0: return this.constraintRoot;
          default: return this.constraintRoot;
      }
  }

  @Override
  public final View getRoot() {
      switch(variant) {
          case 0: return this.getConstraintRoot();
          default: return this.getConstraintRoot();
      }
  }

  /**
   * Java picks this overload by argument position: an ImageView last selects it over the
   * icon-first form.
   */
  public ImageTextItemBinding(ConstraintLayout constraintRoot, TextView
      titleText, TextView subtitleText, ImageView iconImage) {
    this.variant = 1;
    this.constraintRoot = constraintRoot;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
  }

}
