/*
 * Shows a list of TicketInfo records in a RecyclerView, using one of two layouts chosen by the
 * tmonet flag. The flag picks the inflated row layout in onCreateViewHolder and decides which
 * fields go where in HistoryViewHolder.bind. In the default layout the host UserInfo supplies the
 * reward color. The adapter keeps the caller's list reference, so the caller must notify the
 * adapter after changing that list.
 */
package com.eltetec.offerwall.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    private final UserInfo host;
    private final List<TicketInfo> items;
    private final boolean tmonet;

    public HistoryAdapter(UserInfo host, List<TicketInfo> items, boolean tmonet) {
        this.host = host;
        this.items = items;
        this.tmonet = tmonet;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The flag is fixed per adapter, so every row uses the same layout and viewType is
        // ignored.
        int layout = tmonet
                ? R.layout.eltetec_list_item_histroy_tmonet
                : R.layout.eltetec_list_item_histroy;

        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);

        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // Skips a position beyond the list, for example when the list shrank before notification.
        // Such a row keeps its old contents.
        if (items.size() > position) {
            holder.bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView header;
        private AppCompatTextView title;
        private AppCompatTextView date;
        private AppCompatTextView reward;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        public void bindViews(View view) {
            header = view.findViewById(R.id.eltetec_history_header);
            title = view.findViewById(R.id.eltetec_history_title);
            date = view.findViewById(R.id.eltetec_history_date);
            reward = view.findViewById(R.id.eltetec_history_reward);
        }

        public void bind(TicketInfo item) {
            if (tmonet) {
                // findViewById returns null when the inflated layout has no such id, so the header
                // is written only if it exists. Title, date and reward are assumed to exist.
                if (header != null) {
                    this.header.setText(item.getDescription());
                }
                this.title.setText(item.getName());
            } else {
                this.title.setText(item.getDescription());
                // Group D devices get fixed black reward text. Other devices use the host's color
                // only when an offer id is available, and otherwise keep the color the view
                // already has.
                if (AdNetworkChecks.isGroupD(itemView.getContext())) {
                    this.reward.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.eltetec_black));
                } else {
                    if (OfferwallUtils.getOfferIdOrZero(host) != 0) {
                        this.reward.setTextColor(OfferwallUtils.getOfferId(host.getViewInfo()));
                    }
                }
            }


            // The date view shows the item's id value as it is given.
            this.date.setText(item.getId());
            this.reward.setText(item.getValue());
        }
    }
}
