/*
 * Binds an icon, title and subtitle layout. Each setter stores its value, sets its own dirty bit
 * under the lock and requests a rebind, and executeBindings then touches only the views whose bits
 * are set. invalidateAll sets 0x8, which all three checks include, so the constructor's call makes
 * the first pass clear the icon and write both texts.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tnkfactory.ad.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class InfoBinding extends InfoBaseBinding {
  /**
   * The -1 start value is replaced by 0x8 when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed together under the lock, so a setter that runs during the
    // pass sets a fresh bit for the next pass and the change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = mTitle;

    String subtitle = mSubtitle;

    // No setter sets 0x1. This branch runs on the first pass or after invalidateAll() sets 0x8 (0x9 = 0x1 |
    // 0x8).
    if ((dirtyFlags & 0x9L) != 0) {
      this.icon.setImageDrawable(null);
    }
    // 0xa is 0x2 from setTitle plus 0x8. If only setTitle ran, the flags are 0x2: they match here
    // but not 0x9 or 0xc, so only the title changes.
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.titleView, title);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, subtitle);
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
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
  public final void setTitle(@Nullable String mTitle) {
    this.mTitle = mTitle;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setSubtitle(@Nullable String mSubtitle) {
    this.mSubtitle = mSubtitle;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyChange();
    requestRebind();
  }

  public InfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
  }
  private InfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot mapping: 1 is the icon, 3 the title view and 2 the subtitle view.
    super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]
        );
    this.icon.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout's BR ids are not known here, so no variable is set by id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never causes a rebind.
    return false;
  }
}
