/*
 * Abstract data-binding base for the layout that inflate loads. It keeps final references to that
 * layout's text, input, button and container views, and to an included form-title binding. A
 * concrete subclass finds the views and passes them to the constructor, which only stores them;
 * all rebinding logic lives in the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import com.gallario.dailycafe.R;

public abstract class EditTextAuthBaseBinding extends ViewDataBinding {
  /**
   * Fixed at 0 by the static initializer below.
   */
  public static final int DEFAULT_VALUE;
  public final TextView authEmailDesc;
  public final ConstraintLayout authEtLayout;
  public final EditText authNoEt;
  public final ConstraintLayout authNoLayout;
  public final TextView authTimerTv;
  public final TextView changeEmail;
  public final ImageView delBtn;
  public final LinearLayoutCompat emailAuthMsgLayout;
  /**
   * This is a child binding for an included layout, not a plain view; the subclass registers it so
   * that its bindings run together with this one.
   */
  public final FormContainerBinding titleBinding;
  public final TextView mainMsg;
  public final TextView nextBtn;
  public final TextView resendBtn;
  public final ScrollView scrollView;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Each argument is stored into the field of the same name, so a subclass must pass the views in
   * exactly this order.
   */
  public EditTextAuthBaseBinding(Object _bindingComponent, View _root, TextView authEmailDesc,
      ConstraintLayout authEtLayout, EditText authNoEt, ConstraintLayout authNoLayout,
      TextView authTimerTv, TextView changeEmail, ImageView delBtn,
      LinearLayoutCompat emailAuthMsgLayout, FormContainerBinding titleBinding, TextView mainMsg,
      TextView nextBtn, TextView resendBtn, ScrollView scrollView) {
    // The 1 tells ViewDataBinding to reserve one slot for observed local fields.
    super(_bindingComponent, _root, 1);
    this.authEmailDesc = authEmailDesc;
    this.authEtLayout = authEtLayout;
    this.authNoEt = authNoEt;
    this.authNoLayout = authNoLayout;
    this.authTimerTv = authTimerTv;
    this.changeEmail = changeEmail;
    this.delBtn = delBtn;
    this.emailAuthMsgLayout = emailAuthMsgLayout;
    this.titleBinding = titleBinding;
    this.mainMsg = mainMsg;
    this.nextBtn = nextBtn;
    this.resendBtn = resendBtn;
    this.scrollView = scrollView;
  }

  /** Inflates fragment_email; the app's mapper builds the binding from the layout's tags. */
  public static EditTextAuthBaseBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the inflated tree comes back unattached, so the
    // caller must add getRoot() to its own container.
    return ViewDataBinding.<EditTextAuthBaseBinding>inflateInternal(inflater, R.layout.fragment_email, null, false, DataBindingUtil.getDefaultComponent());
  }
}
