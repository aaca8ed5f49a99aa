/*
 * Builds the login binding from an inflated layout, with the button row included as a child
 * binding: mapBindings fills four slots, the child is registered so it is bound with this one, and
 * each full invalidation sets the button label from a string resource. hasPendingBindings,
 * invalidateAll and executeBindings all reach down to the child, so pending work, invalidation and
 * binding passes cover both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.gallario.dailycafe.R;

public final class KakaoLoginBindingImpl extends KakaoLoginBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        // Slot 1 is the container holding one include tagged kakao_btn, whose binding lands in
        // slot 2.
        INCLUDES.setIncludes(1, new String[]{"kakao_btn"}, new int[]{2}, new int[]{R.layout.kakao_btn});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put (R.id.close_btn, 3);
    }
    public long dirtyFlags = -1L;

    public KakaoLoginBindingImpl (DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEW_IDS));
    }

    // Works on the views mapped once from the layout.
    private KakaoLoginBindingImpl (DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view,
            (TextView) views[3],
            (PolicyItemBinding) views[2]
        );
        // Registers the included binding as a child of this one.
        if (this.kakaoBtn != null) {
            setContainedBinding(this.kakaoBtn);
        }
        ((ConstraintLayout) views[0]).setTag (null);
        ((LinearLayoutCompat) views[1]).setTag (null);
        view.setTag (com.tnkfactory.ad.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 2 comes only from invalidateAll(), so the label is set from change_kakao_login on a full rebind,
        // not on every pass.
        if ((dirtyFlags & 0x2L) != 0L) {
            // Resources come from getRoot, so the string resolves against the inflated view's
            // context.
            this.kakaoBtn.setText (getRoot().getResources().getString (R.string.change_kakao_login));
        }
        // Runs after setText, so the child's own pending text change is applied in this same pass.
        executeBindingsOn(this.kakaoBtn);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked too, since its pending text alone keeps work outstanding.
        if (this.kakaoBtn.hasPendingBindings())  {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }

        this.kakaoBtn.invalidateAll();
        requestRebind();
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
