/*
 * Builds one row of a campaign list and fills it with campaign entries. The constructor prepares
 * shared reward backgrounds and calls buildLayout. In full-banner mode, buildLayout creates a
 * horizontal row holding a flipper, a narrow spacer image and a vertical item container. Otherwise
 * it creates a padded banner area holding only a flipper sized to a 720:376 ratio. setCampaigns
 * resizes the row pieces, replaces the container's two CampaignItemLayout pages and calls bindItem
 * for each campaign. bindItem finds the page's child views by numeric id and styles them from
 * StyleManager values, AppConfig texts and the campaign's fields.
 */
package com.igaworks.adpopcorn.activity.layout.campaignlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.igaworks.adpopcorn.support.ImageHelper;
import com.igaworks.adpopcorn.base.PreferenceFlags;
import com.igaworks.adpopcorn.activity.layout.CampaignItemLayout;
import com.igaworks.adpopcorn.cores.common.AppConfig;
import com.igaworks.adpopcorn.cores.common.CampaignUtils;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.ImageLoader;
import com.igaworks.adpopcorn.cores.model.Campaign;
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;

import helpers.AppUtils;
import app.bridge.ColorResolver;

import java.util.List;

public class CampaignListView extends LinearLayout
{
    private Context context;
    private int width;
    private boolean useFullBanner;
    private int layoutMode;
    private AppConfig texts;
    /**
     * Outlined, transparent, rounded background for the reward label when no participate flag
     * applies. The one instance is set on the reward view of whichever page bindItem targets.
     */
    private GradientDrawable rewardBackground;
    /**
     * Filled and stroked with the reward line color; drawn behind the participate label that types
     * 7 and 23 show once their flag is stored.
     */
    private GradientDrawable rewardCheckedBackground;
    private OnClickListener clickListener;
    /**
     * Pages created by setCampaigns and null until then. bindItem writes index 0 into firstPage
     * and every later index into secondPage.
     */
    private CampaignItemLayout firstPage;
    private CampaignItemLayout secondPage;
    /**
     * campaignRow, flipper, sideImage and itemContainer are created only when useFullBanner is
     * true, yet setCampaigns uses all four.
     */
    private LinearLayout campaignRow;

    private ViewFlipper flipper;
    private ImageView sideImage;
    private LinearLayout itemContainer;

