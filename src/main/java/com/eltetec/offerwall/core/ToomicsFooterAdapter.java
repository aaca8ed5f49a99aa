/*
 * Supplies the base dialog's footer view: users for whom OfferwallUtils.isTypeThree is true get a
 * dedicated inflated layout, others the base default footer.
 */
package com.eltetec.offerwall.core;

import android.view.LayoutInflater;
import android.view.View;

import com.eltetec.offerwall.R;

public class ToomicsFooterAdapter extends BaseDialogFragment {
    public ToomicsFooterAdapter(androidx.fragment.app.FragmentActivity fragment, UserInfo userInfo) {
        super(fragment, userInfo);
    }

    @Override
    public View createFooterView(LayoutInflater inflater) {
        if (OfferwallUtils.isTypeThree(userInfo)) {
            // Inflated with a null root, so the layout's root layout params are not applied until
            // the caller adds the view to a parent.
            return inflater.inflate(R.layout.eltetec_footer_toomics, null, false);
        } else {
            return createDefaultFooterView(inflater);
        }
    }

    /**
     * Every user gets a footer: type-three users the custom layout above, the others the default.
     */
    @Override
    public boolean shouldShowFooter() {
        return true;
    }
}
