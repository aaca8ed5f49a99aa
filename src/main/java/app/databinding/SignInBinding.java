/*
 * Binds the sign-in layout: two included edit-text layouts for email and password, plus buttons,
 * login icons, dividers and a scroll view found by id. mapBindings fills 20 slots, and the private
 * constructor passes them to SignInBindingBase in its parameter order before linking both includes
 * as contained bindings. invalidateAll raises bit 0x4 and queues a rebind. executeBindings then
 * consumes the flags, sets only the two fields' hints, and runs both included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallario.dailycafe.R;

public final class SignInBinding extends SignInBindingBase  {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // 20 slots are needed because sViewsWithIds goes up to index 19.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    // These includes use edit_text_layout, not the titled layout, and they fill slots 2 and 3.
    sIncludes.setIncludes(1, 
            new String[] {"edit_text_layout", "edit_text_layout"},
            new int[] {2, 3},
            new int[] {R.layout.edit_text_layout, R.layout.edit_text_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.constraintLayout6, 4);
    sViewsWithIds.put(R.id.back_btn, 5);
    sViewsWithIds.put(R.id.scroll_view, 6);
    sViewsWithIds.put(R.id.textView5, 7);
    sViewsWithIds.put(R.id.email_login_btn, 8);
    sViewsWithIds.put(R.id.textView12, 9);
    sViewsWithIds.put(R.id.sns_area, 10);
    sViewsWithIds.put(R.id.kakao_login, 11);
    sViewsWithIds.put(R.id.google_login, 12);
    sViewsWithIds.put(R.id.apple_login, 13);
    sViewsWithIds.put(com.igaworks.ssp.R.id.bottom_area, 14);
    sViewsWithIds.put(R.id.find_id_pw, 15);
    sViewsWithIds.put(R.id.view6, 16);
    sViewsWithIds.put(R.id.cs_btn, 17);
    sViewsWithIds.put(R.id.view7, 18);
    sViewsWithIds.put(R.id.sign_up, 19);
  }

  public long mDirtyFlags = -1L;

  public SignInBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private SignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Matched against SignInBindingBase's parameters, slot 2 becomes emailField and slot 3
    // passwordField. For example, slot 13 becomes appleLogin, slot 5 backBtn and slot 14
    // bottomArea.
    super(bindingComponent, root
      , (android.widget.ImageView) bindings[13]
      , (android.widget.ImageView) bindings[5]
      , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
      , (android.widget.TextView) bindings[17]
      , (EditFormBaseBinding) bindings[2]
      , (EditFormBaseBinding) bindings[3]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[15]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.ImageView) bindings[11]
      , (android.widget.ScrollView) bindings[6]
      , (android.widget.TextView) bindings[19]
      , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
      , (android.view.View) bindings[16]
      , (android.view.View) bindings[18]
      );
    // Linking both fields lets their own rebinds run through this binding.
    setContainedBinding(this.emailField);
    setContainedBinding(this.passwordField);
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((LinearLayoutCompat) bindings[1]).setTag(null);
    root.setTag(com.tnkfactory.ad.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The single flag this binding checks; assigning it replaces the -1L set at construction.
        mDirtyFlags = 0x4L;
    }
    emailField.invalidateAll();
    passwordField.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in either included field keeps the whole binding pending.
    if (emailField.hasPendingBindings()) {
        return true;
    }
    if (passwordField.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reset inside the lock, so an invalidateAll during binding is kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only hints are set here; unlike the titled-field screens, no label is written.
    if ((dirtyFlags & 0x4L) != 0) {
        this.emailField.setHint(getRoot().getResources().getString(R.string.email_hint));
        this.passwordField.setHint(getRoot().getResources().getString(R.string.password_2_hint));
    }
    // Runs both included bindings on every pass, so their own pending changes apply even when 0x4
    // was not set.
    executeBindingsOn(emailField);
    executeBindingsOn(passwordField);
  }

}
