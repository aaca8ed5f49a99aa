/*
 * Builds the sort and filter dialog: a Dialog with the eltetec_filter_dialog layout whose
 * RecyclerView lists localized option labels. Choosing a row passes its index to the
 * SortSelectListener and then dismisses the dialog.
 */
package com.eltetec.offerwall.core;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import java.util.ArrayList;

public class FilterDialogs {
    private static Dialog createDialog (Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.eltetec_filter_dialog);

        return dialog;
    }

    public static Dialog createFilterDialog (Context context, boolean isNewStyle, int mode, int initIndex, SortSelectListener selectListener) {
        Dialog dialog = createDialog(context);

        // The layout must contain eltetec_filter_list, since the result is used without a null
        // check.
        RecyclerView filterListView = dialog.findViewById(R.id.eltetec_filter_list);
        ArrayList<String> items = new ArrayList<>();

        // Indexes depend on the style: 0 and 1 are low and high in both, but 2 is finance in the
        // old list and new in the new one, so a listener must know which style built the dialog.
        if (!isNewStyle) {
            items.add(context.getString(R.string.eltetec_offerwall_sort_low));
            items.add(context.getString(R.string.eltetec_offerwall_sort_high));
            items.add(context.getString(R.string.eltetec_offerwall_sort_filter_finance));
            items.add(context.getString(R.string.eltetec_offerwall_sort_filter_social));
            items.add(context.getString(R.string.eltetec_offerwall_sort_filter_cpi));
            items.add(context.getString(R.string.eltetec_offerwall_sort_filter_cpe));
        } else {
            items.add(context.getString(R.string.eltetec_offerwall_sort_low));
            items.add(context.getString(R.string.eltetec_offerwall_sort_high));
            items.add(context.getString(R.string.eltetec_offerwall_sort_filter_new));
            items.add(context.getString(R.string.eltetec_offerwall_sort_filter_best));
        }

        LinearLayoutManager filterManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        filterListView.setLayoutManager(filterManager);

        // initIndex and mode go to FilterAdapter unchanged; the lambda captures this dialog, so
        // the same one is dismissed.
        FilterAdapter filterAdapter = new FilterAdapter(items, initIndex, mode, idx -> onSortSelected(selectListener, dialog, idx));
        filterListView.setAdapter(filterAdapter);

        // getWindow may return null, hence the check; when present the window is made full width
        // with a transparent background.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        return dialog;
    }

    private static void onSortSelected(SortSelectListener selectListener, Dialog dialog, int index) {
        selectListener.onSelected(index);
        dialog.dismiss();
    }
}
