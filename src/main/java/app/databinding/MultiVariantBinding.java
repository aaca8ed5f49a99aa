/*
 * Holds the views of three different layouts in one class. Each constructor stores a different set
 * of widget types into shared, generally typed fields and records which set it used in variant.
 * getRoot and getRootLayout return rootLayout for every variant, so only the other fields depend
 * on which constructor ran.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class MultiVariantBinding implements ViewBinding {
  /**
   * 2 comes from the Button-based constructor, 0 from the WebView-based one and 1 from the
   * CheckBox-based one. Check it before casting a View field to a concrete widget.
   */
  public final int variant;

  public final ConstraintLayout rootLayout;

  /**
   * Fields typed as View hold a different widget in each variant. primaryView, for example, is a
   * Button in variant 2, a ConstraintLayout in 0 and a CheckBox in 1.
   */
  public final View primaryView;

  public final ImageView imageView;

  public final View secondaryView;

  public final View headerView;

  public final ConstraintLayout contentLayout;

  public final View footerView;

  public final View contentView;

  public final View bottomView;

  public final TextView titleText;

  public MultiVariantBinding(ConstraintLayout rootLayout, Button primaryView,
      ImageButton imageView, Button secondaryView, View
      headerView, ConstraintLayout contentLayout, View footerView,
      RecyclerView contentView, View bottomView, TextView titleText) {
    // Here contentView is a RecyclerView and primaryView and secondaryView are Buttons. imageView
    // receives an ImageButton, which fits because ImageButton extends ImageView.
    this.variant = 2;
    this.rootLayout = rootLayout;
    this.primaryView = primaryView;
    this.imageView = imageView;
    this.secondaryView = secondaryView;
    this.headerView = headerView;
    this.contentLayout = contentLayout;
    this.footerView = footerView;
    this.contentView = contentView;
    this.bottomView = bottomView;
    this.titleText = titleText;
  }

  public MultiVariantBinding(ConstraintLayout rootLayout, ImageView imageView,
      LinearLayoutCompat contentView, ConstraintLayout contentLayout, ImageView secondaryView,
      ImageView headerView, ImageView footerView, TextView titleText,
      ConstraintLayout primaryView, WebView bottomView) {
    // In this variant contentView is a LinearLayoutCompat, bottomView a WebView, and
    // secondaryView, headerView and footerView are ImageViews.
    this.variant = 0;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.contentView = contentView;
    this.contentLayout = contentLayout;
    this.secondaryView = secondaryView;
    this.headerView = headerView;
    this.footerView = footerView;
    this.titleText = titleText;
    this.primaryView = primaryView;
    this.bottomView = bottomView;
  }

  public final ConstraintLayout getRootLayout(){
      // All three cases return the same field.
      switch(variant) {
          case 0: return this.rootLayout;
          case 1: return this.rootLayout;
          default: return this.rootLayout;
      }
  }

  @Override
  public final View getRoot() {
      switch(variant) {
          case 0: return this.getRootLayout();
          case 1: return this.getRootLayout();
          default: return this.getRootLayout();
      }
  }

  public MultiVariantBinding(ConstraintLayout rootLayout, ImageView imageView,
      CheckBox primaryView, ConstraintLayout contentLayout,
      TextView titleText, TextView secondaryView, TextView headerView,
      TextView footerView, TextView contentView, TextView bottomView) {
    // The CheckBox in the third position keeps this overload apart from variant 0, whose third
    // argument is a LinearLayoutCompat. Here every text-like field is a TextView.
    this.variant = 1;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.primaryView = primaryView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.secondaryView = secondaryView;
    this.headerView = headerView;
    this.footerView = footerView;
    this.contentView = contentView;
    this.bottomView = bottomView;
  }

}
