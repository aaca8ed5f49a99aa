/*
 * Data binding that shows one string in a title TextView beside an image. setText stores the value
 * in the inherited text field, sets dirty bit 0x1, notifies observers and requests a rebind;
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock and writes
 * the current text into the title when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.gallario.dailycafe.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ImageTitleBinding extends TextValueBinding {

  /**
   * The image has an id but no expression, so mapBindings puts it at slot 2; slot 1 holds the
   * title.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView5, 2);
  }

  /**
   * Replaced by invalidateAll at the end of the constructor, leaving only 0x2 pending.
   */
  public long mDirtyFlags = -1L;

  public final TextView titleView;

  public ImageTitleBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: root, title and image.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null
, sViewsWithIds));
  }

  private ImageTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
);
    final ImageView imageView5 = (ImageView)bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    final TextView titleView = (TextView)bindings[1];
    this.titleView = titleView;
    this.titleView.setTag(null);

    root.setTag(com.tnkfactory.ad.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // text is read after the flags are taken, so a setText arriving after that sets 0x1 again and
    // is applied on the next pass.
    java.lang.String textInput = text;
      // Bit 0x1 comes from setText and bit 0x2 from invalidateAll(). Either one rebinds the title, so the
      // first pass after construction writes text even if setText was never called.
      if ((dirtyFlags & 0x3L) != 0) {
          TextViewBindingAdapter.setText(this.titleView, textInput);
      }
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
  public final void invalidateAll() {
    synchronized(this) {
      // Replaces the flags with 0x2 rather than OR-ing; a pending 0x1 is dropped, but both bits
      // rebind the same title from the same field.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void setText(java.lang.String text) {
    this.text = text;
    synchronized(this) {
      // The flag is set under the lock before notifyChange, so observers notified of the new value
      // see a pending rebind.
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout's BR ids are not known here, so no variable is set by id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observed field change marks this binding dirty.
    return false;
  }
}
