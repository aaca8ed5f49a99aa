/*
 * Concrete binding for the policy screen. Its constructor has mapBindings fill 11 slots, including
 * four included tab layouts inside view 1. It passes them to the superclass, registers each tab as
 * a contained binding, tags the root and calls invalidateAll. invalidateAll sets 0x10, invalidates
 * every tab and requests a rebind. executeBindings writes the four tab titles from string
 * resources while 0x10 is pending and always forwards to each tab. The binding has no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.gallario.dailycafe.R;

public final class PolicyTabsBindingImpl extends PolicyTabsBinding {

    /**
     * Tells mapBindings that view 1 holds four included tabs at slots 2 to 5: use terms, location,
     * operating and privacy.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Places the id'd views at slots 6 to 10; with the root, the tab container and four tabs that
     * makes 11 slots.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(
                1, new String[]{"find_id_pw_tab_layout", "find_id_pw_tab_layout", "find_id_pw_tab_layout", "find_id_pw_tab_layout"},
                new int[]{2, 3, 4, 5}, new int[]{com.gallario.dailycafe.R.layout.find_id_pw_tab_layout, com.gallario.dailycafe.R.layout.find_id_pw_tab_layout, com.gallario.dailycafe.R.layout.find_id_pw_tab_layout, com.gallario.dailycafe.R.layout.find_id_pw_tab_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout7, 6);
        sViewsWithIds.put(R.id.back_btn, 7);
        sViewsWithIds.put(R.id.title_tv, 8);
        sViewsWithIds.put(R.id.horizontalScrollView, 9);
        sViewsWithIds.put(R.id.viewPager, 10);
    }

    /**
     * Bits of pending work, read and written only under synchronized(this).
     */
    public long mDirtyFlags;

    public PolicyTabsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PolicyTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[7], (HorizontalScrollView) bindings[9], (AbstractTextBinding) bindings[3], (AbstractTextBinding) bindings[4], (AbstractTextBinding) bindings[5], (AbstractTextBinding) bindings[2], (LinearLayoutCompat) bindings[1], (TextView) bindings[8], (ViewPager2) bindings[10]);
        // Mapped but not kept in a field.
        ConstraintLayout headerLayout = (ConstraintLayout) bindings[6];
        // Replaced by invalidateAll() at the end of the constructor, leaving only 0x10 pending.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (locationTab != null) {
            setContainedBinding(locationTab);
        }
        if (operatingTab != null) {
            setContainedBinding(operatingTab);
        }
        if (privacyTab != null) {
            setContainedBinding(privacyTab);
        }
        if (useTermTab != null) {
            setContainedBinding(useTermTab);
        }
        tabContainer.setTag(null);
        // Tags the root with this binding under the dataBinding id so the binding can be found
        // from its root view.
        root.setTag(com.tnkfactory.ad.R.id.dataBinding, this);
        // Runs last, after every tab is registered, since it invalidates each tab and requests a
        // rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x10 is the only bit invalidateAll() sets and executeBindings() reads, so tab titles are rewritten only while it
        // is pending, as after construction or invalidateAll().
        if ((dirtyFlags & 0x10L) != 0) {
            useTermTab.setText(getRoot().getResources().getString(com.gallario.dailycafe.R.string.policy_use_term));
            locationTab.setText(getRoot().getResources().getString(com.gallario.dailycafe.R.string.policy_location_service));
            operatingTab.setText(getRoot().getResources().getString(com.gallario.dailycafe.R.string.policy_operating));
            privacyTab.setText(getRoot().getResources().getString(com.gallario.dailycafe.R.string.policy_privacy));
        }
        // Tabs are rebound on every pass, so their own pending changes are applied even when 0x10
        // is clear.
        executeBindingsOn(useTermTab);
        executeBindingsOn(locationTab);
        executeBindingsOn(operatingTab);
        executeBindingsOn(privacyTab);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked before each tab; right after construction 0x10 alone makes this
        // return true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (useTermTab.hasPendingBindings()) {
            return true;
        }
        if (locationTab.hasPendingBindings()) {
            return true;
        }
        if (operatingTab.hasPendingBindings()) {
            return true;
        }
        if (privacyTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // Tabs are reset after this binding's own flag and before requestRebind().
        useTermTab.invalidateAll();
        locationTab.invalidateAll();
        operatingTab.invalidateAll();
        privacyTab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change marks this binding dirty.
        return false;
    }
}
