/*
 * Holds the terms step's checkboxes, the detail text views beside them and the next view, all
 * passed in already found. Nothing in this class inflates or checks views, so the caller decides
 * what each field refers to, and a null argument is kept as given.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_terms, the terms step of sign-up; TermsFragment looks its views up and builds it. */
public final class SignUpBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CheckBox adultCheck;

  public final CheckBox allCheck;

  public final CheckBox locationServiceCheck;

  public final TextView locationServiceDetail;

  public final TextView nextBtn;

  public final CheckBox notiServiceCheck;

  public final CheckBox privacyPolicyCheck;

  public final TextView privacyPolicyDetail;

  public final CheckBox useTermCheck;

  public final TextView useTermDetail;

  /**
   * Six CheckBox and four TextView parameters sit in one list. Two arguments of the same type
   * passed in each other's place therefore compile and bind silently to the wrong field.
   */
  public SignUpBinding(ConstraintLayout rootView, CheckBox adultCheck, CheckBox allCheck,
      CheckBox locationServiceCheck, TextView locationServiceDetail, TextView nextBtn,
      CheckBox notiServiceCheck, CheckBox privacyPolicyCheck, TextView privacyPolicyDetail,
      CheckBox useTermCheck, TextView useTermDetail) {
    this.rootView = rootView;
    this.adultCheck = adultCheck;
    this.allCheck = allCheck;
    this.locationServiceCheck = locationServiceCheck;
    this.locationServiceDetail = locationServiceDetail;
    this.nextBtn = nextBtn;
    this.notiServiceCheck = notiServiceCheck;
    this.privacyPolicyCheck = privacyPolicyCheck;
    this.privacyPolicyDetail = privacyPolicyDetail;
    this.useTermCheck = useTermCheck;
    this.useTermDetail = useTermDetail;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
