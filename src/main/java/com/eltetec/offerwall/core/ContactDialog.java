/*
 * Subclasses BaseDialogFragment, passing the activity and user info straight to its constructor.
 */
package com.eltetec.offerwall.core;

public class ContactDialog extends BaseDialogFragment {
    public ContactDialog(androidx.fragment.app.FragmentActivity fragmentManager, UserInfo userInfo) {
        super(fragmentManager, userInfo);
    }
}
