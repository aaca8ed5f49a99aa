/*
 * Dialog fragment built from an activity and host UserInfo; it adds nothing to BaseDialogFragment.
 */
package com.eltetec.offerwall.core;

public class OfferPageFragment extends BaseDialogFragment {

    public OfferPageFragment(androidx.fragment.app.FragmentActivity m, UserInfo host) {
        super(m, host);
    }

}
