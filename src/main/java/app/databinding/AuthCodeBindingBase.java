/*
 * An abstract data-binding base for fragment_find_id. It holds the auth-code input views and the
 * two included FormContainerBinding forms as final fields. A subclass looks the views up and
 * passes them to the constructor. inflate goes through ViewDataBinding.inflateInternal, which
 * builds whatever binding class the data-binding mapper has registered for this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gallario.dailycafe.R;

/**
 * Base for the find-ID screen binding (fragment_find_id): two included title forms and the
 * auth-code views of the same layout.
 */
public abstract class AuthCodeBindingBase extends ViewDataBinding {
  public final ConstraintLayout authEtLayout;

  public final EditText authNoEt;

  public final ConstraintLayout authNoLayout;

  public final TextView authTimerTv;

  public final TextView confirmBtn;

  public final TextView csBtn;

  public final ImageView delBtn;

  /**
   * Held as a binding of its own, so its views are reached through it and not as fields here.
   */
  public final FormContainerBinding nickNameForm;

  public final FormContainerBinding emailPhoneForm;

  public final TextView resendBtn;

  /** Arguments in the order AuthCodeBinding passes them; several share a type. */
  public AuthCodeBindingBase(Object _bindingComponent, View _root, ConstraintLayout authEtLayout,
      EditText authNoEt, ConstraintLayout authNoLayout, TextView authTimerTv, TextView confirmBtn,
      TextView csBtn, ImageView delBtn, FormContainerBinding nickNameForm,
      FormContainerBinding emailPhoneForm, TextView resendBtn) {
    // two included layouts
    super(_bindingComponent, _root, 2);
    // Fields are set only after super has taken the root. Arguments of one type, such as
    // confirmBtn, csBtn and resendBtn, would still compile if swapped, but would bind the wrong
    // views.
    this.authEtLayout = authEtLayout;
    this.authNoEt = authNoEt;
    this.authNoLayout = authNoLayout;
    this.authTimerTv = authTimerTv;
    this.confirmBtn = confirmBtn;
    this.csBtn = csBtn;
    this.delBtn = delBtn;
    this.nickNameForm = nickNameForm;
    this.emailPhoneForm = emailPhoneForm;
    this.resendBtn = resendBtn;
  }

  public static AuthCodeBindingBase inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The generic result is cast to AuthCodeBindingBase here, so a layout mapped to an unrelated
    // binding class throws ClassCastException at this return.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_find_id, root,
        attachToRoot, null);
  }
}
