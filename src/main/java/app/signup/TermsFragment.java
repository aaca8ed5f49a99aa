/*
 * Shows the sign-up terms screen. onCreateView inflates the layout and builds a SignUpBinding,
 * onViewCreated wires each checkbox and detail text to a listener, and updateCheckState recomputes
 * the derived controls from the five agreement checkboxes. Checkbox clicks come back to
 * updateCheckState(true) through the small listener classes, whose index selects between syncing
 * state and opening a policy screen. All three methods share the binding field, so onCreateView
 * must run before either of the others.
 */
package app.signup;

import app.databinding.SignUpBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.tabs3.BaseFragment;
import app.login.LoginUtil;

import com.gallario.dailycafe.R;

import kotlin.jvm.internal.Intrinsics;

public final class TermsFragment extends BaseFragment {
    public static final int defaultIndex = 0;
    /**
     * Assigned in onCreateView and unset until then; every access below checks it and throws
     * UninitializedPropertyAccessException when it is missing.
     */
    public SignUpBinding binding;

    // Syncs the "all" checkbox with the individual ones and, if asked, enables the next button
    // once the required terms are accepted.
    public final void updateCheckState(boolean updateNext) {
        // The "all" box ends up checked only when all five boxes are checked: adult, use term,
        // privacy policy, location service and notification service. The first unchecked box in
        // that order makes the result false.
        SignUpBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CheckBox all_check = binding.allCheck;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        boolean allChecked = true;
        if (binding.adultCheck.isChecked()) {
            SignUpBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if (binding2.useTermCheck.isChecked()) {
                SignUpBinding binding3 = this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (binding3.privacyPolicyCheck.isChecked()) {
                    SignUpBinding binding4 = this.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (binding4.locationServiceCheck.isChecked()) {
                        SignUpBinding binding5 = this.binding;
                        if (binding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (!binding5.notiServiceCheck.isChecked()) {
                            allChecked = false;
                        }
                    } else {
                        allChecked = false;
                    }
                } else {
                    allChecked = false;
                }
            } else {
                allChecked = false;
            }
        } else {
            allChecked = false;
        }
        // The "all" box is set programmatically here, and setChecked does not fire its
        // OnClickListener, so this does not loop back into a click handler.
        all_check.setChecked(allChecked);

        // With false, only the "all" box is refreshed and the next button keeps its current state.
        if (updateNext) {
            SignUpBinding nextBinding = this.binding;
            if (nextBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = nextBinding.nextBtn;
            if (nextBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Only the first three boxes gate the next button; the location and notification boxes
            // do not. For example, adult, use term and privacy checked with location unchecked
            // gives an unchecked "all" box but an enabled next button.
            boolean nextEnabled = true;
            if (nextBinding.adultCheck.isChecked()) {
                SignUpBinding binding3 = this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (binding3.useTermCheck.isChecked()) {
                    SignUpBinding binding4 = this.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (!binding4.privacyPolicyCheck.isChecked()) {
                        nextEnabled = false;
                    }
                } else {
                    nextEnabled = false;
                }
            } else {
                nextEnabled = false;
            }
            // A disabled view does not receive clicks, so SignUpClickListener on the next button
            // cannot fire until the three required boxes are checked.
            textView.setEnabled(nextEnabled);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent and not attached, so the fragment machinery attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_terms, null, false);
        // i always holds the ID currently being looked up. When a lookup returns null, the nested
        // ifs fall through to the throw with i still naming the missing view.
        int i = R.id.adult_check;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.adult_check);
        if (checkBox != null) {
            i = R.id.all_check;
            CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(view, R.id.all_check);
            if (checkBox2 != null) {
                i = R.id.location_service_check;
                CheckBox checkBox3 = (CheckBox) ViewBindings.findChildViewById(view, R.id.location_service_check);
                if (checkBox3 != null) {
                    i = R.id.location_service_detail;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.location_service_detail);
                    if (textView != null) {
                        i = R.id.next_btn;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.next_btn);
                        if (textView2 != null) {
                            i = R.id.noti_service_check;
                            CheckBox checkBox4 = (CheckBox) ViewBindings.findChildViewById(view, R.id.noti_service_check);
                            if (checkBox4 != null) {
                                i = R.id.privacy_policy_check;
                                CheckBox checkBox5 = (CheckBox) ViewBindings.findChildViewById(view, R.id.privacy_policy_check);
                                if (checkBox5 != null) {
                                    i = R.id.privacy_policy_detail;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.privacy_policy_detail);
                                    if (textView3 != null) {
                                        i = R.id.textView7;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.textView7);
                                        if (textView4 != null) {
                                            i = R.id.use_term_check;
                                            CheckBox checkBox6 = (CheckBox) ViewBindings.findChildViewById(view, R.id.use_term_check);
                                            if (checkBox6 != null) {
                                                i = R.id.use_term_detail;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.use_term_detail);
                                                if (textView5 != null) {
                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                    // Arguments follow SignUpBinding's constructor
                                                    // order. Swapping two views of the same type would
                                                    // still compile but would bind the wrong widget.
                                                    SignUpBinding binding = new SignUpBinding(root, checkBox, checkBox2, checkBox3, textView, textView2, checkBox4, checkBox5, textView3, checkBox6, textView5);
                                                    this.binding = binding;
                                                    // rootView is not declared in this class, so it is
                                                    // inherited; it receives the same root that the
                                                    // binding holds.
                                                    rootView = root;
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. The message gives the resource name of the missing
        // ID; for example, a layout without next_btn reports that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Runs after onCreateView, so binding is normally set. Each access re-reads the field and
     * would throw if it were not.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SignUpBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The "all" box and the notification box share SelectAllClickListener and are told apart
        // by index 0 and 1.
        binding.allCheck.setOnClickListener(new SelectAllClickListener(this, 0));
        SignUpBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // PolicyOneClickListener, TermsClickListener and PolicyTwoClickListener with index 0 route
        // checkbox clicks to updateCheckState(true), so the "all" box and the next button follow
        // every tick.
        binding2.adultCheck.setOnClickListener(new PolicyOneClickListener(this, 0));
        SignUpBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.useTermCheck.setOnClickListener(new TermsClickListener(this, 0));
        SignUpBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding4.privacyPolicyCheck.setOnClickListener(new PolicyTwoClickListener(this, 0));
        SignUpBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The location box and the next button share SignUpClickListener, with indexes 0 and 1.
        binding5.locationServiceCheck.setOnClickListener(new SignUpClickListener(this, 0));
        SignUpBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding6.notiServiceCheck.setOnClickListener(new SelectAllClickListener(this, 1));
        // LoginUtil.instance underlines each of the three detail texts before they get their click
        // listeners.
        LoginUtil loginUtil = LoginUtil.instance;
        SignUpBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = binding7.useTermDetail;
        Intrinsics.checkNotNullExpressionValue(textView, "useTermDetail");
        loginUtil.underlineText(textView);
        SignUpBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Index 1 here opens PolicyActivity with policy 1; the same class with index 0 sits on the
        // adult checkbox.
        binding8.useTermDetail.setOnClickListener(new PolicyOneClickListener(this, 1));
        SignUpBinding binding9 = this.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView2 = binding9.privacyPolicyDetail;
        Intrinsics.checkNotNullExpressionValue(textView2, "privacyPolicyDetail");
        loginUtil.underlineText(textView2);
        SignUpBinding binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Index 1 opens LoginWebViewActivity rather than a PolicyActivity page.
        binding10.privacyPolicyDetail.setOnClickListener(new TermsClickListener(this, 1));
        SignUpBinding binding11 = this.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView3 = binding11.locationServiceDetail;
        Intrinsics.checkNotNullExpressionValue(textView3, "locationServiceDetail");
        loginUtil.underlineText(textView3);
        SignUpBinding binding12 = this.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Index 1 opens PolicyActivity with policy 2; with index 0 the same class syncs state for
        // the privacy checkbox.
        binding12.locationServiceDetail.setOnClickListener(new PolicyTwoClickListener(this, 1));
        SignUpBinding binding13 = this.binding;
        if (binding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding13.nextBtn.setOnClickListener(new SignUpClickListener(this, 1));
    }
}
