/*
 * Binds a button layout holding a label and an icon; the two constructors take the same views in
 * opposite orders and record variant 0 or 1, and inflate builds through the one that takes the
 * label first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.gallario.dailycafe.R;

public final class GoogleBtnBinding implements ViewBinding {
  // Tells which constructor built this binding.
  public final int variant;
  public final ConstraintLayout rootView;
  public final ImageView iconView;
  public final TextView btnText;

  public GoogleBtnBinding(ConstraintLayout rootView, ImageView iconView, TextView btnText) {
    this.variant = 0;
    this.rootView = rootView;
    this.iconView = iconView;
    this.btnText = btnText;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container; btn_text is
   * looked up before imageView4, and id holds whichever lookup failed when the exception is built.
   */
  public static GoogleBtnBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.google_btn, null, false);
    int id;
    id = R.id.btn_text;
    TextView  motionBaseView = (TextView ) ViewBindings.findChildViewById (view, id);
    if (motionBaseView != null) {
      id = R.id.imageView4;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, id);
      if (iconView != null) {
        // The argument types pick the constructor taking TextView before ImageView, so bindings
        // from inflate have variant 1.
        return new GoogleBtnBinding((ConstraintLayout ) view, motionBaseView, iconView) ;
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException ("Missing required view with ID: ".concat(missingId));
  }

  public final ConstraintLayout getRoot() {
    switch (variant) {
      case 0:
        return this.rootView;
      default:
        return this.rootView;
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

  public GoogleBtnBinding(ConstraintLayout rootView, TextView btnText, ImageView iconView) {
    this.variant = 1;
    this.rootView = rootView;
    this.btnText = btnText;
    this.iconView = iconView;
  }
}
