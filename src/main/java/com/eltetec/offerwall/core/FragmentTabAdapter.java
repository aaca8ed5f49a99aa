/*
 * Feeds a ViewPager2 from a fixed list of fragments held for one activity; the page count is the
 * list size.
 */
package com.eltetec.offerwall.core;

public class FragmentTabAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {

	private final java.util.ArrayList<androidx.fragment.app.Fragment> fragments;

	public FragmentTabAdapter(final androidx.fragment.app.FragmentActivity activity, final java.util.ArrayList<androidx.fragment.app.Fragment> fragments) {
		super(activity);
		this.fragments = fragments;
	}

	@Override
	public androidx.fragment.app.Fragment createFragment(final int position) {
		// Returns the stored fragment instance itself rather than building a new one for the
		// position.
		return this.fragments.get(position);
	}

	@Override
	public int getItemCount() {
		return this.fragments.size();
	}
}
