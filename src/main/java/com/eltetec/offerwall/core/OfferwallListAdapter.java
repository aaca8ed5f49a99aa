/*
 * RecyclerView adapter showing one header row followed by one row per offer, so adapter position p
 * holds item p-1. The constructor reads the screen width once and derives badge and point flags
 * from the user info. These drive the item holder's banner sizing and its choice of reward style.
 * Header and item views come from the optional view factory when it returns a non-null view,
 * otherwise from default layouts, and sort and item clicks are forwarded to that factory. Group
 * checks on the context choose the header holder kind and the reward style.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.util.network.tools.ImageLoader;
import com.eltetec.offerwall.util.network.tools.NetworkImageView;

import java.util.List;

public class OfferwallListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final UserInfo offerwall;
    /**
     * Handed to the event header holder when that holder is created, so setListener only reaches
     * holders created afterwards.
     */
    private KbPayInfo listener;
    /**
     * headerEnabled turns on divider toggling in item rows. showBadge gates all badge and reward
     * binding. showPoint gates several of the group-specific reward styles.
     */
    private final boolean headerEnabled, showBadge, showPoint;
    /**
     * setItems clears and refills this list in place, so the list given to the constructor must be
     * modifiable.
     */
    private final List<OfferItem> items;
    private final OfferwallViewFactory viewProvider;
    private final ImageLoader imageLoader;
    /**
     * mode is only forwarded to the event header holder. screenWidth is the default display width
     * in pixels and feeds the banner height calculation.
     */
    private final int mode, screenWidth;

    public OfferwallListAdapter(Context context, UserInfo offerwall, KbPayInfo listener, boolean headerEnabled,
                                List<OfferItem> items, OfferwallViewFactory viewProvider, int mode) {
        this.context = context;
        this.offerwall = offerwall;
        this.listener = listener;
        this.headerEnabled = headerEnabled;
        this.items = items;
        this.viewProvider = viewProvider;
        this.mode = mode;
        imageLoader = NetworkHolder.getInstance(this.context);

        // Both flags are computed once from the provider, so later changes to the provider's view
        // info do not change badge or point behaviour.
        showBadge = OfferwallUtils.hasDetail(this.offerwall);
        showPoint = OfferwallUtils.isTypeThree(this.offerwall);

        // The width is captured once here, and later size changes are not picked up by this
        // adapter.
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
    }

    /**
     * Takes an item index, not an adapter position. It returns null past the end, and a negative
     * index throws from List.get.
     */
    public OfferItem getItem(int position) {
        if (items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    public void setListener(KbPayInfo listener) {
        this.listener = listener;
    }

    /**
     * Clears first and then copies, so the argument must be a different list from the adapter's
     * own, or nothing is left to copy.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<OfferItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    // adapter positions are shifted by one for the header row
    public void onItemRemoved(int position) {
        // Rebinding from the removed row onward lets later rows pick up their new item indexes and
        // divider parity. For example, item index 3 is adapter position 4.
        int index = position + 1;
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, getItemCount());
    }

    /**
     * Same one-row shift: item 0 refreshes adapter row 1.
     */
    public void onItemChanged(int position) {
        int index = position + 1;
        notifyItemChanged(index);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header, so an empty list still shows one row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only adapter position 0 uses type 0 (header); every other position uses type 1 (item).
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both header holder kinds come from view type 0, so each is tested before falling back to
        // treating the holder as an item row.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.bind();
        } else if (holder instanceof EventViewHolder) {
            EventViewHolder eventViewHolder = (EventViewHolder) holder;
            eventViewHolder.bind();
        } else {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The adapter position is converted back to an item index for both the lookup and the
            // divider parity.
            itemViewHolder.bindItem(items.get(position - 1), position - 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            View headerView;
            // When the factory returns a view, createHeaderView runs twice and only the second
            // result is used, so a factory must build a fresh view on each call.
            if (viewProvider == null || viewProvider.createHeaderView(parent) == null) {
                headerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.eltetec_list_header_view_default, parent, false);
            } else {
                headerView = viewProvider.createHeaderView(parent);
            }
            // Group D contexts get the event header holder, which carries the listener, mode and
            // factory. All others get the plain header holder.
            if(AdNetworkChecks.isGroupD(context)) {
                holder = new EventViewHolder(headerView, listener, mode, viewProvider);
            } else {
                holder = new HeaderViewHolder(headerView);
            }
        } else {
            View itemView;
            // Same double call as the header: a factory returning non-null is asked again for the
            // view actually used.
            if (viewProvider == null || viewProvider.createItemView(parent) == null) {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.eltetec_list_item_default, parent, false);
            } else {
                itemView = viewProvider.createItemView(parent);
            }
            holder = new ItemViewHolder(itemView);
        }
        return holder;
    }

    /**
     * Header row with the sort label, coin text and optional banner. Coin and banner may be absent
     * from a custom layout and are null-checked; the sort views are used without a check and must
     * exist.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView sortText;
        public CardView sortContainer;
        public AppCompatTextView coinText;
        public NetworkImageView bannerImage;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            findViews(itemView);
        }

        /**
         * Opens msg as a URL through OfferwallUtils.openUrl with the adapter's context.
         */
        private void showSortToast(String msg, View viewAnchor) {
            OfferwallUtils.openUrl(context, msg);
        }

        /** ClickDispatcher kind 0's entry point. */
        public static void handleSortClick(HeaderViewHolder holder, String msg, View viewAnchor) {
            holder.showSortToast(msg, viewAnchor);
        }

        /**
         * Content is bound before clicks, and both run on every rebind, replacing any earlier
         * listener on the same views.
         */
        public void bind() {
            bindContent();
            bindClick();
        }

        public void findViews(View itemView) {
            sortContainer = itemView.findViewById(R.id.eltetec_sort_container);
            sortText = itemView.findViewById(R.id.eltetec_sort_text);
            coinText = itemView.findViewById(R.id.eltetec_coin);

            bannerImage = itemView.findViewById(R.id.eltetec_header_banner);
        }

        public void bindClick() {
            // With no factory, no click listener is set on the sort container.
            if (viewProvider != null) {
                sortContainer.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        viewProvider.onTextClick(sortText);
                    }
                });
            }
        }

        public void bindContent() {
            // The sort label is recoloured only when the offer-id value is non-zero and the
            // context is not in group C; otherwise it keeps the layout colour.
            if (OfferwallUtils.getOfferIdOrZero(offerwall) != 0 && !AdNetworkChecks.isGroupC(context)) {
                sortText.setTextColor(OfferwallUtils.getOfferId(offerwall.getViewInfo()));
            }

            if (coinText != null) {
                coinText.setText(OfferwallUtils.formatPointLabel(context, offerwall));
            }

            if (bannerImage != null) {
                // The banner image shows only when hasDetail holds and the image URL is non-empty.
                // The click listener is still set when the image is hidden, and it opens the link
                // URL.
                if (OfferwallUtils.hasDetail(offerwall)) {
                    final String imgUrl = offerwall.getViewInfo().getImageUrl();
                    final String goToUrl = offerwall.getViewInfo().getLinkUrl();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        bannerImage.setVisibility(View.VISIBLE);
                        bannerImage.setImageUrl(imgUrl, imageLoader);
                    } else {
                        bannerImage.setVisibility(View.GONE);
                    }

                    bannerImage.setOnClickListener(v -> showSortToast(goToUrl, v));
                } else {
                    bannerImage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * One offer row. Views missing from a custom layout are skipped where checked, but titleText
     * and rewardText must exist, and divider must exist when headerEnabled is true.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout container;
        public CardView cardLayout, iconCard;
        public RelativeLayout typeContainer;
        public AppCompatTextView typeText;
        public AppCompatTextView titleText;
        public AppCompatTextView contentText;

        public NetworkImageView banner, imageIcon;

        public RelativeLayout rewardContainer;
        public AppCompatTextView rewardText;
        public View divider;
        public CardView voteCard;
        public AppCompatTextView eventRewardText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            findViews(itemView);
        }

        public void findViews(View itemView) {
            container = itemView.findViewById(R.id.eltetec_layout_container);
            cardLayout = itemView.findViewById(R.id.eltetec_card_layout_container);
            iconCard = itemView.findViewById(R.id.eltetec_card_image_icon);
            typeContainer = itemView.findViewById(R.id.eltetec_type_container);
            typeText = itemView.findViewById(R.id.eltetec_type);
            titleText = itemView.findViewById(R.id.eltetec_title);
            contentText = itemView.findViewById(R.id.eltetec_content);
            banner = itemView.findViewById(R.id.eltetec_banner);
            imageIcon = itemView.findViewById(R.id.eltetec_image_icon);
            rewardContainer = itemView.findViewById(R.id.eltetec_reward_container);
            rewardText = itemView.findViewById(R.id.eltetec_reward);
            divider = itemView.findViewById(R.id.eltetec_line);
            voteCard = itemView.findViewById(R.id.eltetec_vote);
            eventRewardText = itemView.findViewById(R.id.eltetec_event_reward);
        }

        public void bindClick(OfferItem offerItem) {
            if (viewProvider != null) {
                // The whole-row container takes the click when present, otherwise the card layout,
                // so only one of the two is ever wired.
                if (container != null) {
                    container.setOnClickListener(new SafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            viewProvider.onItemClick(offerItem);
                        }
                    });
                } else if (cardLayout != null) {
                    cardLayout.setOnClickListener(new SafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            viewProvider.onItemClick(offerItem);
                        }
                    });
                }
            }
        }

        /**
         * position is the item index (adapter position minus one) and is used only for divider
         * parity.
         */
        public void bindItem(OfferItem item, int position) {
            bindContent(item, position);
            bindClick(item);
        }

        public void bindTitle(OfferItem offerItem) {
            titleText.setText(offerItem.getTitle());

            if (contentText != null) {
                // Premium items show their action plan instead of the description. Basic and
                // type-two offerwalls always show the description.
                if (OfferwallUtils.isTypeBasic(offerwall) || OfferwallUtils.isTypeTwo(offerwall)
                        || !offerItem.isPremium()) {
                    contentText.setText(offerItem.getDescription());
                } else {
                    contentText.setText(offerItem.getActionPlan());
                }
            }
        }

        public void setRewardStyle(int strokeColor, int bgColor, int textColor, String rewardSub) {
            if (rewardContainer != null) {
                // The reward container's background must be a GradientDrawable or the cast throws.
                // It gets a 1dp stroke in strokeColor and a fill in bgColor.
                GradientDrawable bgShape = (GradientDrawable) rewardContainer.getBackground();
                bgShape.setStroke(OfferwallUtils.dpToPx(context, 1.0F), strokeColor);
                bgShape.setColor(bgColor);
            }

            rewardText.setTextColor(textColor);
            rewardText.setText(rewardSub);
        }

        public void bindReward(OfferItem offerItem, int color) {
            // With clickable view info, the event coin is shown as plus points. The normal coin
            // pair, if there is an event reward view, appears struck through beside it.
            if (offerwall.getViewInfo().isClickable()) {
                rewardText.setText(OfferwallUtils.formatPlusPoints(context, offerItem.getEventCoinInt(), offerwall));
                if (eventRewardText != null) {
                    // The strike flag is added to rewardText's paint flags, and the result
                    // replaces eventRewardText's own flags.
                    eventRewardText.setPaintFlags(rewardText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    eventRewardText.setText(context.getString(
                            R.string.eltetec_offerwall_fanplus_event_reward,
                            OfferwallUtils.formatPointPair(offerItem.getCoinInt(), offerwall))
                    );
                }
            } else {
                rewardText.setText(OfferwallUtils.formatPointPair(offerItem.getCoinInt(), offerwall));
            }
            rewardText.setTextColor(color);
        }

        public void bindRewardText(OfferItem offerItem) {
            rewardText.setText(OfferwallUtils.formatPlusPoints(context, offerItem.getCoinInt(), offerwall));
        }

        public void updateDivider(int index) {
            if (headerEnabled) {
                // Even indexes show the divider and odd ones hide it, so index 0 is shown and
                // index 1 hidden. With the header disabled, the layout's own visibility is left
                // untouched.
                if (index % 2 == 0) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }
            }
        }

        public void bindContent(OfferItem offerItem, int position) {
            // Title, type, images and divider are always bound. Badge binding runs last and may
            // restyle the reward views.
            bindTitle(offerItem);
            bindType(offerItem);
            bindImages(offerItem);
            updateDivider(position);
            bindBadge(offerItem);
        }

        public void bindImages(OfferItem offerItem) {
            // In group C, premium items hide the icon card and other items show it with their
            // icon. Outside group C, the icon is set whenever the icon view exists.
            if (iconCard != null && AdNetworkChecks.isGroupC(context)) {
                if (offerItem.isPremium()) {
                    iconCard.setVisibility(View.GONE);
                } else {
                    iconCard.setVisibility(View.VISIBLE);
                    imageIcon.setImageUrl(offerItem.getIconUrl(), imageLoader);
                }
            } else if (imageIcon != null) {
                imageIcon.setImageUrl(offerItem.getIconUrl(), imageLoader);
            }

            if (banner != null) {
                // A banner needs both a premium item and a non-empty image URL; otherwise it is
                // hidden.
                if (offerItem.isPremium() && !TextUtils.isEmpty(offerItem.getImageUrl())) {
                    ViewGroup.LayoutParams params = banner.getLayoutParams();
                    int margin;
                    // These are dp amounts subtracted from the screen width: 24 for group J, 32
                    // for group C and 20 otherwise. They are converted to pixels below.
                    if (AdNetworkChecks.isGroupJ(context)) {
                        margin = 24;
                    } else if (AdNetworkChecks.isGroupC(context)) {
                        margin = 32;
                    } else {
                        margin = 20;
                    }
                    int padding = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            margin,
                            context.getResources().getDisplayMetrics());
                    // Group J sets height to (width - padding) times 1.083; others use half. At
                    // density 3 and width 1080, J pads 72px and gets (int)(1008 x 1.083) = 1091,
                    // while the default pads 60px and gets 1020 / 2 = 510.
                    if (AdNetworkChecks.isGroupJ(context)) {
                        float ratio = 1.083f;
                        int size = (int) ((screenWidth - padding) * ratio);
                        params.height = size;
                    } else {
                        params.height = (screenWidth - padding) / 2;
                    }
                    banner.setLayoutParams(params);
                    banner.setVisibility(View.VISIBLE);
                    banner.setImageUrl(offerItem.getImageUrl(), imageLoader);
                } else {
                    banner.setVisibility(View.GONE);
                }
            }
        }

        public void bindBadge(OfferItem offerItem) {
            // Without showBadge no reward style is bound at all. Branch order decides which style
            // wins, so the install-check label takes precedence over every group check.
            if (showBadge) {
                int iColor = OfferwallUtils.getOfferId(offerwall.getViewInfo());
                if (voteCard != null) {
                    voteCard.setCardBackgroundColor(iColor);
                }
                // Applies only to basic offerwalls that do not hide the install check, and only
                // for items whose status is 1. Such rows get a filled badge with white text.
                if (OfferwallUtils.isTypeBasic(offerwall) && !offerwall.getViewInfo().isInstallCheckHidden()
                        && offerItem.getStatus() == 1) {
                    setRewardStyle(iColor, iColor, ContextCompat.getColor(context, android.R.color.white),
                            context.getString(R.string.eltetec_offerwall_install_check));
                } else if (AdNetworkChecks.isGroupJ(context) && showPoint) {
                    bindToomicsReward(offerItem);
                } else if (AdNetworkChecks.isGroupA(context) && showPoint) {
                    bindReward(offerItem, iColor);
                } else if (AdNetworkChecks.isGroupH(context)) {
                    bindCoinReward(offerItem);
                } else if (AdNetworkChecks.isGroupC(context) && showPoint) {
                    bindRewardText(offerItem);
                } else {
                    // Group D swaps the offer-id colour for its point colour for both stroke and
                    // text. The fill is white, basic offerwalls show the point pair and others
                    // show plus points.
                    if(AdNetworkChecks.isGroupD(context)) {
                        iColor = ContextCompat.getColor(context, R.color.eltetec_offerwall_kb_point_color);
                    }
                    setRewardStyle(iColor, ContextCompat.getColor(context, R.color.eltetec_white), iColor,
                            OfferwallUtils.isTypeBasic(offerwall) ?
                                    OfferwallUtils.formatPointPair(offerItem.getCoinInt(), offerwall)
                                    :
                                    OfferwallUtils.formatPlusPoints(context, offerItem.getCoinInt(), offerwall));
                }
            }
        }

        public void bindCoinReward(OfferItem offerItem) {
            rewardText.setText(OfferwallUtils.formatPlusPoints(context, offerItem.getCoinInt(), offerwall));
        }

        /**
         * Appends a space and the receive label to the point pair, then colours from the label to
         * the end in white. For example, "100 P" and "Get" give "100 P Get" with the span from 6
         * to 9.
         */
        public void bindToomicsReward(OfferItem offerItem) {
            try {
                String msg = context.getString(R.string.eltetec_offerwall_toomics_reward_receive);
                String extraText = " " + msg;
                String rewardText = OfferwallUtils.formatPointPair(offerItem.getCoinInt(), offerwall);
                String result = rewardText + extraText;

                // indexOf finds the first occurrence of the label, so the span starts there even
                // if the same text appears earlier in the point pair.
                int pos = result.indexOf(msg);
                int length = result.length();

                SpannableStringBuilder ssb = new SpannableStringBuilder(result);
                int white = context.getResources().getColor(android.R.color.white);
                ForegroundColorSpan fcs = new ForegroundColorSpan(white);
                ssb.setSpan(fcs, pos, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                this.rewardText.setText(ssb);
            } catch (Exception ignore) {
                rewardText.setText(OfferwallUtils.formatPointPair(offerItem.getCoinInt(), offerwall));
            }
        }

        public void bindType(OfferItem offerItem) {
            // The category colour is used both for the type box's 1dp stroke and for the type
            // text. The type box background must be a GradientDrawable.
            final int color = OfferwallUtils.getOfferTypeColor(context, offerItem.getAdCategoryInt());
            if (typeContainer != null) {
                GradientDrawable bgShape = (GradientDrawable) typeContainer.getBackground();
                bgShape.setStroke(OfferwallUtils.dpToPx(context, 1.0F), color);
            }
            if (typeText != null) {
                typeText.setTextColor(color);
                typeText.setText(offerItem.getAdCategory());
            }
        }
    }
}
