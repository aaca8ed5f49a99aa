/*
 * Declares the data-binding base for a layout with one image view and two text views, plus
 * nullable title, subtitle and icon variables. A concrete subclass implements the three setters
 * that apply these variables, while the views are fixed once in the constructor.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBaseBinding extends ViewDataBinding {
  @Nullable
  public String mTitle;

  @Nullable
  public String mSubtitle;

  @Nullable
  public Drawable mIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  public DetailBaseBinding(Object _bindingComponent, View _root, ImageView _image,
      TextView _titleView, TextView _subtitleView) {
    // Zero is the local field count handed to ViewDataBinding, so no observable fields are tracked
    // at this level.
    super(_bindingComponent, _root, 0);
    this.image = _image;
    this.titleView = _titleView;
    this.subtitleView = _subtitleView;
  }

  public abstract void setTitle(@Nullable String mTitle);

  public abstract void setIcon(@Nullable Drawable mIcon);

  public abstract void setSubtitle(@Nullable String mSubtitle);
}
