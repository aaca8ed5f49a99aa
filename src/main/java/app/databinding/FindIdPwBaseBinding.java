/*
 * Declares the data-binding base for a screen with a back button and a tab bar that holds three
 * nested tab bindings named for email, password and SNS. Every view and nested binding is set once
 * in the constructor and never replaced.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class FindIdPwBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ImageView backButton;

  /**
   * A nested binding, not a view; the subclass calls its setText with a string resource whenever
   * it does a full rebind.
   */
  @NonNull
  public final AbstractTextBinding emailTab;

  @NonNull
  public final AbstractTextBinding passwordTab;

  @NonNull
  public final AbstractTextBinding snsTab;

  @NonNull
  public final LinearLayoutCompat tabBar;

  static {
    DEFAULT_VALUE = 0;
  }

  public FindIdPwBaseBinding(Object _bindingComponent, View _root, ImageView _backButton,
      AbstractTextBinding _emailTab, AbstractTextBinding _passwordTab, AbstractTextBinding _snsTab,
      LinearLayoutCompat _tabBar) {
    // The 3 is the local field count handed to ViewDataBinding.
    super(_bindingComponent, _root, 3);
    this.backButton = _backButton;
    this.emailTab = _emailTab;
    this.passwordTab = _passwordTab;
    this.snsTab = _snsTab;
    this.tabBar = _tabBar;
  }
}
