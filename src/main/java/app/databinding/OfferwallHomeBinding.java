/*
 * Concrete data binding over 33 view slots with no included layouts. viewIndexMap gives the fixed
 * slot for each id, mapBindings fills the array from the root, and the private constructor casts
 * the slots into MainFragmentBinding's parameters. The native ad slot goes through
 * MessageDateBinding.bindAd instead of a direct cast. No view takes a bound value, so
 * invalidateAll only sets a dirty bit, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.gallario.dailycafe.R;

public final class OfferwallHomeBinding extends MainFragmentBinding {

	/**
	 * All bits are set at construction; reads and writes are guarded by this object's lock.
	 */
	public long dirtyFlags = -1L;
	/**
	 * Slots 0 and 1 have no id entry. mapBindings fills them from the layout's binding tags, with
	 * the root ConstraintLayout in slot 0 and a FrameLayout in slot 1.
	 */
	public static final SparseIntArray viewIndexMap;

	static {
		viewIndexMap = new SparseIntArray();
		viewIndexMap.put(R.id.native_ad, 2);
		viewIndexMap.put(R.id.constraintLayout, 3);
		viewIndexMap.put(R.id.back_btn, 4);
		// This id comes from another package's R class, not the app's own.
		viewIndexMap.put(com.igaworks.ssp.R.id.textView, 5);
		viewIndexMap.put(R.id.swipeRefreshLayout, 6);
		viewIndexMap.put(R.id.scroll_view, 7);
		viewIndexMap.put(R.id.constraintLayout2, 8);
		viewIndexMap.put(R.id.textView6, 9);
		viewIndexMap.put(R.id.earnable_reword_count_pre_text, 10);
		viewIndexMap.put(R.id.earnable_reword_count_text, 11);
		viewIndexMap.put(R.id.my_point_btn, 12);
		viewIndexMap.put(R.id.gmo_placement, 13);
		viewIndexMap.put(R.id.gmo_more_btn, 14);
		viewIndexMap.put(R.id.gmo_recycler_view, 15);
		viewIndexMap.put(R.id.offer_layout_1, 16);
		viewIndexMap.put(R.id.adplacement_area, 17);
		viewIndexMap.put(R.id.adplacement_cover, 18);
		viewIndexMap.put(R.id.other_layout, 19);
		viewIndexMap.put(R.id.offer_layout_2, 20);
		viewIndexMap.put(R.id.admin_banner_layout, 21);
		viewIndexMap.put(R.id.admin_banner_pager, 22);
		viewIndexMap.put(R.id.indicator_text, 23);
		viewIndexMap.put(R.id.shopping_placement, 24);
		viewIndexMap.put(R.id.shopping_more_btn, 25);
		viewIndexMap.put(R.id.shopping_recycler_view, 26);
		viewIndexMap.put(R.id.admin_alliance_layout, 27);
		viewIndexMap.put(R.id.admin_alliance_recycler_view, 28);
		viewIndexMap.put(R.id.banner_area, 29);
		viewIndexMap.put(R.id.banner, 30);
		viewIndexMap.put(R.id.contact_us, 31);
		viewIndexMap.put(R.id.title_under_bar, 32);
	}

	public OfferwallHomeBinding(DataBindingComponent bindingComponent, View root) {
		// Passing null for the included layouts means no child bindings are created here.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, viewIndexMap));
	}

	private OfferwallHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The argument order must match MainFragmentBinding's constructor. Slots that are found
		// but not passed on, such as 3, 5, 8, 9, 10 and 13, are kept by no field here. The native
		// ad argument is null whenever slot 2 is empty.
		super(bindingComponent, root, (LinearLayoutCompat) bindings[27],
				(RecyclerView) bindings[28], (ConstraintLayout) bindings[21],
				(ViewPager2) bindings[22], (FrameLayout) bindings[17],
				(View) bindings[18], (ImageView) bindings[4],
				(AdManagerAdView) bindings[30], (FrameLayout) bindings[1],
				(TextView) bindings[31], (TextView) bindings[11],
				(TextView) bindings[14], (RecyclerView) bindings[15],
				(TextView) bindings[23], (TextView) bindings[12],
				bindings[2] != null ? MessageDateBinding.bindAd((View) bindings[2]) : null,
				(LinearLayoutCompat) bindings[16], (LinearLayoutCompat) bindings[20],
				(NestedScrollView) bindings[7], (TextView) bindings[25],
				(LinearLayoutCompat) bindings[24], (RecyclerView) bindings[26],
				(SwipeRefreshLayout) bindings[6], (View) bindings[32]
		);
		// bannerContainer is inherited. Clearing its tag and the root's tag removes the binding
		// markers that mapBindings read.
		bannerContainer.setTag(null);
		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(root);
		// Schedules one rebind; since nothing is bound, that pass only clears the flag.
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// Bit 0x1 is never tested; executeBindings resets the flags without inspecting them.
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			// The binding is pending only while the flag is nonzero, because it has no child
			// bindings to ask.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			// No view depends on a bound value, so a pass only needs to clear the dirty bits.
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Reports any variable id as handled without storing the value.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is observed, so no field change causes a rebind.
		return false;
	}
}
