/*
 * Binds one list row with an event header and a banner, both drawn from a KbPayInfo, and sends
 * taps to an OfferwallViewFactory. The constructor stores the data, the row position and the
 * listener, then finds every child view, so bind() can run at once. bind() first sets visibility
 * and text, then attaches the tap handlers. The position picks which element of the KbPayInfo item
 * list this row's banner shows.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import androidx.core.content.ContextCompat;

public class EventViewHolder extends RecyclerView.ViewHolder {

    private final String tag = "p2";
    private final Context context;
    private final int position;
    private final KbPayInfo eventData;
    private final OfferwallViewFactory listener;
    private RelativeLayout eventContainer;
    private CardView eventButton;
    private CardView bannerContainer;
    private AppCompatTextView eventTitle;
    private AppCompatTextView eventButtonText;
    private CardView sortContainer;
    private AppCompatTextView sortText;
    private AppCompatTextView bannerTitle;

    public EventViewHolder(View view, KbPayInfo eventData, int position, OfferwallViewFactory listener) {
        super(view);
        context = view.getContext();
        this.position = position;
        this.eventData = eventData;
        this.listener = listener;
        // The views must be found here, before any bind call, because bindEvent and
        // setClickListeners use these fields without null checks.
        bindViews(view);
    }

    public void bind() {
        bindEvent();
        setClickListeners();
    }

    public void bindViews(View view) {
        eventContainer = (RelativeLayout) view.findViewById(R.id.eltetec_event_container);
        eventButton = (CardView) view.findViewById(R.id.eltetec_event_button);
        eventTitle = (AppCompatTextView) view.findViewById(R.id.eltetec_event_title);
        eventButtonText = (AppCompatTextView) view.findViewById(R.id.eltetec_event_button_text);
        sortContainer = (CardView) view.findViewById(R.id.eltetec_sort_container);
        sortText = (AppCompatTextView) view.findViewById(R.id.eltetec_sort_text);
        bannerContainer = (CardView) view.findViewById(R.id.eltetec_banner_container);
        bannerTitle = (AppCompatTextView) view.findViewById(R.id.eltetec_banner_title);
    }

    public void setClickListeners() {
        // With no listener the row still renders, but none of the three areas reacts to taps.
        if (listener != null) {
            sortContainer.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    listener.onTextClick(sortText);
                }
            });

            bannerContainer.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Reads the item at this row's position at tap time, the same element the
                    // banner title came from.
                    listener.onVoteClick(eventData.getItems().get(position));
                }
            });

            eventButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    listener.onBannerClick(eventData.getInfo());
                }
            });
        }
    }

    public void bindEvent() {
        // A null KbPayInfo hides both areas and touches nothing else.
        if (eventData == null) {
            eventContainer.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
        } else {
            // Level 0 hides the header. Any other level shows token and nickname, and only level 2
            // gets black button text; level 1 or 3, for example, gets gray.
            if (eventData.getInfo().getLevel() == 0) {
                eventContainer.setVisibility(View.GONE);
            } else {
                eventContainer.setVisibility(View.VISIBLE);
                eventTitle.setText(eventData.getInfo().getToken());
                eventButtonText.setText(eventData.getInfo().getNickname());
                if (eventData.getInfo().getLevel() == 2) {
                    eventButtonText.setTextColor(ContextCompat.getColor(context, R.color.eltetec_offerwall_kb_black_color));
                } else {
                    eventButtonText.setTextColor(ContextCompat.getColor(context, R.color.eltetec_offerwall_kb_gray_color));
                }
            }

            // The banner shows only when the item list has an index equal to this row's position.
            // With three items, position 3 hides it, while position 2 shows the third item's host.
            if (eventData.getItems() == null || eventData.getItems().size() == 0 || position >= eventData.getItems().size()) {
                bannerContainer.setVisibility(View.GONE);
            } else {
                bannerContainer.setVisibility(View.VISIBLE);
                bannerTitle.setText(eventData.getItems().get(position).getHost());
            }
        }
    }
}
