/*
 * Binds a password form with three included titled edit-text fields, for the current, new and
 * confirmation passwords, plus the buttons and error views found by id. mapBindings fills 14
 * slots, the private constructor passes the typed views to PasswordFormBase, and all three
 * includes are linked as contained bindings. invalidateAll raises bit 0x8, and executeBindings
 * clears the flags, writes each field's label and hint when that bit was set, and then runs the
 * three included bindings in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallario.dailycafe.R;

public final class PasswordResetBinding extends PasswordFormBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // 14 slots: root 0, include container 1, three includes in 2 to 4, and ids 5 to 13.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    // With three includes instead of two, the include slots run up to 4, which moves every id slot
    // up by one compared with the two-field screens.
    sIncludes.setIncludes(1, 
            new String[] {"edit_text_title_layout", "edit_text_title_layout", "edit_text_title_layout"},
            new int[] {2, 3, 4},
            new int[] {R.layout.edit_text_title_layout, R.layout.edit_text_title_layout, R.layout.edit_text_title_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.constraintLayout6, 5);
    sViewsWithIds.put(R.id.back_btn, 6);
    sViewsWithIds.put(R.id.textView27, 7);
    sViewsWithIds.put(R.id.pwd_err_layout, 8);
    sViewsWithIds.put(R.id.pwd_err_length, 9);
    sViewsWithIds.put(R.id.pwd_err_combined, 10);
    sViewsWithIds.put(R.id.pwd_err_passible, 11);
    sViewsWithIds.put(R.id.confirm_btn, 12);
    sViewsWithIds.put(R.id.find_pwd_btn, 13);
  }

  public long mDirtyFlags = -1L;

  public PasswordResetBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private PasswordResetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (android.widget.ImageView) bindings[6]
      , (android.widget.TextView) bindings[12]
      , (FormContainerBinding) bindings[2]
      , (android.widget.TextView) bindings[13]
      , (FormContainerBinding) bindings[4]
      , (FormContainerBinding) bindings[3]
      , (android.widget.TextView) bindings[10]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[11]
      );
    // Each included binding is linked here, so its rebind requests are handled through this
    // binding.
    setContainedBinding(this.currentPwdForm);
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((LinearLayoutCompat) bindings[1]).setTag(null);
    setContainedBinding(this.checkPwdForm);
    setContainedBinding(this.newPwdForm);
    root.setTag(com.tnkfactory.ad.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // This binding's only flag is 0x8, while the two-field bindings use 0x4. Overwriting the
        // word drops nothing that is read.
        mDirtyFlags = 0x8L;
    }
    currentPwdForm.invalidateAll();
    newPwdForm.invalidateAll();
    checkPwdForm.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Any of the three included forms with unapplied changes makes the whole binding pending, even
    // when this binding's own flags are zero.
    if (currentPwdForm.hasPendingBindings()) {
        return true;
    }
    if (newPwdForm.hasPendingBindings()) {
        return true;
    }
    if (checkPwdForm.hasPendingBindings()) {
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
      // Consumed under the lock, so an invalidateAll racing this pass is kept for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The current and new fields share the same password_hint string, and the check field uses
    // password_check_hint.
    if ((dirtyFlags & 0x8L) != 0) {
        this.currentPwdForm.setLabel(getRoot().getResources().getString(R.string.change_pwd_cur_pwd));
        this.currentPwdForm.setHint(getRoot().getResources().getString(R.string.password_hint));
        this.checkPwdForm.setLabel(getRoot().getResources().getString(R.string.change_pwd_check_pwd));
        this.checkPwdForm.setHint(getRoot().getResources().getString(R.string.password_check_hint));
        this.newPwdForm.setLabel(getRoot().getResources().getString(R.string.change_pwd_new_pwd));
        this.newPwdForm.setHint(getRoot().getResources().getString(R.string.password_hint));
    }
    // All three forms are flushed on every call, in current, new, check order, regardless of 0x8.
    executeBindingsOn(currentPwdForm);
    executeBindingsOn(newPwdForm);
    executeBindingsOn(checkPwdForm);
  }

}
