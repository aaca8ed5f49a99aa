package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.b_2;

import com.gallario.dailycafe.R;

import adapters.TextBinder;

public final class ImageTitleBinding extends TextValueBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // imageView5 takes slot 2 of the three-slot bindings array. Slot 0 is the root and slot 1 is
    // the title view.
    sViewsWithIds.put(R.id.imageView5, 2);
  }

  public long mDirtyFlags = -1L;

  public final TextView titleView;

  public ImageTitleBinding(b_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.n(bindingComponent, root, 3, null
, sViewsWithIds));
  }

  private ImageTitleBinding(b_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
);
    final ImageView imageView5 = (ImageView)bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    final TextView titleView = (TextView)bindings[1];
    this.titleView = titleView;
    this.titleView.setTag(null);

    root.setTag(com.tnkfactory.ad.R.id.dataBinding, this);
    k();
  }

  @Override
  public final void f() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String textInput = text;
      // Bit 0x1 comes from setText and bit 0x2 from k(). Either one rebinds the title, so the
      // first pass after construction writes text even if setText was never called.
      if ((dirtyFlags & 0x3L) != 0) {
          TextBinder.setText(this.titleView, textInput);
      }
  }

  @Override
  public final boolean i() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void k() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    o();
  }

  @Override
  public final void setText(java.lang.String text) {
    // The field is written before the flag is set under the lock, so a pass that sees 0x1 reads
    // the new value.
    this.text = text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    d();
    o();
  }
}
