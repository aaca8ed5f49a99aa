/*
 * Holds the typed views of the sign-in layout and its two included edit-field bindings. A subclass
 * passes them once through the constructor, and afterwards every field is final, so the references
 * cannot be swapped later.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SignInBindingBase extends ViewDataBinding {
  public static final int NONE;

  /**
   * This field and the other two image-view login fields near it (googleLogin, kakaoLogin) are
   * filled from separate id slots by the subclass.
   */
  public final ImageView appleLogin;

  public final ImageView backBtn;

  public final LinearLayoutCompat bottomArea;

  public final TextView csBtn;

  /**
   * Included bindings, not views: use emailField.getRoot() to reach the field's view.
   */
  public final EditFormBaseBinding emailField;

  public final EditFormBaseBinding passwordField;

  public final TextView emailLoginBtn;

  public final TextView findIdPw;

  public final ImageView googleLogin;

  public final ImageView kakaoLogin;

  public final ScrollView scrollView;

  public final TextView signUpBtn;

  public final LinearLayoutCompat snsArea;

  /**
   * divider and divider2 are typed as plain View, because only their position is used, not widget
   * behaviour.
   */
  public final View divider;

  public final View divider2;

  static {
    NONE = 0;
  }

  /**
   * No argument is checked; each field holds exactly what the subclass passed, null included.
   */
  public SignInBindingBase(Object _bindingComponent, View _root,
      ImageView appleLogin, ImageView backBtn, LinearLayoutCompat bottomArea, TextView csBtn,
      EditFormBaseBinding emailField, EditFormBaseBinding passwordField, TextView emailLoginBtn,
      TextView findIdPw, ImageView googleLogin, ImageView kakaoLogin, ScrollView scrollView,
      TextView signUpBtn, LinearLayoutCompat snsArea, View divider, View divider2) {
    // two included layouts
    super(_bindingComponent, _root, 2);
    this.appleLogin = appleLogin;
    this.backBtn = backBtn;
    this.bottomArea = bottomArea;
    this.csBtn = csBtn;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.emailLoginBtn = emailLoginBtn;
    this.findIdPw = findIdPw;
    this.googleLogin = googleLogin;
    this.kakaoLogin = kakaoLogin;
    this.scrollView = scrollView;
    this.signUpBtn = signUpBtn;
    this.snsArea = snsArea;
    this.divider = divider;
    this.divider2 = divider2;
  }
}
