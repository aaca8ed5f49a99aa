/*
 * Declares the fields of a data binding for the policy screen: a back button, a title, a
 * horizontally scrolling row of four tab bindings and a ViewPager2. The concrete subclass maps the
 * inflated views and passes them to the constructor, which stores them as given. inflate goes
 * through ViewDataBinding.inflateInternal for activity_policy.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PolicyTabsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageView backButton;

  public final HorizontalScrollView tabScroll;

  /**
   * Each tab is an included layout with its own AbstractTextBinding; the subclass sets its title
   * text.
   */
  public final AbstractTextBinding locationTab;

  public final AbstractTextBinding operatingTab;

  public final AbstractTextBinding privacyTab;

  public final AbstractTextBinding useTermTab;

  public final LinearLayoutCompat tabContainer;

  public final TextView titleText;

  public final ViewPager2 pager;

  static {
    DEFAULT_VALUE = 0;
  }

  public PolicyTabsBinding(Object _bindingComponent, View _root, ImageView backButton,
      HorizontalScrollView tabScroll, AbstractTextBinding locationTab,
      AbstractTextBinding operatingTab, AbstractTextBinding privacyTab,
      AbstractTextBinding useTermTab, LinearLayoutCompat tabContainer, TextView titleText,
      ViewPager2 pager) {
    // The 4 tells ViewDataBinding how many local observable fields to reserve listener slots for.
    super(_bindingComponent, _root, 4);
    this.backButton = backButton;
    this.tabScroll = tabScroll;
    this.locationTab = locationTab;
    this.operatingTab = operatingTab;
    this.privacyTab = privacyTab;
    this.useTermTab = useTermTab;
    this.tabContainer = tabContainer;
    this.titleText = titleText;
    this.pager = pager;
  }

  /** Inflates activity_policy, bound through the app's mapper. */
  public static PolicyTabsBinding inflate(android.view.LayoutInflater inflater) {
    // Passes a null binding component, unlike EditProfileBinding's default one; the root comes
    // back detached.
    return ViewDataBinding.inflateInternal(inflater, com.gallario.dailycafe.R.layout.activity_policy, null, false, null);
  }
}
