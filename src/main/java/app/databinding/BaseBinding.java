/*
 * An abstract data-binding base for activity_policy_main. It holds a back button, nine rows bound
 * as AbstractIndicatorBinding and a divider view as final fields. A subclass supplies them through
 * the constructor. inflate builds the tree through ViewDataBinding.inflateInternal, which returns
 * the binding class registered for this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.gallario.dailycafe.R;

/**
 * Base for the policy menu binding (activity_policy_main): a back button, nine included
 * policy_list_item_view rows and a divider.
 */
public abstract class BaseBinding extends ViewDataBinding {
  public final ImageView backBtn;

  public final AbstractIndicatorBinding licenceItem;

  public final AbstractIndicatorBinding locationBeforeItem;

  public final AbstractIndicatorBinding locationItem;

  public final AbstractIndicatorBinding operatingItem;

  public final AbstractIndicatorBinding privacyBeforeItem;

  public final AbstractIndicatorBinding privacyItem;

  public final AbstractIndicatorBinding privacyUseItem;

  public final AbstractIndicatorBinding useBeforeItem;

  public final AbstractIndicatorBinding useItem;

  /**
   * Kept as a plain View, so nothing about its type is assumed.
   */
  public final View view4;

  /** Arguments in the order PolicyListBinding passes them; the rows share a type. */
  public BaseBinding(Object _bindingComponent, View _root, ImageView backBtn,
      AbstractIndicatorBinding licenceItem, AbstractIndicatorBinding locationBeforeItem,
      AbstractIndicatorBinding locationItem, AbstractIndicatorBinding operatingItem,
      AbstractIndicatorBinding privacyBeforeItem, AbstractIndicatorBinding privacyItem,
      AbstractIndicatorBinding privacyUseItem, AbstractIndicatorBinding useBeforeItem,
      AbstractIndicatorBinding useItem, View view4) {
    // nine included layouts
    super(_bindingComponent, _root, 9);
    // All nine rows share one type, so the argument order alone decides which row lands in which
    // field; a swap compiles silently.
    this.backBtn = backBtn;
    this.licenceItem = licenceItem;
    this.locationBeforeItem = locationBeforeItem;
    this.locationItem = locationItem;
    this.operatingItem = operatingItem;
    this.privacyBeforeItem = privacyBeforeItem;
    this.privacyItem = privacyItem;
    this.privacyUseItem = privacyUseItem;
    this.useBeforeItem = useBeforeItem;
    this.useItem = useItem;
    this.view4 = view4;
  }

  public static BaseBinding inflate(LayoutInflater inflater) {
    // The null parent and false attach mean the caller places the root; the result is cast to
    // BaseBinding here, so a layout mapped to an unrelated class fails with ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_policy_main, null, false,
        null);
  }
}
