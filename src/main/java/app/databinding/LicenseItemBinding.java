/*
 * Concrete PolicyItemBinding for a one-text row: setText stores the text and marks bit 1,
 * invalidateAll marks bit 2, and executeBindings copies the stored text into the text view when
 * either bit is pending. The constructor tags the root with this binding and requests a first
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.gallario.dailycafe.R;

public final class LicenseItemBinding extends PolicyItemBinding {
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // imageView4 is mapped to slot 2 but not kept; only the text in slot 1 is passed to the
        // base class.
        VIEW_IDS.put (R.id.imageView4, 2);
    }
    public long dirtyFlags = -1L;

    public LicenseItemBinding (DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEW_IDS));
    }

    // Works on the views mapped once from the layout.
    private LicenseItemBinding (DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view,
            (TextView) views[1]
        );
        this.motionBaseView.setTag (null);
        ((ConstraintLayout) views[0]).setTag (null);
        view.setTag (com.tnkfactory.ad.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setText (String Text) {
        this.text = Text;
        synchronized (this) {
            // Or-ing keeps any bit already pending, such as bit 2 from invalidateAll.
            this.dirtyFlags |= 1;
        }
        // Observers of this binding are told it changed before a new pass is requested.
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String Text = this.text;
        // Mask 3 covers both bits: flags of 1 after setText or 2 after invalidateAll both apply
        // the text, while a pass with neither bit leaves the view untouched.
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText (this.motionBaseView, Text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment drops a pending bit 1, but executeBindings() also accepts bit 2, so the text is still
            // applied.
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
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
