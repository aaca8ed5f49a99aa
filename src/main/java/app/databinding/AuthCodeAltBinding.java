/*
 * Binds an auth-code screen whose root holds two included edit-text-with-title layouts, and fills
 * their labels and hints from string resources. The public constructor has mapBindings walk the
 * view tree into a 14-slot array, and the private one hands those views to the base class.
 * mDirtyFlags holds the pending work: invalidateAll raises bit 0x4 and queues a rebind, and
 * executeBindings clears the flags, sets the text when the bit was raised, then runs both included
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallario.dailycafe.R;

public final class AuthCodeAltBinding extends AuthCodeFormBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root and slot 1 the layout that holds the includes. Slots 2 and 3 are the
    // included bindings, and slots 4 to 13 are the views listed in sViewsWithIds, which makes 14.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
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
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
   */
  public long mDirtyFlags = -1L;

  public AuthCodeAltBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private AuthCodeAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    // Marking the included bindings as contained makes this binding their parent, so their rebind
    // requests are handled through it.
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
        // This assigns rather than ORs, so any other bit is dropped; 0x4 is the only bit this
        // class tests.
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
      // Reading and clearing the flags under the lock means an invalidateAll that arrives during
      // this pass raises the bit again for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
        this.nickNameForm.setLabel(getRoot().getResources().getString(R.string.nick_name_title));
        this.nickNameForm.setHint(getRoot().getResources().getString(R.string.nick_name_hint));
        this.emailPhoneForm.setLabel(getRoot().getResources().getString(R.string.find_email_phone_no_title));
        this.emailPhoneForm.setHint(getRoot().getResources().getString(R.string.find_email_phone_no_hint));
    }
    // The included bindings run on every pass, even when 0x4 was clear, so changes pending only
    // inside them still reach their views.
    executeBindingsOn(nickNameForm);
    executeBindingsOn(emailPhoneForm);
  }

}
