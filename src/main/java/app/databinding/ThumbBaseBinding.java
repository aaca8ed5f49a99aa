package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding with only a thumbnail view. It has no variables, so there are no setters.
 */
public abstract class ThumbBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ImageView thumbnail;

  static {
    DEFAULT_VALUE = 0;
  }

  public ThumbBaseBinding(Object _bindingComponent, View _root, ImageView _thumbnail) {
    // No observed local fields.
    super(_bindingComponent, _root, 0);
    this.thumbnail = _thumbnail;
  }
}
