package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.gallario.dailycafe.R;

/**
 * Binds a title TextView and an included edit_text_layout form. The label goes to the title and
 * the hint is forwarded to the form.
 */
public final class EditTextBinding extends FormContainerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includedLayouts;
        // The include sits in the root at index 0 and fills slot 2. The title takes slot 1, so
        // there are 3 slots in all.
        includedLayouts.setIncludes(0, new String[]{"edit_text_layout"}, new int[]{2}, new int[]{R.layout.edit_text_layout});
    }

    public EditTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private EditTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (EditFormBaseBinding) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ViewDataBinding bindingFooter = this.form;
        if (bindingFooter != null) {
            setContainedBinding(bindingFooter);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tag that mapBindings used to find this view.
        this.titleView.setTag(null);
        // Stores this binding on the root under the dataBinding id, so it can be found from the
        // view.
        root.setTag(com.tnkfactory.ad.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        // The included form is invalidated too, so hasPendingBindings stays true until both are
        // bound.
        this.form.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.form.hasPendingBindings();
    }

    @Override
    public final void setLabel(String Label) {
        this.mLabel = Label;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setHint(String Hint) {
        this.mHint = Hint;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String label = this.mLabel;
        String hint = this.mHint;
        // Dirty bits: 2 = label, 4 = hint, 8 = everything
        long labelFlags = 10 & dirtyFlags;
        long hintFlags = 12 & dirtyFlags;
        if (hintFlags != 0) {
            this.form.setHint(hint);
        }
        if (labelFlags != 0) {
            TextViewBindingAdapter.setText(this.titleView, label);
        }
        // Called on every pass, whether or not any bit was set.
        executeBindingsOn(this.form);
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
