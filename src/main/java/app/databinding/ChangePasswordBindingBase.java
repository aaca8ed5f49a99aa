/*
 * Holds the typed views of the change-password layout and the two included field bindings, all
 * passed in once by a subclass and then fixed. inflate builds the layout through the library's
 * inflateInternal, which returns whichever binding class is registered for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ChangePasswordBindingBase extends ViewDataBinding {
  public static final int NONE;

  public final ImageView backBtn;

  public final TextView confirmBtn;

  public final FormContainerBinding checkPwdField;

  public final FormContainerBinding newPwdField;

  public final TextView pwdErrCombined;

  public final LinearLayout pwdErrLayout;

  public final TextView pwdErrLength;

  public final TextView pwdErrPassible;

  static {
    NONE = 0;
  }

  /**
   * No argument is checked, so a field is null if the subclass passes null.
   */
  public ChangePasswordBindingBase(Object _bindingComponent, View _root,
      ImageView backBtn, TextView confirmBtn, FormContainerBinding checkPwdField,
      FormContainerBinding newPwdField, TextView pwdErrCombined, LinearLayout pwdErrLayout,
      TextView pwdErrLength, TextView pwdErrPassible) {
    // two included layouts
    super(_bindingComponent, _root, 2);
    this.backBtn = backBtn;
    this.confirmBtn = confirmBtn;
    this.checkPwdField = checkPwdField;
    this.newPwdField = newPwdField;
    this.pwdErrCombined = pwdErrCombined;
    this.pwdErrLayout = pwdErrLayout;
    this.pwdErrLength = pwdErrLength;
    this.pwdErrPassible = pwdErrPassible;
  }

  /** Inflates activity_change_pwd, bound through the app's mapper. */
  public static ChangePasswordBindingBase inflate(android.view.LayoutInflater inflater) {
    // With a null parent and attach set to false, the root is returned unattached and its layout
    // params are not resolved against any parent; the null component means no custom binding
    // component is used.
    return ViewDataBinding.inflateInternal(inflater, com.gallario.dailycafe.R.layout.activity_change_pwd, null, false, null);
  }
}
