package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.b_2;

import com.gallario.dailycafe.R;

/**
 * Binds a list of nine included rows, each from policy_list_item_view, and gives each row its text
 * from a string resource.
 */
public final class PolicyListBinding
    extends BaseBinding {

    public static final ViewDataBinding.c_2 LAYOUT_INFO;
    public static final SparseIntArray VIEW_IDS;

    static {
        // The layout maps to 15 slots: 0 is the root, 1 the LinearLayoutCompat holding the
        // includes, 2 to 10 the nine rows, and 11 to 14 the views listed in VIEW_IDS.
        LAYOUT_INFO = new ViewDataBinding.c_2(15);
        LAYOUT_INFO.a(1, new String[]{"policy_list_item_view", "policy_list_item_view", "policy_list_item_view", "policy_list_item_view", "policy_list_item_view", "policy_list_item_view", "policy_list_item_view", "policy_list_item_view", "policy_list_item_view"}, new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10},
                new int[]{R.layout.policy_list_item_view, R.layout.policy_list_item_view, R.layout.policy_list_item_view, R.layout.policy_list_item_view, R.layout.policy_list_item_view, R.layout.policy_list_item_view, R.layout.policy_list_item_view, R.layout.policy_list_item_view, R.layout.policy_list_item_view});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put (R.id.constraintLayout9, 11);
        VIEW_IDS.put (R.id.back_btn, 12);
        VIEW_IDS.put (R.id.textView16, 13);
        VIEW_IDS.put (R.id.view4, 14);
    }

    /**
     * Starts with every bit set, so the first pass treats everything as changed.
     */
    public long dirtyFlags = -1L;

    public PolicyListBinding (b_2 bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.n(bindingComponent, view, 15, LAYOUT_INFO, VIEW_IDS));
    }

    // Works on the views mapped once from the layout.
    private PolicyListBinding (b_2 bindingComponent, View view, Object[] views) {
        // The slot indices must match LAYOUT_INFO and VIEW_IDS. Slots 11 (constraintLayout9) and
        // 13 (textView16) are mapped but not kept.
        super(bindingComponent, view,
            (ImageView) views[12],
            (PolicyRowBinding) views[7],
            (PolicyRowBinding) views[9],
            (PolicyRowBinding) views[3],
            (PolicyRowBinding) views[6],
            (PolicyRowBinding) views[10],
            (PolicyRowBinding) views[5],
            (PolicyRowBinding) views[4],
            (PolicyRowBinding) views[8],
            (PolicyRowBinding) views[2],
            (View) views[14]
        );
        // A row the layout lacks stays null and is skipped here.
        if (this.licenceItem != null) {
            this.licenceItem.l = this;
        }
        if (this.locationBeforeItem != null) {
            this.locationBeforeItem.l = this;
        }
        if (this.locationItem != null) {
            this.locationItem.l = this;
        }
        ((ConstraintLayout) views[0]).setTag (null);
        ((LinearLayoutCompat) views[1]).setTag (null);
        if (this.operatingItem != null) {
            this.operatingItem.l = this;
        }
        if (this.privacyBeforeItem != null) {
            this.privacyBeforeItem.l = this;
        }
        if (this.privacyItem != null) {
            this.privacyItem.l = this;
        }
        if (this.privacyUseItem != null) {
            this.privacyUseItem.l = this;
        }
        if (this.useBeforeItem != null) {
            this.useBeforeItem.l = this;
        }
        if (this.useItem != null) {
            this.useItem.l = this;
        }
        view.setTag (com.tnkfactory.ad.R.id.dataBinding, this);
        // Sets the initial dirty bit and resets every row before the first bind.
        k();
    }

    @Override
    public final void f() {
        long dirtyFlags;
        // Flags are read and cleared under the lock and the work runs outside it. A change made
        // meanwhile sets new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 512 is set only by k(), so the row texts are applied on a full rebind, not on every
        // pass.
        if ((dirtyFlags & 512L) != 0L) {
            this.licenceItem.setText (this.f.getResources().getString (R.string.policy_item_licence));
            this.locationBeforeItem.setText (this.f.getResources().getString (R.string.policy_item_location_before));
            this.locationItem.setText (this.f.getResources().getString (R.string.policy_item_location));
            this.operatingItem.setText (this.f.getResources().getString (R.string.policy_item_operating));
            this.privacyBeforeItem.setText (this.f.getResources().getString (R.string.policy_item_privacy_before));
            this.privacyItem.setText (this.f.getResources().getString (R.string.policy_item_privacy));
            this.privacyUseItem.setText (this.f.getResources().getString (R.string.policy_item_privacy_use));
            this.useBeforeItem.setText (this.f.getResources().getString (R.string.policy_item_use_before));
            this.useItem.setText (this.f.getResources().getString (R.string.policy_item_use) );
        }
        // Every row runs its own pass, whether or not this binding had changes.
        this.useItem.g();
        this.locationItem.g();
        this.privacyUseItem.g();
        this.privacyItem.g();
        this.operatingItem.g();
        this.licenceItem.g();
        this.useBeforeItem.g();
        this.locationBeforeItem.g();
        this.privacyBeforeItem.g();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.useItem.i())  {
            return true;
        }
        if (this.locationItem.i())  {
            return true;
        }
        if (this.privacyUseItem.i())  {
            return true;
        }
        if (this.privacyItem.i())  {
            return true;
        }
        if (this.operatingItem.i())  {
            return true;
        }
        if (this.licenceItem.i())  {
            return true;
        }
        if (this.useBeforeItem.i())  {
            return true;
        }
        if (this.locationBeforeItem.i())  {
            return true;
        }
        if (this.privacyBeforeItem.i())  {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assignment drops any other pending bits; 512 is the only bit f() reads.
            dirtyFlags = 512L;
        }
        // Resetting each row as well carries a full rebind into the row bindings.
        useItem.k();
        locationItem.k();
        privacyUseItem.k();
        privacyItem.k();
        operatingItem.k();
        licenceItem.k();
        useBeforeItem.k();
        locationBeforeItem.k();
        privacyBeforeItem.k();
        o();
    }

}
