/*
 * An abstract data-binding base that keeps the auth-code views and two FormContainerBinding forms
 * as final fields. It has no inflate of its own; a subclass looks the views up and passes them in
 * one constructor call. The layout this class serves is produced elsewhere.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the find-password screen binding (fragment_find_pw): two included title forms and the
 * auth-code views of the same layout.
 */
public abstract class AuthCodeFormBase extends ViewDataBinding {
  public final ConstraintLayout authEtLayout;

  public final EditText authNoEt;

  public final ConstraintLayout authNoLayout;

  public final TextView authTimerTv;

  public final TextView confirmBtn;

  public final TextView csBtn;

  public final ImageView delBtn;

  /**
   * Both forms share the FormContainerBinding type, so only their position in the constructor
   * tells them apart.
   */
  public final FormContainerBinding nickNameForm;

  public final FormContainerBinding emailPhoneForm;

  public final TextView resendBtn;

  /** Arguments in the order AuthCodeAltBinding passes them; several share a type. */
  public AuthCodeFormBase(Object _bindingComponent, View _root, ConstraintLayout authEtLayout,
      EditText authNoEt, ConstraintLayout authNoLayout, TextView authTimerTv, TextView confirmBtn,
      TextView csBtn, ImageView delBtn, FormContainerBinding nickNameForm,
      FormContainerBinding emailPhoneForm, TextView resendBtn) {
    // two included layouts
    super(_bindingComponent, _root, 2);
    // Assignments follow super; confirmBtn, csBtn and resendBtn are all TextViews, so a misordered
    // call still compiles but puts the wrong view in each field.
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
}
