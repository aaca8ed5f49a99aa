/*
 * Subclass of BaseDialogFragment that only passes an activity and user info to its constructor.
 */
package com.eltetec.offerwall.core;

public class TabPagerAdapter extends BaseDialogFragment {

	public TabPagerAdapter(final androidx.fragment.app.FragmentActivity activity, final UserInfo userInfo) {
		super(activity, userInfo);
	}
}
