/*
 * List adapter for the contact dialog that shows one text row per LabeledText item. Each row is
 * inflated once and then reused through a holder kept in the view's tag. When no list is given, it
 * falls back to five labels read from string resources.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.eltetec.offerwall.R;

import java.util.ArrayList;
import java.util.List;

public class ContactTypeAdapter extends BaseAdapter {

    static public class TextViewHolder {

        public AppCompatTextView contentView;
    }

    private final Context context;
    private final List<LabeledText> contacts;


    public ContactTypeAdapter(Context context, List<LabeledText> list) {
        // Assigned before createDefaultContacts can run, because that method reads its strings
        // through context.
        this.context = context;
        if (list == null) {
            list = createDefaultContacts();
        }
        contacts = list;
    }

    /**
     * The default list is a new mutable ArrayList, created on each fallback and kept only by this
     * adapter.
     */
    private List<LabeledText> createDefaultContacts() {
        List<LabeledText> list = new ArrayList();
        list.add(new LabeledText(context.getString(R.string.eltetec_offerwall_contact_type2)));
        list.add(new LabeledText(context.getString(R.string.eltetec_offerwall_contact_type3)));
        list.add(new LabeledText(context.getString(R.string.eltetec_offerwall_contact_type4)));
        list.add(new LabeledText(context.getString(R.string.eltetec_offerwall_contact_type5)));
        list.add(new LabeledText(context.getString(R.string.eltetec_offerwall_contact_type6)));
        return list;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        ContactTypeAdapter.TextViewHolder viewHolder;
        View rowView;

        // 최초 생성시 convertView null
        if (convertView == null) {
            viewHolder = new ContactTypeAdapter.TextViewHolder();

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            rowView = inflater.inflate(R.layout.eltetec_list_item_contact_dialog, parent, false);

            viewHolder.contentView = rowView.findViewById(R.id.eltetec_content);

            // The tag lets later calls that receive this row as convertView skip the findViewById
            // lookup.
            rowView.setTag(viewHolder);
        } else {
            // viewHolder, rowView  재사용
            viewHolder = (ContactTypeAdapter.TextViewHolder) convertView.getTag();
            rowView = convertView;
        }

        // A null item leaves the row's text as it already was.
        if (contacts.get(position) != null) {
            viewHolder.contentView.setText(contacts.get(position).getValue());
        }

        return rowView;

    }

}
