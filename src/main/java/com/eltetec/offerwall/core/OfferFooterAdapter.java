/*
 * Adds nothing to BaseDialogFragment; its constructor only forwards the activity and user info.
 */
package com.eltetec.offerwall.core;

public class OfferFooterAdapter extends BaseDialogFragment {
    public OfferFooterAdapter(androidx.fragment.app.FragmentActivity fragment, UserInfo userInfo) {
        super(fragment, userInfo);
    }
}
