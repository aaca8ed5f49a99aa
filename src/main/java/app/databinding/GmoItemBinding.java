/*
 * Holds the views of one game-ad card as public final fields. There is no inflate or bind, so
 * whoever calls the constructor has already found each view and decides what goes in; getRoot
 * returns rootView typed as View.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of gmo_layout, one card of the game-ad list; GmoSliderAdapter looks the views up. */
public final class GmoItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ImageView gmoImage;
  public final TextView gmoPoint;
  public final TextView gmoTitle;

  public GmoItemBinding(ConstraintLayout rootView, ImageView gmoImage, TextView gmoPoint, TextView gmoTitle) {
    this.rootView = rootView;
    this.gmoImage = gmoImage;
    this.gmoPoint = gmoPoint;
    this.gmoTitle = gmoTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
