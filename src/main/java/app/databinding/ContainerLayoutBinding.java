package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.gallario.dailycafe.R;

/**
 * Binding for a layout with no bound variables. Bit 1 is the only dirty flag: invalidateAll sets
 * it and executeBindings clears it, with no views to update.
 */
public final class ContainerLayoutBinding extends ThumbBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Ids map to binding slots 1 to 3, and the root takes slot 0, so mapBindings is asked for
        // 4 slots.
        sparseIntArray.put(R.id.constraintLayout6, 1);
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(com.igaworks.ssp.R.id.container, 3);
    }

    public ContainerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ContainerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the back_btn view, must be an ImageView or this cast throws.
        super(bindingComponent, root, (ImageView) bindings[2]);
        // -1 marks every bit dirty until invalidateAll narrows it to 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.tnkfactory.ad.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        // This layout has no bound variables; only the dirty flags are cleared.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
