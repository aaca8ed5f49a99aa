/*
 * Tabbed dialog page with two tab titles. Non-empty item lists are passed through unchanged while
 * the point flag is set from the user info. The contact intent adds a title and type to the base
 * intent.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.content.Intent;

import com.eltetec.offerwall.R;

import java.util.ArrayList;
import java.util.List;

public class TmonetOfferwallPage extends BaseDialogFragment {

    public TmonetOfferwallPage(androidx.fragment.app.FragmentActivity fragmentManager, UserInfo provider) {
        super(fragmentManager, provider);
    }

    @Override
    public boolean hasTabs() {
        return true;
    }

    @Override
    public ArrayList<OfferItem> filterItems(ArrayList<OfferItem> items, int pos) {
        // A null or empty list returns a new empty list and leaves the point flag as it was.
        // Otherwise the same list instance is returned.
        if (items != null && items.size() > 0) {
            setShowPoint(OfferwallUtils.isTypeThree(getUserInfo()));
            return items;
        }

        return new ArrayList<>();
    }

    @Override
    public Intent createContactIntent(Context context) {
        Intent contactIntent = createBaseIntent(context);
        contactIntent.putExtra(
                "ELTETEC_OFFERWALL_CONTACT_TITLE",
                context.getString(R.string.eltetec_offerwall_contact_title));
        // The contact type is sent as the enum ordinal, so the receiver must read it back against
        // the same enum order.
        contactIntent.putExtra(
                "ELTETEC_OFFERWALL_CONTACT_TYPE",
                ContactType.contact.ordinal());
        return contactIntent;
    }

    @Override
    public List<Integer> getTabTitleIds() {
        // Tab order follows insertion order, so the first string is the title of tab 0.
        List<Integer> titleList = new ArrayList<>();
        titleList.add(R.string.eltetec_offerwall_tmonet_tab_1);
        titleList.add(R.string.eltetec_offerwall_tmonet_tab_2);
        return titleList;
    }

}
