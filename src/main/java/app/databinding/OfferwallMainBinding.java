/*
 * Concrete binding for OfferwallBaseBinding over 28 slots. Its tables put three offerwall_layout
 * includes inside layoutA (slots 5 to 7) and two inside layoutB (slots 8 and 9). The constructor
 * casts those five into the benefit child bindings, registers them as contained, and builds the
 * native ad holder through bindNativeAd, which throws if a required child is missing.
 * invalidateAll sets flag 0x20 and invalidates every child. executeBindings then gives each child
 * a subtitle, title and icon from resources and runs the children's bindings in the same fixed
 * order.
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
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd;
import com.gallario.dailycafe.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class OfferwallMainBinding extends OfferwallBaseBinding {

	/**
	 * All bits are set, so pending work is reported before the constructor's invalidateAll
	 * replaces the value with 0x20.
	 */
	public long dirtyFlags = -1L;
	public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
	public static final SparseIntArray VIEW_ID_MAP;

	static {
		// Sized to the same 28 slots that are passed to mapBindings.
		INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(28);
		// Slot 1 is layoutA. Its three includes land in slots 5, 6 and 7, which become
		// benefitFour, benefitTwo and benefitMiddle.
		INCLUDED_LAYOUTS.setIncludes(1, new String[]{"offerwall_layout", "offerwall_layout",
				"offerwall_layout"}, new int[]{5, 6, 7}, new int[]{R.layout.offerwall_layout
				, R.layout.offerwall_layout, R.layout.offerwall_layout});
		// Slot 2 is layoutB. Its includes land in slots 8 and 9, which become benefitThree and
		// benefitTop.
		INCLUDED_LAYOUTS.setIncludes(2, new String[]{"offerwall_layout", "offerwall_layout"},
				new int[]{8, 9}, new int[]{R.layout.offerwall_layout,
				R.layout.offerwall_layout});
		VIEW_ID_MAP = new SparseIntArray();
		// Slot 4 is the native ad view that bindNativeAd checks. Slot 3 has no id entry; it is
		// filled from the layout's binding tag and becomes frameArea.
		VIEW_ID_MAP.put(R.id.native_ad, 4);
		VIEW_ID_MAP.put(R.id.constraintLayout, 10);
		VIEW_ID_MAP.put(R.id.back_btn, 11);
		VIEW_ID_MAP.put(com.igaworks.ssp.R.id.textView, 12);
		VIEW_ID_MAP.put(R.id.swipeRefreshLayout, 13);
		VIEW_ID_MAP.put(R.id.scroll_view, 14);
		VIEW_ID_MAP.put(R.id.constraintLayout2, 15);
		VIEW_ID_MAP.put(R.id.textView6, 16);
		VIEW_ID_MAP.put(R.id.earnable_reword_count_pre_text, 17);
		VIEW_ID_MAP.put(R.id.earnable_reword_count_text, 18);
		VIEW_ID_MAP.put(R.id.my_point_btn, 19);
		VIEW_ID_MAP.put(R.id.adplacement_area, 20);
		VIEW_ID_MAP.put(R.id.adplacement_cover, 21);
		VIEW_ID_MAP.put(R.id.news_area, 22);
		VIEW_ID_MAP.put(R.id.news_pager, 23);
		VIEW_ID_MAP.put(R.id.indicator_layout, 24);
		VIEW_ID_MAP.put(R.id.banner_area, 25);
		VIEW_ID_MAP.put(R.id.banner, 26);
		VIEW_ID_MAP.put(R.id.contact_us, 27);
	}

	public OfferwallMainBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 28, INCLUDED_LAYOUTS, VIEW_ID_MAP));
	}

	private OfferwallMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The argument order must match OfferwallBaseBinding's constructor. For example,
		// bindings[9] goes to benefitTop and bindings[5] goes to benefitFour, the reverse of their
		// include order.
		super(bindingComponent, root, (FrameLayout) bindings[20],
				(View) bindings[21], (DetailBaseBinding) bindings[9],
				(ImageView) bindings[11], (AdManagerAdView) bindings[26],
				(FrameLayout) bindings[3], (TextView) bindings[27],
				(TextView) bindings[18], (DetailBaseBinding) bindings[7],
				(LinearLayoutCompat) bindings[24], (TextView) bindings[19],
				bindings[4] != null ? bindNativeAd((View) bindings[4]) : null,
				(ViewPager2) bindings[23], (LinearLayoutCompat) bindings[1],
				(LinearLayoutCompat) bindings[2], (DetailBaseBinding) bindings[6],
				(DetailBaseBinding) bindings[8], (NestedScrollView) bindings[14],
				(SwipeRefreshLayout) bindings[13], (DetailBaseBinding) bindings[5]
		);
		// Each child is registered so that the base class treats it as part of this binding.
		setContainedBinding(this.benefitFour);
		setContainedBinding(this.benefitTwo);
		setContainedBinding(this.benefitMiddle);
		setContainedBinding(this.benefitThree);
		setContainedBinding(this.benefitTop);
		// Clears the tags that mapBindings read from the four tagged views: frameArea, the root,
		// layoutA and layoutB.
		frameArea.setTag(null);
		((ConstraintLayout) bindings[0]).setTag(null);
		layoutA.setTag(null);
		layoutB.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	// Binds the native ad container and checks that all of its required child views exist.
	private static ToggleViewHolder bindNativeAd(View view) {
		// The slot's view must itself be the native ad class, or this cast throws
		// ClassCastException.
		AdPopcornSSPNativeAd ad = (AdPopcornSSPNativeAd) view;
		// Looks up the inner container; every later check searches inside it, not inside view.
		View adView = ViewBindings.findChildViewById(view, R.id.apssp_native_ad_view);
		if (adView == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
					.getResourceName(R.id.apssp_native_ad_view)));
		}
		// i holds the id being tested, so the exception at the end names the first missing child.
		// For example, if the CTA text and description exist but the icon image is absent, i is
		// apssp_native_ad_icon_image1.
		int i = R.id.apssp_native_ad_ctatext1;
		if ((TextView) ViewBindings.findChildViewById(adView, R.id.apssp_native_ad_ctatext1) != null) {
			i = R.id.apssp_native_ad_desc1;
			if ((TextView) ViewBindings.findChildViewById(adView, R.id.apssp_native_ad_desc1) != null) {
				i = R.id.apssp_native_ad_icon_image1;
				if ((ImageView) ViewBindings.findChildViewById(adView, R.id.apssp_native_ad_icon_image1) != null) {
					i = R.id.apssp_native_ad_main_image1;
					if ((ImageView) ViewBindings.findChildViewById(adView, R.id.apssp_native_ad_main_image1) != null) {
						i = R.id.apssp_native_ad_title1;
						if ((TextView) ViewBindings.findChildViewById(adView, R.id.apssp_native_ad_title1) != null) {
							i = com.tnkfactory.ad.R.id.divider;
							// Only the divider is kept; the other five children are checked for
							// presence and then discarded.
							View divider = ViewBindings.findChildViewById(adView, com.tnkfactory.ad.R.id.divider);
							if (divider != null) {
								// The container is cast to LinearLayoutCompat, so it must be one
								// or the cast throws.
								LinearItemBinding itemBinding =
										new LinearItemBinding((LinearLayoutCompat) adView, divider);
								return new ToggleViewHolder(ad, ad, itemBinding, 2);
							}
						}
					}
				}
			}
		}
		// adView is non-null here, because the null case already threw above.
		throw new NullPointerException("Missing required view with ID: ".concat(adView.getResources()
				.getResourceName(i)));
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// 0x20 is the only bit that executeBindings tests.
			dirtyFlags = 0x20L;
		}
		// The children are invalidated as well, so their own pending flags are set before
		// requestRebind.
		benefitFour.invalidateAll();
		benefitTwo.invalidateAll();
		benefitMiddle.invalidateAll();
		benefitThree.invalidateAll();
		benefitTop.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Any child with pending work makes the whole binding pending; the children are asked in
		// the same order used everywhere else.
		if (benefitFour.hasPendingBindings()) {
			return true;
		}
		if (benefitTwo.hasPendingBindings()) {
			return true;
		}
		if (benefitMiddle.hasPendingBindings()) {
			return true;
		}
		if (benefitThree.hasPendingBindings()) {
			return true;
		}
		if (benefitTop.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// The flags are copied and cleared under the lock, so bits set during the pass survive
			// for the next one.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		if ((dirtyFlags & 0x20L) != 0) {
			// Each child's subtitle takes a benefit_offer_title_N string and its title takes the
			// matching benefit_offer_desc_N string. The numbers map as benefitTwo 1, benefitFour
			// 2, benefitMiddle 3, benefitThree 4 and benefitTop 5.
			benefitTop.setSubtitle(getRoot().getResources().getString(R.string.benefit_offer_title_5));
			benefitTop.setTitle(getRoot().getResources().getString(R.string.benefit_offer_desc_5));
			// AppCompatResources loads the drawable with vector-drawable support on older platform
			// versions.
			benefitTop.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.benefit_shopping));
			benefitMiddle.setSubtitle(getRoot().getResources().getString(R.string.benefit_offer_title_3));
			benefitMiddle.setTitle(getRoot().getResources().getString(R.string.benefit_offer_desc_3));
			benefitMiddle.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.benefit_game));
			benefitTwo.setSubtitle(getRoot().getResources().getString(R.string.benefit_offer_title_1));
			benefitTwo.setTitle(getRoot().getResources().getString(R.string.benefit_offer_desc_1));
			benefitTwo.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.benefit_one));
			benefitThree.setSubtitle(getRoot().getResources().getString(R.string.benefit_offer_title_4));
			benefitThree.setTitle(getRoot().getResources().getString(R.string.benefit_offer_desc_4));
			benefitThree.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.benefit_self));
			benefitFour.setSubtitle(getRoot().getResources().getString(R.string.benefit_offer_title_2));
			benefitFour.setTitle(getRoot().getResources().getString(R.string.benefit_offer_desc_2));
			benefitFour.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.benefit_sns));
		}
		// The children run after their setters, so the new text and icons apply in this same pass.
		executeBindingsOn(benefitFour);
		executeBindingsOn(benefitTwo);
		executeBindingsOn(benefitMiddle);
		executeBindingsOn(benefitThree);
		executeBindingsOn(benefitTop);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Reports any variable id as handled and keeps nothing.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is observed, so a field change never triggers a rebind.
		return false;
	}
}
