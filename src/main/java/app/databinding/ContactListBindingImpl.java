/*
 * Builds the contact list binding from an inflated layout: mapBindings fills a five-slot array by
 * view id, the close image and list are passed up to the base class, and the root is tagged with
 * this binding. No variables are bound, so a binding pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.gallario.dailycafe.R;

public final class ContactListBindingImpl extends ContactListBinding {
    /**
     * Maps view ids to array slots; slot 0 is the root, and the two text views at slots 2 and 3
     * are mapped but not kept.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put (R.id.close_btn, 1);
        VIEW_IDS.put (R.id.textView13, 2);
        VIEW_IDS.put (R.id.textView14, 3);
        VIEW_IDS.put (R.id.contact_list, 4);
    }
    public long dirtyFlags = -1L;

    public ContactListBindingImpl (DataBindingComponent bindingComponent, View view) {
        // Five is the slot count: the root plus the four ids in VIEW_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEW_IDS));
    }

    // Works on the views mapped once from the layout.
    private ContactListBindingImpl (DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view,
            (ImageView) views[1],
            (RecyclerView) views[4]
        );
        ((ConstraintLayout) views[0]).setTag (null);
        view.setTag (com.tnkfactory.ad.R.id.dataBinding, this);
        // Starts with a pending pass, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            // Bit 1 only marks a pass as pending; executeBindings() reads no bits.
            dirtyFlags = 0x1L;
        }
        super.requestRebind();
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
