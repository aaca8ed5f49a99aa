/*
 * Holds the change-password screen's views as public final fields set once in the constructor, and
 * hands the root and binding component to ViewDataBinding. The three password forms are
 * FormContainerBinding objects for the included layouts. The other fields are plain views, among
 * them the error texts and their LinearLayout. Being abstract, the class is used only through a
 * subclass that supplies the found views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the logged-in change-password screen binding (activity_change_pwd_for_login): three
 * included title forms (current, new, check) and the plain views of the same layout.
 */
public abstract class PasswordFormBase extends ViewDataBinding {
  public final ImageView backBtn;

  public final TextView confirmBtn;

  public final FormContainerBinding currentPwdForm;

  public final TextView findPwdBtn;

  public final FormContainerBinding checkPwdForm;

  public final FormContainerBinding newPwdForm;

  public final TextView pwdErrCombined;

  public final LinearLayout pwdErrLayout;

  public final TextView pwdErrLength;

  public final TextView pwdErrPassible;

  /** Arguments in the order PasswordResetBinding passes them; several share a type. */
  public PasswordFormBase(Object _bindingComponent, View _root, ImageView backBtn,
      TextView confirmBtn, FormContainerBinding currentPwdForm, TextView findPwdBtn,
      FormContainerBinding checkPwdForm, FormContainerBinding newPwdForm, TextView pwdErrCombined,
      LinearLayout pwdErrLayout, TextView pwdErrLength, TextView pwdErrPassible) {
    // three included layouts
    super(_bindingComponent, _root, 3);
    this.backBtn = backBtn;
    this.confirmBtn = confirmBtn;
    this.currentPwdForm = currentPwdForm;
    this.findPwdBtn = findPwdBtn;
    this.checkPwdForm = checkPwdForm;
    this.newPwdForm = newPwdForm;
    this.pwdErrCombined = pwdErrCombined;
    this.pwdErrLayout = pwdErrLayout;
    this.pwdErrLength = pwdErrLength;
    this.pwdErrPassible = pwdErrPassible;
  }
}
