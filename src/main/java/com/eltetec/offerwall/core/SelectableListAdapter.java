/*
 * Single-choice list adapter whose rows are checkboxes. It keeps the selected position and redraws
 * every row when a box is clicked, so at most one box stays checked. Row labels come from
 * PeriodType or ConditionType items, and each checkbox is tinted from the user info.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.eltetec.offerwall.R;

import java.util.List;

public class SelectableListAdapter<T> extends BaseAdapter {

    public static class CheckViewHolder {
        public AppCompatCheckBox checkBox;
    }

    private final Context context;
    private final List<T> items;
    private final UserInfo theme;
    /**
     * Holds -1 when nothing is selected, and otherwise the index of the checked row. It starts at
     * the constructor's value, which is not range-checked.
     */
    private int selectedPosition;

    public SelectableListAdapter(Context context, UserInfo theme, List<T> items, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.theme = theme;
    }

    /**
     * By click time the checkbox has already toggled itself. Example: with row 1 selected, tapping
     * row 2 sets 2, and the redraw unchecks row 1. Tapping row 2 again unchecks it and gives -1.
     */
    private void onItemChecked(int position, View view) {
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) view;
        selectedPosition = appCompatCheckBox.isChecked() ? position : -1;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckViewHolder viewHolder;
        View rowView;

        // 최초 생성시 convertView null
        if (convertView == null) {
            viewHolder = new CheckViewHolder();

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            rowView = inflater.inflate(R.layout.eltetec_list_item_ticket_serach_dialog, parent, false);

            viewHolder.checkBox = (AppCompatCheckBox) rowView.findViewById(R.id.eltetec_check);
            rowView.setTag(viewHolder);
        } else {
            // viewHolder, rowView  재사용
            viewHolder = (CheckViewHolder) convertView.getTag();
            rowView = convertView;
        }

        if (items.get(position) != null) {
            // The checked state and the listener are set on every bind, because a recycled row
            // still carries those of an earlier position.
            viewHolder.checkBox.setChecked(selectedPosition == position);
            viewHolder.checkBox.setOnClickListener(v -> onItemChecked(position, v));

            // Items of any other type keep whatever text the row already had.
            if (items.get(position) instanceof PeriodType) {
                PeriodType text = (PeriodType) items.get(position);
                viewHolder.checkBox.setText(text.getLabel());
            } else if (items.get(position) instanceof ConditionType) {
                ConditionType text = (ConditionType) items.get(position);
                viewHolder.checkBox.setText(text.getLabel());
            }

            int offerId = OfferwallUtils.getOfferIdOrDefault(theme);
            OfferwallUtils.tintCheckBox(context, viewHolder.checkBox, offerId);
        }
        return rowView;
    }
}