    /**
     * The same click listener goes to the flipper and to both pages, which carry the distinct tags
     * 0, 1 and 2.
     */
    public CampaignListView(Context context, int width, boolean useFullBanner, int layoutMode, AppConfig texts, OnClickListener clickListener)
    {
        super(context);
        this.context = context;
        this.width = width;
        this.useFullBanner = useFullBanner;
        this.layoutMode = layoutMode;
        this.clickListener = clickListener;
        this.texts = texts;
        // The two reward drawables share corner radius and stroke width from AppUtils dimensions;
        // only their fill color differs.
        rewardBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.TRANSPARENT, Color.TRANSPARENT});
        rewardBackground.setShape(GradientDrawable.RECTANGLE);
        rewardBackground.setCornerRadius(AppUtils.getDimension("CAMPAIGN_LIST_REWARD_VIEW_CORNER_ROUND_DP", context));
        rewardBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        rewardBackground.setStroke(AppUtils.getDimension("CAMPAIGN_LIST_REWARD_VIEW_STROKE_DP", context), Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR")));
        rewardCheckedBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR"), StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR")});
        rewardCheckedBackground.setShape(GradientDrawable.RECTANGLE);
        rewardCheckedBackground.setCornerRadius(AppUtils.getDimension("CAMPAIGN_LIST_REWARD_VIEW_CORNER_ROUND_DP", context));
        rewardCheckedBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        rewardCheckedBackground.setStroke(AppUtils.getDimension("CAMPAIGN_LIST_REWARD_VIEW_STROKE_DP", context), Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR")));
        // AbsListView.LayoutParams size the row as an item of a list view: full width, with height
        // wrapping its children.
        this.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(Color.parseColor(StyleManager.getInstance().getString("OFFERWALL_BG_COLOR")));

        // buildLayout reads width, useFullBanner and layoutMode, so these fields must be assigned
        // before this call.
        buildLayout();
    }

    /**
     * Height for a 720:376 aspect ratio, truncated to int. For example, 720 gives 376, and 1029
     * gives 1029 / 720 * 376 = 537.37, stored as 537.
     */
    private int scaleHeight(int parentWidth)  { return (int)((parentWidth / 720.0) * 376.0); }

    /**
     * Binds one campaign to firstPage when index is 0 and to secondPage otherwise, so setCampaigns
     * must have created the pages first. Each call builds fresh badge, coming-soon and reward
     * drawables.
     */
    private void bindItem(int index, Campaign offer)
    {
        String imgUrl = offer.getIconUrl();
        final String title = offer.getTitle();
        final String reward = offer.getRewardText();
        final int type = offer.getType();
        final String token = offer.getId();
        final boolean comingSoon = offer.isComingSoon();
        final int subType = offer.getSubType();
        final String comingSoonDesc = offer.getDescription();
        final int badge = offer.getBadge();
        final int badgeTextColor = CampaignUtils.getBadgeTextColor(type);
        final int badgeBgColor = CampaignUtils.getBadgeBackgroundColor(type);
        final String badgeText = CampaignUtils.getBadgeText(texts, type);

        final APSize badgeFrame = StyleManager.getInstance().getSize("CAMPAIGN_LIST_BADGE_SIZE");
        final APSize comingSoonBadge = StyleManager.getInstance().getSize("CAMPAIGN_LIST_COMING_SOON_BADGE_SIZE");

        // A corner radius of half the badge height in pixels gives pill-shaped ends; at density 2
        // a 20dp badge is 40px tall, so its radius is 20.
        GradientDrawable bgBadge = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{badgeBgColor, badgeBgColor});
        bgBadge.setShape(GradientDrawable.RECTANGLE);
        bgBadge.setCornerRadius(DisplayUtils.dpToPx(context, badgeFrame.getHeight()) / 2);
        bgBadge.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // Coming-soon pill: same half-height radius from its own style size, plus a 1dp stroke in
        // the coming-soon line color.
        GradientDrawable comingSoonBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{StyleManager.getInstance().getInt("COMING_SOON_BADGE_COLOR"), StyleManager.getInstance().getInt("COMING_SOON_BADGE_COLOR")});
        comingSoonBg.setShape(GradientDrawable.RECTANGLE);
        comingSoonBg.setCornerRadius(DisplayUtils.dpToPx(context, comingSoonBadge.getHeight()) / 2);
        comingSoonBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        comingSoonBg.setStroke(DisplayUtils.dpToPx(context, 1), Color.parseColor(StyleManager.getInstance().getString("COMING_SOON_BADGE_LINE_COLOR")));

        // Looks like rewardBackground but is a new instance per call; it is used only for
        // coming-soon rows.
        GradientDrawable bgReward = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.TRANSPARENT, Color.TRANSPARENT});
        bgReward.setShape(GradientDrawable.RECTANGLE);
        bgReward.setCornerRadius(AppUtils.getDimension("CAMPAIGN_LIST_REWARD_VIEW_CORNER_ROUND_DP", context));
        bgReward.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        bgReward.setStroke(AppUtils.getDimension("CAMPAIGN_LIST_REWARD_VIEW_STROKE_DP", context), Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR")));

        CampaignItemLayout targetView = null;

        LinearLayout layout = null;
        ImageView appIcon = null;
        ImageView appPlayIcon = null;
        LinearLayout badgeLayout = null;
        TextView title_tv = null;
        TextView desc_tv = null;
        TextView reward_tv = null;
        ImageView newBadge = null;
        TextView badge_tv = null;

        // child views of the item layout, looked up by their ids
        if(index == 0)
        {
            targetView = firstPage;

            layout = (LinearLayout)targetView.findViewById(1);
            appIcon = (ImageView)targetView.findViewById(2);
            appPlayIcon = (ImageView)targetView.findViewById(3);
            badgeLayout = (LinearLayout)targetView.findViewById(4);
            title_tv = (TextView)targetView.findViewById(5);
            desc_tv = (TextView)targetView.findViewById(6);
            reward_tv = (TextView)targetView.findViewById(8);
            newBadge = (ImageView)targetView.findViewById(9);
            badge_tv = (TextView)targetView.findViewById(10);
        }
        else
        {
            targetView = secondPage;
            layout = (LinearLayout)secondPage.findViewById(1);
            appIcon = (ImageView)secondPage.findViewById(2);
            appPlayIcon = (ImageView)secondPage.findViewById(3);
            badgeLayout = (LinearLayout)secondPage.findViewById(4);
            title_tv = (TextView)secondPage.findViewById(5);
            desc_tv = (TextView)secondPage.findViewById(6);
            reward_tv = (TextView)secondPage.findViewById(8);
            newBadge = (ImageView)secondPage.findViewById(9);
            badge_tv = (TextView)secondPage.findViewById(10);
        }

        // The view with id 100 is hidden on every bind.
        LinearLayout progressLayout = (LinearLayout)targetView.findViewById(100);
        progressLayout.setVisibility(GONE);

        // Coming-soon rows take their own background color key; all others use the regular list
        // background.
        layout.setBackgroundColor(StyleManager.getInstance().getInt(comingSoon ? "COMING_SOON_LAYOUT_BG_COLOR" : "CAMPAIGN_LIST_BG_COLOR"));
        badgeLayout.setBackgroundColor(Color.TRANSPARENT);
        
        // Types 16, 26 and 27 show a play overlay loaded from a bundled image. Every other type
        // hides it, which also clears the overlay when secondPage is bound again.
        switch (type)
        {
            case 16:
            case 26:
            case 27:
            {
                appPlayIcon.setVisibility(VISIBLE);
                ImageHelper.loadImage(this.context, "igaw_ap_ic_play.png", appPlayIcon, false);
                break;
            }

            default:
            {
                appPlayIcon.setVisibility(GONE);
                break;
            }
        }

        boolean playUrl = false;
        String play = "";

        // Only types 7 and 23 consult the stored participateFlag, keyed by the campaign id and
        // defaulting to false. When it is set, the participate label replaces the reward text.
        if(type == 7 || type == 23)
        {
            boolean pFlag = PreferenceFlags.getInstance().getBoolean(context, "participateFlag", token ,false);
            if(pFlag)
            {
                playUrl = true;
                play = texts.participateLabel;
            }
        }

        if(playUrl)
        {
            // The label is padded with one space on each side and drawn in the checked text color
            // over the filled background.
            CampaignUtils.styleText(reward_tv, AppUtils.concat(" ", play, " "), StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_TEXT_SIZE_DP"), ColorResolver.getColor("CAMPAIGN_LIST_REWARD_VIEW_CHECKED_TEXT_COLOR"), null, 0, 0, TextUtils.TruncateAt.END, false);
            reward_tv.setBackgroundDrawable(rewardCheckedBackground);
        }
        else
        {
            // Longer reward strings get a smaller text size: 9 or more characters lose 4, and 7 or
            // 8 lose 2. With a base of 14, "1,000 P" (7 characters) is drawn at 12 and "10,000
            // Pts" (10 characters) at 10. A null reward keeps the base size.
            int rewardSize = StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_TEXT_SIZE_DP");
            if( reward != null)
            {
                if(reward.length() >= 9)
                {
                    rewardSize -= 4;
                } else if(reward.length() >= 7) {

                    rewardSize -= 2;
                }
            }

            CampaignUtils.styleText(reward_tv, reward, rewardSize, ColorResolver.getColor("CAMPAIGN_LIST_REWARD_VIEW_TEXT_COLOR"), null, 0, 0, TextUtils.TruncateAt.END, false);
            reward_tv.setBackgroundDrawable(rewardBackground);
        }

        CampaignUtils.styleText(title_tv, title, StyleManager.getInstance().getInt("CAMPAIGN_LIST_TITLE_TEXT_SIZE_DP"), ColorResolver.getColor("CAMPAIGN_LIST_TITLE_TEXT_COLOR"), null, 0, 2, TextUtils.TruncateAt.END, false);

        // Regular campaigns show a badge whose text and colors depend on the type, and the
        // description view is hidden.
        if(!comingSoon)
        {
            CampaignUtils.styleText(badge_tv, badgeText, StyleManager.getInstance().getInt("CAMPAIGN_LIST_BADGE_TEXT_SIZE_DP"), badgeTextColor, null, 0, 1, TextUtils.TruncateAt.END, false);
            badge_tv.setBackgroundDrawable(bgBadge);
            desc_tv.setVisibility(View.GONE);

            // Badge text longer than nine characters is set to 9dip after styleText runs,
            // overriding the style size. A 10-character label is shrunk; a 9-character one keeps
            // the style size.
            if(badgeText != null)
            {
                if(badgeText.length() > 9)
                {
                    badge_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                }
            }
        }
        else
        {
            // subType 1 selects comingSoonBadgeText; any other subType selects the alternate text.
            String badgeComingSoonText = texts.comingSoonBadgeText;
            if(subType != 1)
            {
                badgeComingSoonText = texts.comingSoonBadgeTextAlt;
            }

            CampaignUtils.styleText(badge_tv, (badgeComingSoonText), StyleManager.getInstance().getInt("CAMPAIGN_LIST_BADGE_TEXT_SIZE_DP"), ColorResolver.getColor("COMING_SOON_BADGE_TEXT_COLOR"), null, 0, 1, TextUtils.TruncateAt.END, false);

            /**
             * 코밍순 상태
             * 메세지 표시
             */

            CampaignUtils.styleText(desc_tv, (comingSoonDesc), StyleManager.getInstance().getInt("COMING_SOON_BADGE_DESC_TEXT_SIZE_DP"), ColorResolver.getColor("COMING_SOON_BADGE_DESC_TEXT_COLOR"), null, 0, 2, TextUtils.TruncateAt.END, false);

            /**
             * 코밍순 뷰 설정
             */
            badge_tv.setBackgroundDrawable(comingSoonBg);
            // The description view is shown only in this branch; regular campaigns hide it above.
            desc_tv.setVisibility(View.VISIBLE);
            // This branch runs after the reward styling, so bgReward replaces whichever reward
            // background was set earlier, including the checked one.
            reward_tv.setBackgroundDrawable(bgReward);
        }

        // 아이콘 보여주기 옵션
        if(StyleManager.getInstance().getBoolean("DISABLE_CAMPAIGN_BADGE") == false)
        {
            if(badge == 1)
            {
                newBadge.setVisibility(View.VISIBLE);
                ImageHelper.loadImage(this.context, "igaw_ap_badge_new.png", newBadge, false);
            }
            else if(badge == 2)
            {
                newBadge.setVisibility(View.VISIBLE);
                ImageHelper.loadImage(this.context, "igaw_ap_badge_hot.png", newBadge, false);
            }
            else if(badge == 3)
            {
                newBadge.setVisibility(View.VISIBLE);
                ImageHelper.loadImage(this.context, "igaw_ap_badge_end.png", newBadge, false);
            }
            else
            {
                newBadge.setVisibility(View.GONE);
            }
        }
        else
        {
            newBadge.setVisibility(View.GONE);
        }

        // The icon view is tagged with the URL it is about to load. The requested size is the
        // style's icon size converted from dp to pixels.
        appIcon.setTag(imgUrl);
        APSize appIconFrame = StyleManager.getInstance().getSize("CAMPAIGN_LIST_APP_ICON_SIZE");
        ImageLoader.load(this.context, imgUrl, appIcon, DisplayUtils.dpToPx(context, appIconFrame.getWidth()), DisplayUtils.dpToPx(context, appIconFrame.getHeight()), null);
    }

    /**
     * Both branches give the first container id 0, and give the flipper id 1, tag 0 and the shared
     * click listener.
     */
    private void buildLayout()
    {
        if(useFullBanner)
        {
            // Zero-height leading view; in the other branch this slot holds the
            // OFFERWALL_TOP_PADDING spacer.
            View view0 = new View(context);
            view0.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0));
            this.addView(view0);

            // Item size scales 618x326 by the display width and height ratios, or 600x316 when
            // layoutMode is 1. setCampaigns repeats the same choice.
            int itemW = (int)(DisplayUtils.getWidthRatio() * 618.0);
            int itemH = (int)(DisplayUtils.getHeightRatio() * 326.0);

            if(this.layoutMode == 1)
            {
                itemW = (int)(DisplayUtils.getWidthRatio() * 600.0);
                itemH = (int)(DisplayUtils.getHeightRatio() * 316.0);
            }

            campaignRow = new LinearLayout(this.context);
            LinearLayout.LayoutParams campaignRowParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, itemH);
            campaignRow.setLayoutParams(campaignRowParams);
            campaignRow.setOrientation(LinearLayout.HORIZONTAL);
            campaignRow.setId(0);

            flipper = new ViewFlipper(context);
            // The flipper is 1dp shorter than the row height.
            LinearLayout.LayoutParams flipParams = new LinearLayout.LayoutParams(itemW, itemH - DisplayUtils.dpToPx(context, 1));
            flipper.setLayoutParams(flipParams);
            flipper.setId(1);
            flipper.setTag(0);
            flipper.setOnClickListener(clickListener);
            campaignRow.addView(flipper);

            sideImage = new ImageView(context);
            // The spacer starts 8dp wide; setCampaigns later sets it to 15 times the width ratio.
            sideImage.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 8), LayoutParams.FILL_PARENT));
            campaignRow.addView(sideImage);

            // Stays empty until setCampaigns adds the two pages.
            itemContainer = new LinearLayout(context);
            LinearLayout.LayoutParams itemContainerParams = new LinearLayout.LayoutParams(itemW, itemH);
            itemContainer.setLayoutParams(itemContainerParams);
            itemContainer.setOrientation(LinearLayout.VERTICAL);
            itemContainer.setGravity(Gravity.TOP);

            campaignRow.addView(itemContainer);
            this.addView(campaignRow);

        }
        else
        {
            // A padding of zero or less gives a zero-height spacer.
            int topPadding = StyleManager.getInstance().getInt("OFFERWALL_TOP_PADDING");
            View view0 = new View(context);
            if(topPadding > 0)
                view0.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DisplayUtils.dpToPx(context, topPadding)));
            else
                view0.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0));

            // Width minus 17dp feeds the 720:376 ratio. For example, width 1080 at density 3
            // subtracts 51, and 1029 yields a height of 537.
            int h = scaleHeight(width - DisplayUtils.dpToPx(context, 17));

            LinearLayout bannerArea = new LinearLayout(context);
            bannerArea.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            bannerArea.setOrientation(LinearLayout.VERTICAL);

            int imgMaxPadding = StyleManager.getInstance().getInt("SPECIAL_OFFER_BOTTOM_MARGIN_DP");
            // 20dp padding on both sides; the bottom padding comes from
            // SPECIAL_OFFER_BOTTOM_MARGIN_DP, converted to pixels.
            bannerArea.setPadding(DisplayUtils.dpToPx(context, 20), 0, DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context,imgMaxPadding));
            bannerArea.setId(0);

            ViewFlipper bannerFlipper = new ViewFlipper(context);
            bannerFlipper.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, h));
            bannerFlipper.setId(1);
            bannerFlipper.setTag(0);
            bannerFlipper.setOnClickListener(clickListener);
            bannerArea.addView(bannerFlipper);
            // view0 is added before bannerArea, so the top spacer sits above the banner.
            this.addView(view0);
            this.addView(bannerArea);
        }
    }

    /**
     * A null list does nothing, and an empty list rebuilds the pages but binds nothing. Any
     * exception, including one from views that buildLayout did not create, is printed and
     * swallowed, leaving whatever steps had completed.
     */
    public void setCampaigns(List<Campaign> offers, boolean useBadge)
    {
        if(offers != null)
        {
            try
            {
                int itemW = (int)(DisplayUtils.getWidthRatio() * 618.0);
                int itemH = (int)(DisplayUtils.getHeightRatio() * 326.0);

                //  layout과 이미지 regenerate 하는 부분
                if(this.layoutMode == 1)
                {
                    itemW = (int)(DisplayUtils.getWidthRatio() * 600.0);
                    itemH = (int)(DisplayUtils.getHeightRatio() * 316.0);
                }

                // Resets the row height to the same item height that buildLayout used.
                LinearLayout.LayoutParams campaignRowParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, itemH);
                campaignRow.setLayoutParams(campaignRowParams);

                LinearLayout.LayoutParams flipParams = null;

                // With badges, the flipper is shortened by 2 times the height ratio in pixels
                // instead of by 1dp.
                if(useBadge)
                    flipParams = new LinearLayout.LayoutParams(itemW, itemH - (int)(DisplayUtils.getHeightRatio() * 2.0));
                else
                    flipParams = new LinearLayout.LayoutParams(itemW, itemH - DisplayUtils.dpToPx(context, 1));

                flipper.setLayoutParams(flipParams);

                sideImage.setLayoutParams(new LinearLayout.LayoutParams((int)(DisplayUtils.getWidthRatio() * 15.0), LayoutParams.FILL_PARENT));
                // mode is 1 only for layoutMode 1; any other layoutMode yields 0, while layoutMode
                // itself is passed through unchanged.
                int mode = 0;

                if(this.layoutMode == 1)
                    mode = 1;
                else
                    mode = 0;

                //  firstPage init
                itemContainer.removeAllViews();
                // Clearing the container first means repeated calls leave exactly two pages in it,
                // and firstPage and secondPage always point at the ones just added.
                firstPage = CampaignItemLayout.create(context, true, false, this.layoutMode, mode, useBadge);
                firstPage.setTag(1);
                firstPage.setOnClickListener(clickListener);
                itemContainer.addView(firstPage);

                //  secondPage init
                secondPage = CampaignItemLayout.create(context, true, false, this.layoutMode, mode, useBadge);
                secondPage.setTag(2);
                secondPage.setOnClickListener(clickListener);
                itemContainer.addView(secondPage);

                //  data binding
                for(int i = 0; i < offers.size(); i++)
                {
                    bindItem(i, offers.get(i));
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
