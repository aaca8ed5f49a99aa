/*
 * Second dialog page that likewise passes the activity and UserInfo to BaseDialogFragment
 * unchanged.
 */
package com.eltetec.offerwall.core;

public class OfferSecondPageFragment extends BaseDialogFragment {

    public OfferSecondPageFragment(androidx.fragment.app.FragmentActivity m, UserInfo host) {
        super(m, host);
    }

}
