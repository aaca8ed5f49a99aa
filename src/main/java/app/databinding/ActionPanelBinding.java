package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.gallario.dailycafe.widget.CenteredIconButton;

/**
 * Holder for the views of one panel layout. It does no lookup itself, so the caller must pass
 * every view in constructor order.
 */
public final class ActionPanelBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final CenteredIconButton iconButton;
  public final View view;
  public final View view2;
  public final View view3;
  public final ImageView imageView;
  public final ImageView imageView2;
  public final ConstraintLayout contentLayout;
  public final IncludedLayoutBinding includedLayout;
  public final Space space;
  public final TextView textView;
  public final TextView textView2;
  public final TextView textView3;
  public final TextView textView4;
  public final TextView textView5;

  public ActionPanelBinding(ConstraintLayout root, CenteredIconButton iconButton, View view, View view2, View view3,
      ImageView imageView, ImageView imageView2, ConstraintLayout contentLayout, IncludedLayoutBinding includedLayout,
      Space space, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
    this.root = root;
    this.iconButton = iconButton;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.contentLayout = contentLayout;
    this.includedLayout = includedLayout;
    this.space = space;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  /**
   * Returns the root given to the constructor; nothing is inflated or looked up here.
   */
  @Override
  public final View getRoot() {
    return root;
  }
}
