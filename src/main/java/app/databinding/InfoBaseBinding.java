/*
 * Declares the data-binding base for an icon with a title and subtitle. It holds the two nullable
 * strings that its subclass writes into the text views, and the views are fixed at construction.
 * DEFAULT_VALUE is a constant zero.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class InfoBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @Nullable
  public String mSubtitle;

  @Nullable
  public String mTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  static {
    DEFAULT_VALUE = 0;
  }

  public InfoBaseBinding(Object _bindingComponent, View _root, ImageView _icon,
      TextView _titleView, TextView _subtitleView) {
    // Zero local fields: the title and subtitle are plain variables that are read on each binding
    // pass.
    super(_bindingComponent, _root, 0);
    this.icon = _icon;
    this.titleView = _titleView;
    this.subtitleView = _subtitleView;
  }

  /**
   * Null titles and subtitles are passed unchanged to TextViewBindingAdapter.setText.
   */
  public abstract void setTitle(@Nullable String mTitle);

  /**
   * InfoBinding stores the value and marks only the subtitle for the next pass.
   */
  public abstract void setSubtitle(@Nullable String mSubtitle);
}
