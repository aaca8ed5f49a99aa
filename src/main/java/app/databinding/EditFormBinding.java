package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallario.dailycafe.R;

public final class EditFormBinding extends EditFormBaseBinding {
  public static final SparseIntArray sViews;

  /**
   * -1 makes the first pass apply the hint even if setHint was never called.
   */
  public long mDirtyFlags = -1L;

  static {
    sViews = new SparseIntArray();
    // These id-only views take slots 2 to 5. editText is slot 1 and root is slot 0, for 6 slots in
    // all.
    sViews.put(R.id.textEditorLayout, 2);
    sViews.put(R.id.del_btn, 3);
    sViews.put(R.id.eye_btn, 4);
    sViews.put(R.id.err_msg_tv, 5);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String hint = mHint;

    // 0x1 comes from setHint and 0x2 from invalidateAll(). Either bit applies the hint, including null.
    if ((dirtyFlags & 0x3L) != 0) {
      this.editText.setHint(hint);
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setHint(@Nullable String mHint) {
    this.mHint = mHint;
    synchronized(this) {
      // The bit is set before notifyChange() and requestRebind(), so the next pass sees the new hint.
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  public EditFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViews));
  }
  private EditFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots map as follows: 3 is the delete button, 5 the error message, 4 the eye checkbox, 1
    // the edit text and 2 the editor layout.
    super(bindingComponent, root, (ImageView) bindings[3], (TextView) bindings[5], (CheckBox) bindings[4], (EditText) bindings[1], (ConstraintLayout) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.editText.setTag(null);
    root.setTag(com.tnkfactory.ad.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout's BR ids are not known here, so no variable is set by id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
