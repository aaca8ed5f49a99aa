/*
 * Builds the policy list screen binding, whose nine rows are the same included item layout, each
 * with its own child binding. The constructor maps fifteen slots, passes the back button, the nine
 * row bindings and a view to the base class, registers each row as a child and tags the root with
 * this binding. Each full invalidation sets every row's label from a string resource and then runs
 * the rows' own passes, so labels and row bindings stay in step; pending work and invalidation are
 * likewise passed down to all nine rows.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.gallario.dailycafe.R;

public final class PolicyListBinding
    extends BaseBinding {

    public static final ViewDataBinding.IncludedLayouts LAYOUT_INFO;
    public static final SparseIntArray VIEW_IDS;

    static {
        LAYOUT_INFO = new ViewDataBinding.IncludedLayouts(15);
        // Slot 1 is the container holding the nine includes, placed in slots 2 to 10, all using
        // policy_list_item_view.
        LAYOUT_INFO.setIncludes(1, new String[]{"policy_list_item_view", "policy_list_item_view", "policy_list_item_view", "policy_list_item_view", "policy_list_item_view", "policy_list_item_view", "policy_list_item_view", "policy_list_item_view", "policy_list_item_view"}, new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10},
                new int[]{R.layout.policy_list_item_view, R.layout.policy_list_item_view, R.layout.policy_list_item_view, R.layout.policy_list_item_view, R.layout.policy_list_item_view, R.layout.policy_list_item_view, R.layout.policy_list_item_view, R.layout.policy_list_item_view, R.layout.policy_list_item_view});
        VIEW_IDS = new SparseIntArray();
        // These ids map to slots 11 to 14; slots 11 and 13 are mapped but not passed on.
        VIEW_IDS.put (R.id.constraintLayout9, 11);
        VIEW_IDS.put (R.id.back_btn, 12);
        VIEW_IDS.put (R.id.textView16, 13);
        VIEW_IDS.put (R.id.view4, 14);
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 512.
     */
    public long dirtyFlags = -1L;

    public PolicyListBinding (DataBindingComponent bindingComponent, View view) {
        // Fifteen slots: root, container, nine rows and the four ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, LAYOUT_INFO, VIEW_IDS));
    }

    // Works on the views mapped once from the layout.
    private PolicyListBinding (DataBindingComponent bindingComponent, View view, Object[] views) {
        // The row bindings are passed in the base constructor's order, not slot order, so which
        // slot feeds which row field is set by that order.
        super(bindingComponent, view,
            (ImageView) views[12],
            (AbstractIndicatorBinding) views[7],
            (AbstractIndicatorBinding) views[9],
            (AbstractIndicatorBinding) views[3],
            (AbstractIndicatorBinding) views[6],
            (AbstractIndicatorBinding) views[10],
            (AbstractIndicatorBinding) views[5],
            (AbstractIndicatorBinding) views[4],
            (AbstractIndicatorBinding) views[8],
            (AbstractIndicatorBinding) views[2],
            (View) views[14]
        );
        // Each non-null row is registered as a child binding of this one.
        if (this.licenceItem != null) {
            setContainedBinding(this.licenceItem);
        }
        if (this.locationBeforeItem != null) {
            setContainedBinding(this.locationBeforeItem);
        }
        if (this.locationItem != null) {
            setContainedBinding(this.locationItem);
        }
        ((ConstraintLayout) views[0]).setTag (null);
        ((LinearLayoutCompat) views[1]).setTag (null);
        if (this.operatingItem != null) {
            setContainedBinding(this.operatingItem);
        }
        if (this.privacyBeforeItem != null) {
            setContainedBinding(this.privacyBeforeItem);
        }
        if (this.privacyItem != null) {
            setContainedBinding(this.privacyItem);
        }
        if (this.privacyUseItem != null) {
            setContainedBinding(this.privacyUseItem);
        }
        if (this.useBeforeItem != null) {
            setContainedBinding(this.useBeforeItem);
        }
        if (this.useItem != null) {
            setContainedBinding(this.useItem);
        }
        // Stores this binding on the root under the dataBinding id key, so it can be retrieved
        // from the view.
        view.setTag (com.tnkfactory.ad.R.id.dataBinding, this);
        // Invalidation comes last, after every child is registered, so the first requested pass
        // reaches all rows.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 512 is set only by invalidateAll(), so the row texts are applied on a full rebind, not on every
        // pass.
        if ((dirtyFlags & 512L) != 0L) {
            // Each setText marks the row's own text as pending; the executeBindingsOn calls below
            // then apply it in this same pass.
            this.licenceItem.setText (getRoot().getResources().getString (R.string.policy_item_licence));
            this.locationBeforeItem.setText (getRoot().getResources().getString (R.string.policy_item_location_before));
            this.locationItem.setText (getRoot().getResources().getString (R.string.policy_item_location));
            this.operatingItem.setText (getRoot().getResources().getString (R.string.policy_item_operating));
            this.privacyBeforeItem.setText (getRoot().getResources().getString (R.string.policy_item_privacy_before));
            this.privacyItem.setText (getRoot().getResources().getString (R.string.policy_item_privacy));
            this.privacyUseItem.setText (getRoot().getResources().getString (R.string.policy_item_privacy_use));
            this.useBeforeItem.setText (getRoot().getResources().getString (R.string.policy_item_use_before));
            this.useItem.setText (getRoot().getResources().getString (R.string.policy_item_use) );
        }
        // Example: after invalidateAll the flags are 512, so the nine labels are set above and
        // then these nine calls apply them in this same pass.
        executeBindingsOn(this.useItem);
        executeBindingsOn(this.locationItem);
        executeBindingsOn(this.privacyUseItem);
        executeBindingsOn(this.privacyItem);
        executeBindingsOn(this.operatingItem);
        executeBindingsOn(this.licenceItem);
        executeBindingsOn(this.useBeforeItem);
        executeBindingsOn(this.locationBeforeItem);
        executeBindingsOn(this.privacyBeforeItem);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending row keeps the whole screen pending even when this binding's own flags are
        // zero.
        if (this.useItem.hasPendingBindings())  {
            return true;
        }
        if (this.locationItem.hasPendingBindings())  {
            return true;
        }
        if (this.privacyUseItem.hasPendingBindings())  {
            return true;
        }
        if (this.privacyItem.hasPendingBindings())  {
            return true;
        }
        if (this.operatingItem.hasPendingBindings())  {
            return true;
        }
        if (this.licenceItem.hasPendingBindings())  {
            return true;
        }
        if (this.useBeforeItem.hasPendingBindings())  {
            return true;
        }
        if (this.locationBeforeItem.hasPendingBindings())  {
            return true;
        }
        if (this.privacyBeforeItem.hasPendingBindings())  {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment drops any other pending bits; 512 is the only bit executeBindings() reads.
            dirtyFlags = 512L;
        }
        // Each row is invalidated too, so the next pass rebinds all rows as well as this screen's
        // labels.
        useItem.invalidateAll();
        locationItem.invalidateAll();
        privacyUseItem.invalidateAll();
        privacyItem.invalidateAll();
        operatingItem.invalidateAll();
        licenceItem.invalidateAll();
        useBeforeItem.invalidateAll();
        locationBeforeItem.invalidateAll();
        privacyBeforeItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing, reporting every variable as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
