/*
 * Declares the data-binding base that holds one thumbnail image view, with a static inflate that
 * builds a binding from a layout without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThumbBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ImageView thumbnail;

  static {
    DEFAULT_VALUE = 0;
  }

  public ThumbBaseBinding(Object _bindingComponent, View _root, ImageView _thumbnail) {
    super(_bindingComponent, _root, 0);
    this.thumbnail = _thumbnail;
  }

  /** The find-password screen (activity_find_pwd), bound through the app's mapper. */
  public static ThumbBaseBinding inflate(LayoutInflater inflater) {
    // A null parent with attach set to false returns an unattached root, and the concrete class of
    // the result comes from the data-binding mapper for that layout.
    return ViewDataBinding.inflateInternal(inflater, com.gallario.dailycafe.R.layout.activity_find_pwd, null, false, null);
  }
}
