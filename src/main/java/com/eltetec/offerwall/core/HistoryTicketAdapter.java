/*
 * RecyclerView adapter that shows history tickets, one row per OfferInfo, filling five text views
 * in each row. It keeps the list it was given, and setTickets empties and refills that same list,
 * so the caller's list changes with it. Reward text is black for position 0 and gray otherwise.
 * The expiry line appears only when the ticket has a non-empty link value.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import java.util.List;

public class HistoryTicketAdapter extends RecyclerView.Adapter<HistoryTicketAdapter.HistoryViewHolder> {
    private final List<OfferInfo> tickets;
    private final Context context;

    public HistoryTicketAdapter(Context context, List<OfferInfo> ticketList) {
        // Keeps the caller's list object itself, so changes made through either reference are seen
        // by both.
        this.tickets = ticketList;
        this.context = context;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eltetec_list_item_histroy_ticket, parent, false);
        return new HistoryViewHolder(view);
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView titleView;
        private AppCompatTextView dateView;
        private AppCompatTextView expireView;
        private AppCompatTextView rewardView;
        private AppCompatTextView rewardStatusView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        /**
         * Looks up the five text views once per holder, so bind only sets text and colours.
         */
        public void bindViews(View view) {
            titleView = view.findViewById(R.id.eltetec_history_title);
            dateView = view.findViewById(R.id.eltetec_history_date);
            expireView = view.findViewById(R.id.eltetec_history_expire);
            rewardView = view.findViewById(R.id.eltetec_history_reward);
            rewardStatusView = view.findViewById(R.id.eltetec_history_reward_status);
        }

        @SuppressLint("SetTextI18n")
        public void bind(OfferInfo ticket) {
            titleView.setText(ticket.getIconUrl());
            dateView.setText(ticket.getTitle());
            rewardView.setText(OfferwallUtils.formatNumber(ticket.getPoints()));
            rewardStatusView.setText(ticket.getSubtitle());

            // A ticket whose getPosition() is 0 gets black reward text; any other value gets the
            // gray colour.
            rewardView.setTextColor(ticket.getPosition() == 0
                    ? androidx.core.content.ContextCompat.getColor(context, R.color.eltetec_black)
                    : androidx.core.content.ContextCompat.getColor(context, R.color.eltetec_offerwall_gray_04));

            // With an empty or null link the expiry row is GONE and takes no space; otherwise the
            // link fills the string resource's placeholder.
            if (TextUtils.isEmpty(ticket.getLink())) {
                expireView.setVisibility(View.GONE);
            } else {
                expireView.setVisibility(View.VISIBLE);
                expireView.setText(context.getString(R.string.eltetec_offerwall_ticket_history_expire, ticket.getLink()));
            }
        }
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // Skips binding when position is past the end of the list, leaving the holder's earlier
        // text in place.
        if (tickets.size() > position) {
            holder.bind(tickets.get(position));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTickets(List<OfferInfo> list) {
        // Clears before adding, so the list ends up holding exactly the new items in their given
        // order.
        tickets.clear();
        tickets.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView reuses a holder only for the same
        // position and creates a separate holder for each row.
        return position;
    }
}
