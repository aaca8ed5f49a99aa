package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallario.dailycafe.R;

/**
 * Binds two included edit_text_title_layout forms whose titles and hints come from fixed string
 * resources. Bit 4 is the only dirty flag and means a full rebind.
 */
public final class TwoTitleFormBinding extends AbstractIncludedBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includedLayouts;
        // Both includes sit inside slot 1 and fill slots 2 and 3. The ids take slots 4 to 6,
        // giving 7 slots.
        includedLayouts.setIncludes(1, new String[]{"edit_text_title_layout", "edit_text_title_layout"}, new int[]{2, 3}, new int[]{R.layout.edit_text_title_layout, R.layout.edit_text_title_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.constraintLayout6, 4);
        sViewsWithIds.put(R.id.back_btn, 5);
        sViewsWithIds.put(R.id.confirm_btn, 6);
    }

    public TwoTitleFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TwoTitleFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes the header and slot 2 the footer. back_btn at slot 5 must be an
        // ImageView, and confirm_btn at slot 6 a TextView.
        super(bindingComponent, root, (ImageView) bindings[5], (TextView) bindings[6], (FormContainerBinding) bindings[3], (FormContainerBinding) bindings[2]);
        this.mDirtyFlags = -1L;
        ViewDataBinding bindingHeader = this.headerBinding;
        if (bindingHeader != null) {
            setContainedBinding(bindingHeader);
        }
        ViewDataBinding bindingFooter = this.footerBinding;
        if (bindingFooter != null) {
            setContainedBinding(bindingFooter);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        root.setTag(com.tnkfactory.ad.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // Both includes are invalidated so a full rebind reaches their views as well.
        this.footerBinding.invalidateAll();
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending while this binding or either include has unbound work.
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The fixed titles and hints are only set on a full rebind
        if ((dirtyFlags & 4) != 0) {
            // Email title and hint go to the header, nickname title and hint to the footer.
            this.headerBinding.setLabel(getRoot().getResources().getString(R.string.email_title));
            this.headerBinding.setHint(getRoot().getResources().getString(R.string.find_pwd_email_hint));
            this.footerBinding.setLabel(getRoot().getResources().getString(R.string.nick_name_title));
            this.footerBinding.setHint(getRoot().getResources().getString(R.string.nick_name_hint));
        }
        // Called for both includes on every pass, even when bit 4 is clear.
        executeBindingsOn(this.footerBinding);
        executeBindingsOn(this.headerBinding);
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
