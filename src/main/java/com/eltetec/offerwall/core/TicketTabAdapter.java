/*
 * Tab adapter that adds nothing to BaseDialogFragment beyond passing the activity and user info.
 */
package com.eltetec.offerwall.core;

import androidx.fragment.app.FragmentActivity;

public class TicketTabAdapter extends BaseDialogFragment {

    public TicketTabAdapter(FragmentActivity fragmentManager,
                            UserInfo userInfo) {
        super(fragmentManager, userInfo);
    }

}
