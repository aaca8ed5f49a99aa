/*
 * Offer page variant that replaces the content, divider and row layouts with its own. It opens
 * EltetecIBKDetailActivity for an offer's detail.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.ibk.EltetecIBKDetailActivity;

import java.util.ArrayList;

/**
 * A page variant with its own list, header and item layouts. Its detail screen is
 * EltetecIBKDetailActivity.
 */
public class IbkListAdapter extends OfferwallFragmentPage {

    public IbkListAdapter(Fragment context, UserInfo data, ArrayList<OfferItem> list) {
        super(context, data, list);
    }

    @Override
    public Intent createLaunchIntent() {
        return new Intent(context, EltetecIBKDetailActivity.class);
    }

    @Override
    public View createContentView(Context context) {
        // Inflated with no parent, so the XML root's layout parameters do not apply until a
        // container adds the view.
        return LayoutInflater.from(context).inflate(R.layout.eltetec_list_view_ibk, null, false);
    }

    @Override
    public View createDividerView(ViewGroup parent) {
        // The divider is built from a header layout; parent supplies layout parameters but the
        // view is not attached.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_header_view_rightsort, parent, false);
    }

    @Override
    public View createTitleView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_ibk, parent, false);
    }
}
