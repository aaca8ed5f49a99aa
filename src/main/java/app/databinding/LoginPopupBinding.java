/*
 * Wraps a layout whose root is itself a single TextView; inflate builds it without a parent and
 * getRoot returns that view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.gallario.dailycafe.R;

import java.util.Objects;

public final class LoginPopupBinding implements ViewBinding {
  public final TextView rootView;

  public static LoginPopupBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.login_popup_btn_1, null, false);
    // Fails with a NullPointerException whose message is rootView if inflation yields null, before
    // the cast is reached.
    Objects.requireNonNull (view, "rootView");
    return new LoginPopupBinding((TextView) view);
  }

  public LoginPopupBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
