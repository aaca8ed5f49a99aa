/*
 * Binds a change-password layout with two included titled edit-text fields, one for the new
 * password and one for its confirmation. The view tree is mapped into 11 slots. The included
 * bindings in slots 2 and 3 reach ChangePasswordBindingBase as newPwdField and checkPwdField, and
 * the other views listed in sViewsWithIds fill its remaining fields. invalidateAll sets bit 0x4
 * and queues a rebind. executeBindings then fills both fields' labels and hints from string
 * resources and runs the two included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallario.dailycafe.R;

public final class ChangePasswordBinding extends ChangePasswordBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Eleven slots: root 0, include container 1, includes 2 and 3, and ids 4 to 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(1, 
            new String[] {"edit_text_title_layout", "edit_text_title_layout"},
            new int[] {2, 3},
            new int[] {R.layout.edit_text_title_layout, R.layout.edit_text_title_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.constraintLayout6, 4);
    sViewsWithIds.put(R.id.back_btn, 5);
    sViewsWithIds.put(R.id.confirm_btn, 6);
    sViewsWithIds.put(R.id.pwd_err_layout, 7);
    sViewsWithIds.put(R.id.pwd_err_length, 8);
    sViewsWithIds.put(R.id.pwd_err_combined, 9);
    sViewsWithIds.put(R.id.pwd_err_passible, 10);
  }

  public long mDirtyFlags = -1L;

  public ChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes checkPwdField before newPwdField, so slot 3 (the second include)
    // becomes checkPwdField and slot 2 (the first) becomes newPwdField.
    super(bindingComponent, root
      , (android.widget.ImageView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (FormContainerBinding) bindings[3]
      , (FormContainerBinding) bindings[2]
      , (android.widget.TextView) bindings[9]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[10]
      );
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((LinearLayoutCompat) bindings[1]).setTag(null);
    // The tags are cleared before the includes are linked here. Both happen before invalidateAll,
    // which is what the first bind needs.
    setContainedBinding(this.checkPwdField);
    setContainedBinding(this.newPwdField);
    root.setTag(com.tnkfactory.ad.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only 0x4 is ever tested, so overwriting the whole word loses nothing.
        mDirtyFlags = 0x4L;
    }
    newPwdField.invalidateAll();
    checkPwdField.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (newPwdField.hasPendingBindings()) {
        return true;
    }
    if (checkPwdField.hasPendingBindings()) {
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
      // Taken and reset under the lock, so a parallel invalidateAll is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each field gets its own label string; the hints differ too, password_hint for the new field
    // and password_check_hint for the check field.
    if ((dirtyFlags & 0x4L) != 0) {
        this.checkPwdField.setLabel(getRoot().getResources().getString(R.string.change_pwd_check_pwd));
        this.checkPwdField.setHint(getRoot().getResources().getString(R.string.password_check_hint));
        this.newPwdField.setLabel(getRoot().getResources().getString(R.string.change_pwd_new_pwd));
        this.newPwdField.setHint(getRoot().getResources().getString(R.string.password_hint));
    }
    // Both included bindings are flushed on every pass, whether or not 0x4 was set.
    executeBindingsOn(newPwdField);
    executeBindingsOn(checkPwdField);
  }

}
