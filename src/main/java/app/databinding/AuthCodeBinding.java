/*
 * Drives an auth-code layout that has two included titled edit-text fields and a set of buttons, a
 * timer and input views located by id. Construction maps the view tree into 14 slots, passes the
 * typed views to AuthCodeBindingBase, links the two included bindings, and queues a first bind.
 * Later binds pass through mDirtyFlags: invalidateAll marks bit 0x4, hasPendingBindings reports
 * it, and executeBindings applies the nickname and email-or-phone labels and hints once per raised
 * bit before letting each included binding run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallario.dailycafe.R;

public final class AuthCodeBinding extends AuthCodeBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // The size must cover the highest slot used. sViewsWithIds goes up to 13, so 14 entries are
    // needed.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    // The two included layouts sit inside the view in slot 1 and are bound into slots 2 and 3.
    sIncludes.setIncludes(1, 
            new String[] {"edit_text_title_layout", "edit_text_title_layout"},
            new int[] {2, 3},
            new int[] {R.layout.edit_text_title_layout, R.layout.edit_text_title_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView8, 4);
    sViewsWithIds.put(R.id.auth_no_layout, 5);
    sViewsWithIds.put(R.id.textView26, 6);
    sViewsWithIds.put(R.id.resend_btn, 7);
    sViewsWithIds.put(R.id.auth_et_layout, 8);
    sViewsWithIds.put(R.id.auth_timer_tv, 9);
    sViewsWithIds.put(R.id.del_btn, 10);
    sViewsWithIds.put(R.id.auth_no_et, 11);
    sViewsWithIds.put(R.id.confirm_btn, 12);
    sViewsWithIds.put(R.id.cs_btn, 13);
  }

  /**
   * -1L marks everything dirty until invalidateAll narrows it to 0x4 at the end of construction.
   */
  public long mDirtyFlags = -1L;

  public AuthCodeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private AuthCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
      , (android.widget.EditText) bindings[11]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[13]
      , (android.widget.ImageView) bindings[10]
      , (FormContainerBinding) bindings[2]
      , (FormContainerBinding) bindings[3]
      , (android.widget.TextView) bindings[7]
      );
    // Links each included binding to this one, so a rebind it requests is carried out by this
    // parent.
    setContainedBinding(this.nickNameForm);
    setContainedBinding(this.emailPhoneForm);
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((LinearLayoutCompat) bindings[1]).setTag(null);
    root.setTag(com.tnkfactory.ad.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Plain assignment: 0x4 is the only flag this binding ever reads.
        mDirtyFlags = 0x4L;
    }
    nickNameForm.invalidateAll();
    emailPhoneForm.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The included bindings are asked outside the lock, because each one guards its own state.
    if (nickNameForm.hasPendingBindings()) {
        return true;
    }
    if (emailPhoneForm.hasPendingBindings()) {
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
      // The swap happens inside the lock, so a concurrent invalidate either lands before it and is
      // consumed here, or after it and is left for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
        this.nickNameForm.setLabel(getRoot().getResources().getString(R.string.nick_name_title));
        this.nickNameForm.setHint(getRoot().getResources().getString(R.string.nick_name_hint));
        this.emailPhoneForm.setLabel(getRoot().getResources().getString(R.string.find_email_phone_no_title));
        this.emailPhoneForm.setHint(getRoot().getResources().getString(R.string.find_email_phone_no_hint));
    }
    // Runs unconditionally, so the included forms apply their own pending changes even when this
    // binding had nothing to do.
    executeBindingsOn(nickNameForm);
    executeBindingsOn(emailPhoneForm);
  }

}
