/*
 * Inflates the login hub layout and resolves its back button, three social-login text views, the
 * email login view and the sign-up view into one object. inflate feeds the new tree to bind, which
 * looks each child up in field order and either returns the binding or throws naming the first
 * missing id. The constructor is private, so every instance comes from bind with all fields
 * non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallario.dailycafe.R;

/** View binding of login_main_activity, the login hub. */
public final class LoginMainActivityBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView backBtn;

  public final TextView kakaoLogin;

  public final TextView googleLogin;

  public final TextView appleLogin;

  public final TextView emailLoginBtn;

  public final TextView signUp;

  private LoginMainActivityBinding(ConstraintLayout rootView, ImageView backBtn, TextView kakaoLogin,
      TextView googleLogin, TextView appleLogin, TextView emailLoginBtn, TextView signUp) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.kakaoLogin = kakaoLogin;
    this.googleLogin = googleLogin;
    this.appleLogin = appleLogin;
    this.emailLoginBtn = emailLoginBtn;
    this.signUp = signUp;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflated root gets no LayoutParams from its layout_ attributes.
   */
  public static LoginMainActivityBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.login_main_activity, null, false));
  }

  /**
   * findChildViewById searches only the descendants of rootView, so rootView's own id never
   * matches. Its generic result is cast to the declared type, so an id bound to another widget
   * class fails with ClassCastException.
   */
  public static LoginMainActivityBinding bind(View rootView) {
    int id = R.id.back_btn;
    ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
    if (backBtn != null) {
      id = R.id.kakao_login;
      TextView kakaoLogin = ViewBindings.findChildViewById(rootView, id);
      if (kakaoLogin != null) {
        id = R.id.google_login;
        TextView googleLogin = ViewBindings.findChildViewById(rootView, id);
        if (googleLogin != null) {
          id = R.id.apple_login;
          TextView appleLogin = ViewBindings.findChildViewById(rootView, id);
          if (appleLogin != null) {
            id = R.id.email_login_btn;
            TextView emailLoginBtn = ViewBindings.findChildViewById(rootView, id);
            if (emailLoginBtn != null) {
              id = R.id.sign_up;
              TextView signUp = ViewBindings.findChildViewById(rootView, id);
              if (signUp != null) {
                return new LoginMainActivityBinding((ConstraintLayout) rootView, backBtn, kakaoLogin,
                    googleLogin, appleLogin, emailLoginBtn, signUp);
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returns null; id still holds that lookup's id, because each
    // branch assigns id before searching.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
