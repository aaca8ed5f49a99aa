package com.igaworks.adpopcorn.nativead.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.igaworks.adpopcorn.cores.model.Campaign;

import java.util.List;

/**
 * Stand-in for the AdPopcorn reward SDK's pages of the native in-feed view: one page a campaign
 * (title, description, reward); a tap goes to the view's click listener.
 */
public class CampaignAdapter extends RecyclerView.Adapter<CampaignAdapter.Page> {
    private final Context context;
    private List<Campaign> campaigns;
    private final View.OnClickListener clickListener;

    public CampaignAdapter(Context context, List<Campaign> campaigns, View.OnClickListener clickListener, View owner) {
        this.context = context;
        this.campaigns = campaigns;
        this.clickListener = clickListener;
    }

    public void setCampaigns(List<Campaign> campaigns) {
        this.campaigns = campaigns;
    }

    @Override
    public Page onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Page(page);
    }

    @Override
    public void onBindViewHolder(Page page, int position) {
        Campaign campaign = campaigns.get(position);
        page.title.setText(campaign.getTitle());
        page.description.setText(campaign.getDescription());
        page.reward.setText(campaign.getRewardText());
        page.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return campaigns == null ? 0 : campaigns.size();
    }

    static final class Page extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;
        final TextView reward;

        Page(LinearLayout page) {
            super(page);
            title = new TextView(page.getContext());
            description = new TextView(page.getContext());
            reward = new TextView(page.getContext());
            page.addView(title);
            page.addView(description);
            page.addView(reward);
        }
    }
}
