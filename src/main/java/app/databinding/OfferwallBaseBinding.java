/*
 * Abstract data-binding base that holds final references to a scrolling screen's views. These
 * include ad areas, a banner ad view, a pager with an indicator, a pull-to-refresh container, two
 * linear groups, a native ad holder and five child bindings of one type. The constructor only
 * stores each argument in its same-named field. A subclass finds the views, builds the native ad
 * holder and drives all rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public abstract class OfferwallBaseBinding extends ViewDataBinding {
  /**
   * Fixed at 0 by the static initializer below.
   */
  public static final int DEFAULT_VALUE;
  public final FrameLayout adplacementArea;
  public final View adplacementCover;
  /**
   * One of five DetailBaseBinding children. A subclass supplies each one from an included layout
   * and sets its text and icon.
   */
  public final DetailBaseBinding benefitTop;
  public final ImageView backBtn;
  public final AdManagerAdView banner;
  public final FrameLayout frameArea;
  public final TextView contactUs;
  public final TextView earnableRewordCountText;
  public final DetailBaseBinding benefitMiddle;
  public final LinearLayoutCompat indicatorLayout;
  public final TextView myPointBtn;
  /**
   * A holder object rather than a View. A subclass builds it from the native ad view, and it is
   * null when that view is absent from the layout.
   */
  public final ToggleViewHolder nativeAd;
  public final ViewPager2 newsPager;
  public final LinearLayoutCompat layoutA;
  public final LinearLayoutCompat layoutB;
  public final DetailBaseBinding benefitTwo;
  public final DetailBaseBinding benefitThree;
  public final NestedScrollView scrollView;
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final DetailBaseBinding benefitFour;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Each argument is stored into the field of the same name. Several parameters share a type, so
   * two swapped arguments of the same type still compile and silently land in the wrong fields.
   */
  public OfferwallBaseBinding(Object _bindingComponent, View _root, FrameLayout adplacementArea,
      View adplacementCover, DetailBaseBinding benefitTop, ImageView backBtn, AdManagerAdView banner,
      FrameLayout frameArea, TextView contactUs, TextView earnableRewordCountText,
      DetailBaseBinding benefitMiddle, LinearLayoutCompat indicatorLayout, TextView myPointBtn,
      ToggleViewHolder nativeAd, ViewPager2 newsPager, LinearLayoutCompat layoutA,
      LinearLayoutCompat layoutB, DetailBaseBinding benefitTwo, DetailBaseBinding benefitThree,
      NestedScrollView scrollView, SwipeRefreshLayout swipeRefreshLayout, DetailBaseBinding benefitFour) {
    // The 5 reserves five slots in ViewDataBinding for observed local fields.
    super(_bindingComponent, _root, 5);
    this.adplacementArea = adplacementArea;
    this.adplacementCover = adplacementCover;
    this.benefitTop = benefitTop;
    this.backBtn = backBtn;
    this.banner = banner;
    this.frameArea = frameArea;
    this.contactUs = contactUs;
    this.earnableRewordCountText = earnableRewordCountText;
    this.benefitMiddle = benefitMiddle;
    this.indicatorLayout = indicatorLayout;
    this.myPointBtn = myPointBtn;
    this.nativeAd = nativeAd;
    this.newsPager = newsPager;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.benefitTwo = benefitTwo;
    this.benefitThree = benefitThree;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.benefitFour = benefitFour;
  }
}
