/*
 * Declares the fields of a data binding for the sign-up and profile form: text and error views,
 * included form rows, the profile image and the scroll view. The concrete subclass maps the
 * inflated views and passes them to the constructor, which stores them as given. inflate goes
 * through ViewDataBinding.inflateInternal with the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import com.gallario.dailycafe.R;

public abstract class EditProfileBinding extends ViewDataBinding {
  /**
   * Assigned 0 in the static block below rather than at its declaration.
   */
  public static final int DEFAULT_VALUE;

  public final TextView changeEmailText;

  public final TextView confirmButton;

  /**
   * Included rows are typed FormContainerBinding, except passwordCheckLayout, which is an
   * EditFormBaseBinding because that row uses a different included layout.
   */
  public final FormContainerBinding emailLayout;

  public final FormContainerBinding nicknameLayout;

  public final EditFormBaseBinding passwordCheckLayout;

  public final FormContainerBinding passwordLayout;

  public final TextView profileImageErrorText;

  public final ImageView profileImage;

  public final TextView pwdErrCombinedText;

  public final LinearLayout pwdErrLayout;

  public final TextView pwdErrLengthText;

  public final TextView pwdErrPossibleText;

  public final FormContainerBinding recommendLayout;

  public final ScrollView scrollView;

  static {
    DEFAULT_VALUE = 0;
  }

  public EditProfileBinding(Object _bindingComponent, View _root,
      TextView changeEmailText, TextView confirmButton, FormContainerBinding emailLayout,
      FormContainerBinding nicknameLayout, EditFormBaseBinding passwordCheckLayout,
      FormContainerBinding passwordLayout, TextView profileImageErrorText, ImageView profileImage,
      TextView pwdErrCombinedText, LinearLayout pwdErrLayout, TextView pwdErrLengthText,
      TextView pwdErrPossibleText, FormContainerBinding recommendLayout, ScrollView scrollView) {
    // The 5 tells ViewDataBinding how many local observable fields to reserve listener slots for.
    super(_bindingComponent, _root, 5);
    this.changeEmailText = changeEmailText;
    this.confirmButton = confirmButton;
    this.emailLayout = emailLayout;
    this.nicknameLayout = nicknameLayout;
    this.passwordCheckLayout = passwordCheckLayout;
    this.passwordLayout = passwordLayout;
    this.profileImageErrorText = profileImageErrorText;
    this.profileImage = profileImage;
    this.pwdErrCombinedText = pwdErrCombinedText;
    this.pwdErrLayout = pwdErrLayout;
    this.pwdErrLengthText = pwdErrLengthText;
    this.pwdErrPossibleText = pwdErrPossibleText;
    this.recommendLayout = recommendLayout;
    this.scrollView = scrollView;
  }

  /** Inflates fragment_signup; the app's mapper builds the binding from the layout's tags. */
  public static EditProfileBinding inflate(LayoutInflater inflater) {
    // With no parent and attach false, the returned binding's root is detached and must be added
    // by the caller.
    return ViewDataBinding.<EditProfileBinding>inflateInternal(inflater, R.layout.fragment_signup, null, false, DataBindingUtil.getDefaultComponent());
  }
}
