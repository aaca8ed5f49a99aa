/*
 * Holds one alliance row's views, passed in already found; nothing here inflates or checks them,
 * so a null argument is stored as is.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of admin_alliance_layout, one alliance row; AllianceAdapter looks the views up. */
public final class ItemAllianceBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final ImageView adImage;
  public final TextView desc;
  public final ImageView image;
  public final TextView title;

  /**
   * adImage and image are both ImageView, so swapping them at the call site compiles and binds the
   * wrong view.
   */
  public ItemAllianceBinding(ConstraintLayout root, ImageView adImage, TextView desc, ImageView image,
      TextView title) {
    this.root = root;
    this.adImage = adImage;
    this.desc = desc;
    this.image = image;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
