/*
 * Runs a ticket home screen built from ticketData: an auto-sliding banner pager with a dot
 * indicator, a single image banner, a phone fee card and a coupon list split across two tabs.
 * onCreate creates the image loader, the SdkViewModel and a main-looper handler, and starts
 * observing the view model's sdk-key result. onDataBound builds the slider and the banner, and
 * refreshViews applies the theme color and the tab state. The rightTabSelected field is shared by
 * updateTabs and filterCoupons, so the coupon list always follows the selected tab. The phone fee
 * card passes the view model to OfferwallUtils.handleUrl, and each sdk key posted to the observed
 * result goes to openFeeUrl, which opens a fee page with the encrypted user key.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.BannerAdapter;
import com.eltetec.offerwall.core.BannerItem2;
import com.eltetec.offerwall.core.CouponListAdapter;
import com.eltetec.offerwall.core.ItemRenderer;
import com.eltetec.offerwall.core.NetworkHolder;
import com.eltetec.offerwall.core.Logger2;
import com.eltetec.offerwall.core.OfferwallTicketCoupon;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.EltetecPrefs;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.core.SdkViewModel;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.UserInfo;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;
import com.eltetec.offerwall.ui.ticket.custom.basic.EltetecDefaultTicketActivity;
import com.eltetec.offerwall.util.network.tools.ImageLoader;
import com.eltetec.offerwall.util.network.tools.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class EltetecKtTicketActivity extends EltetecDefaultTicketActivity {
    /**
     * Message code for an auto-slide; startSlideTimer and stopSlideTimer post and remove only
     * messages that carry this code.
     */
    private static final int SLIDE_MESSAGE = 2014;
    private FrameLayout tabRight;
    private AutoSlideHandler slideTimer;
    private FrameLayout topBannerContainer;
    private ViewPager2 viewPager;
    private EltetecKtTicketDot dotIndicator;
    private CardView bannerContainer;
    private NetworkImageView bannerImage;
    private AppCompatImageView couponBoxIcon;
    private CardView phoneFeeCard;
    private FrameLayout tabLeft;
    private AppCompatTextView leftText;
    private AppCompatTextView rightText;
    private LinearLayoutCompat leftLine;
    private LinearLayoutCompat rightLine;
    private AppCompatImageView mobileNewIcon;
    private ImageLoader imageLoader;
    private BannerAdapter pagerAdapter;
    private SdkViewModel ticketRepository;
    /**
     * False means the left tab is shown and true means the right tab. filterCoupons reads this
     * flag to choose coupons with count 1 or count 0, updateTabs uses it to ignore taps on the tab
     * already selected, and bindViews resets it to false.
     */
    private boolean rightTabSelected;
    /**
     * Keeps the dots and the timer in step with the pager: every page selection, whether from a
     * swipe or from the handler, restarts the timer, so the next auto-slide comes 3000 ms after
     * the latest change.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            dotIndicator.selectDot(position);
            Logger2.logInfo(EltetecCommonTicketActivity.TAG, "timer - position=" + position);
            if (position < Integer.MAX_VALUE) {
                startSlideTimer();
            }
        }
    };

    /**
     * The title field holds the banner image and the description field holds its click target. The
     * banner is shown only when the title is an http URL; otherwise the whole container is hidden.
     * A non-http description leaves the image shown but with no click listener.
     */
    private void bindBanner() {
        if (ticketData.getTitle() != null && OfferwallUtils.isHttpUrl(ticketData.getTitle())) {
            bannerContainer.getLayoutParams().height = OfferwallUtils.getItemWidth(this);
            bannerImage.setImageUrl(ticketData.getTitle(), imageLoader);
            Logger2.logInfo(EltetecCommonTicketActivity.TAG, "banner=" + ticketData.getTitle());
            if (OfferwallUtils.isHttpUrl(ticketData.getDescription())) {
                bannerContainer.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        String url = ticketData.getDescription();
                        OfferwallUtils.openUrl(EltetecKtTicketActivity.this, url);
                    }
                });
            }
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer removes any pending slide message, so the main-looper handler does
        // not move the pager after the screen is destroyed.
        if (viewPager !=null){
            Logger2.logInfo(EltetecCommonTicketActivity.TAG, "unregister callback");
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        stopSlideTimer();
    }

    /**
     * External-link banners open their link only when it is an http URL. Other banners open the
     * detail screen with the ticket and the banner's app key, and an empty key does nothing.
     * Neither case shows a message on failure.
     */
    private void handleTicketAction(BannerItem2 currentBanner) {
        if (currentBanner.isExternalLink()) {
            if (OfferwallUtils.isHttpUrl(currentBanner.getLinkUrl())) {
                OfferwallUtils.openUrl(this, currentBanner.getLinkUrl());
            }
        } else {
            String appKey = currentBanner.getAppKey();
            if (!TextUtils.isEmpty(appKey)) {
                Intent intent = new Intent(this, EltetecDefaultDetailActivity.class);
                intent.putExtra(UserInfo.TAG, ticket);
                intent.putExtra("ELTETEC_OFFERWALL_APP_KEY", appKey);
                startActivity(intent);
            }
        }
    }

    private void updateTabs(boolean right) {
        // Repeated taps on the selected tab end here without refiltering. refreshViews passes
        // rightTabSelected itself, so that call always returns at this point.
        if (right == rightTabSelected) {
            Logger2.logInfo(EltetecCommonTicketActivity.TAG, "return");
            return;
        }

        OfferwallUtils.applyUiModeFromOffer(this, ticket);
        if (right) {
            mobileNewIcon.setVisibility(View.GONE);
            leftText.setTextColor(ContextCompat.getColor(this, R.color.eltetec_offerwall_gray_04));
            leftLine.setVisibility(View.GONE);
            rightText.setTextColor(ContextCompat.getColor(this, R.color.eltetec_black));
            rightLine.setVisibility(View.VISIBLE);
            rightTabSelected = true;
        } else {
            // On the left tab, the "new" marker reappears until a right-tab tap has saved the pref
            // flag; once the flag is saved, the marker stays hidden.
            if (!EltetecPrefs.getInstance().isKtTicketNew(this)) {
                mobileNewIcon.setVisibility(View.VISIBLE);
            }
            leftText.setTextColor(ContextCompat.getColor(this, R.color.eltetec_black));
            leftLine.setVisibility(View.VISIBLE);
            rightText.setTextColor(ContextCompat.getColor(this, R.color.eltetec_offerwall_gray_04));
            rightLine.setVisibility(View.GONE);
            rightTabSelected = false;
        }
        // Runs after rightTabSelected is updated because filterCoupons reads it; in the other
        // order the list would show the previous tab's coupons.
        showCoupons(ticketData.getSubItems());
    }

    @Override
    public Intent createEarnIntent(Context context) {
        return new Intent(context, EltetecKtTicketCouponActivity.class);
    }

    @Override
    public void setupClickListeners() {
        super.setupClickListeners();
        couponBoxCard.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = new Intent(EltetecKtTicketActivity.this, EltetecKtTicketCouponBoxActivity.class);
                startActivityWith(intent);
            }
        });
        tabLeft.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                updateTabs(false);
            }
        });
        tabRight.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The flag is saved before switching tabs, so the marker stays hidden on later
                // left-tab visits and in refreshViews.
                EltetecPrefs.getInstance().saveKtTicketNew(EltetecKtTicketActivity.this, true);
                updateTabs(true);
            }
        });
        phoneFeeCard.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // ticketRepository is created in onCreate; the check skips the request if the view
                // model is missing.
                if (ticketRepository != null){
                    OfferwallUtils.handleUrl(ticketRepository, EltetecKtTicketActivity.this, ticket.getPubKey());
                }
            }
        });
    }

    @Override
    public Intent createCouponDetailIntent(Context context) {
        return new Intent(context, EltetecKtTicketCouponDetailActivity.class);
    }

    @Override
    public View createHeaderView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_ticket_coupon_kt, parent, false);
    }

    @Override
    public void showCoupons(List<OfferwallTicketCoupon> couponList) {
        // The first call creates the layout manager and the adapter once. Later calls only hand
        // the adapter a newly filtered list, so the renderer and the layout manager are kept.
        if (couponAdapter == null) {
            recyclerView.setLayoutManager(createLayoutManager());
            couponAdapter = new CouponListAdapter(
                    this,
                    ticket,
                    filterCoupons(couponList),
                    true,
                    false, new ItemRenderer() {
                @Override
                public View createView(ViewGroup parent) {
                    return createHeaderView(parent);
                }

                @Override
                public void bind(OfferwallTicketCoupon item) {
                    Intent intent = createCouponDetailIntent(EltetecKtTicketActivity.this);
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", item.getIndex());
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_POINT", ticketData.getCode());
                    EltetecKtTicketActivity.this.startActivityWith(intent);
                }

                @Override
                public void recycle() {
                }

                @Override
                public void unbind(OfferwallTicketCoupon item) {
                    bind(item);
                }
            });
            recyclerView.setAdapter(couponAdapter);
        } else {
            couponAdapter.setItems(filterCoupons(couponList));
        }
    }

    // The right tab lists coupons with count 0, the left tab those with count 1.
    private List<OfferwallTicketCoupon> filterCoupons(List<OfferwallTicketCoupon> original) {
        // A fresh list is returned, so the caller's list is never changed; an empty input gives an
        // empty result. Coupons with any other count appear in neither tab: counts [0, 1, 2] give
        // [1] on the left and [0] on the right.
        List<OfferwallTicketCoupon> couponList = new ArrayList<>();
        if (rightTabSelected) {
            for (OfferwallTicketCoupon item : original) {
                if (item.getCount() == 0) {
                    couponList.add(item);
                }
            }
        } else {
            for (OfferwallTicketCoupon item : original) {
                if (item.getCount() == 1) {
                    couponList.add(item);
                }
            }
        }
        return couponList;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        topBannerContainer = findViewById(R.id.eltetec_top_banner);
        viewPager = findViewById(R.id.eltetec_viewpager);
        dotIndicator = findViewById(R.id.eltetec_dot_indicator);
        phoneFeeCard = findViewById(R.id.eltetec_phone_fee);
        bannerImage = findViewById(R.id.eltetec_banner);
        bannerContainer = findViewById(R.id.eltetec_banner_container);
        couponBoxIcon = findViewById(R.id.eltetec_coupon_box_icon);
        tabLeft = findViewById(R.id.eltetec_tab_left);
        leftText = findViewById(R.id.eltetec_text_left);
        leftLine = findViewById(R.id.eltetec_left_line);
        tabRight = findViewById(R.id.eltetec_tab_right);
        rightText = findViewById(R.id.eltetec_text_right);
        rightLine = findViewById(R.id.eltetec_right_line);
        mobileNewIcon = findViewById(R.id.eltetec_mobile_new);
        // Each time the views are bound, the screen starts on the left tab.
        rightTabSelected = false;
    }

    @Override
    public Intent createHelpIntent(Context context) {
        return new Intent(context, EltetecKtTicketHistoryActivity.class);
    }

    @Override
    public Intent createPointIntent(Context context) {
        // The point action reuses the parent's contact intent instead of a screen of its own.
        return createContactIntent();
    }

    @Override
    public void onDataBound() {
        super.onDataBound();
        // With no ticketData neither the slider nor the banner is built; the slider is set up
        // before the banner.
        if (ticketData == null) {
            return;
        }
        setupSlider();
        bindBanner();
    }

    @Override
    public void refreshViews() {
        super.refreshViews();
        titleView.setText(ticket.getViewInfo().getTitle());
        String point = OfferwallUtils.formatPointPair(ticketData.getCode(), ticket);
        pointText.setText(point);
        myPointText.setText(R.string.eltetec_offerwall_kt_ticket_my_point);
        moreText.setText(R.string.eltetec_offerwall_kt_ticket_receive_point);
        // The same theme color tints the coupon box icon and fills the phone fee card.
        int themeColor = OfferwallUtils.getOfferIdOrDefault(ticket);
        OfferwallUtils.tintImage(couponBoxIcon, themeColor);
        phoneFeeCard.setCardBackgroundColor(themeColor);
        // Marker visibility mirrors the saved flag: hidden once the right tab has been opened,
        // shown before that.
        if (EltetecPrefs.getInstance().isKtTicketNew(this)) {
            mobileNewIcon.setVisibility(View.GONE);
        } else {
            mobileNewIcon.setVisibility(View.VISIBLE);
        }
        updateTabs(rightTabSelected);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public OfferwallTicketCoupon getTicketItem() {
        // This screen supplies no single ticket item and returns null.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are created after super.onCreate. The handler uses the main looper, so
        // handleMessage moves the pager on the UI thread.
        imageLoader = NetworkHolder.getInstance(this);
        ticketRepository = new SdkViewModel(this);
        slideTimer = new AutoSlideHandler(Looper.getMainLooper());
        observeViewModel();
    }

    private void observeViewModel() {
        // The observer is bound to this activity's lifecycle, so sdk keys are handled only while
        // the screen is active.
        ticketRepository.getSdkKeyResult().observe(this, sdkKey -> openFeeUrl(sdkKey));
    }

    private void openFeeUrl(String sdkKey) {
        // Rejects an empty key or one of 16 characters or fewer with a toast: a 16-character key
        // is refused and a 17-character key passes.
        if (TextUtils.isEmpty(sdkKey) || sdkKey.length() <= 16) {
            ToastUtils.makeShortToastRes(this, R.string.eltetec_offerwall_invalid_sdk_key).show();
            return;
        }

        // Without credentials nothing opens and no toast is shown. With credentials, the query
        // carries the public key and the user key encrypted with the sdk key; appendQueryParameter
        // encodes both values.
        if (ticket.hasCredentials()) {
            String pubKey = ticket.getPubKey();
            String userKey = ticket.getUserKey();
            String encryptedKey = ticket.encryptAndEncode(userKey, sdkKey);
            String feeUrl = Uri.parse("https://sdkapi.offerwall.example/myfee/rec_reg/index.html")
                    .buildUpon()
                    .appendQueryParameter("pubkey", pubKey)
                    .appendQueryParameter("dt", encryptedKey)
                    .build()
                    .toString();
            Logger2.logInfo(EltetecCommonTicketActivity.TAG, "[dev] feeUrl=" + feeUrl);
            OfferwallUtils.openUrl(this, feeUrl);
        }
    }

    /** The merged ResultDispatcher's banner-click entry point. */
    public static void handleTicketAction(EltetecKtTicketActivity activity, BannerItem2 banner) {
        activity.handleTicketAction(banner);
    }

    /** TicketLiveDataObserver kind 4's entry point. */
    public static void requestFeeUrl(EltetecKtTicketActivity activity, String sdkKey) {
        activity.openFeeUrl(sdkKey);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.eltetec_activity_ticket_kt;
    }

    private void setupSlider() {
        // A null or empty item list hides the whole top container. The pager height is set on
        // every call, but the adapter, callback, dots and timer are set up only the first time.
        if (ticketData.getItems() != null && ticketData.getItems().size() > 0) {
            viewPager.getLayoutParams().height = OfferwallUtils.getHalfScreenWidth(this);
            if (pagerAdapter == null) {
                pagerAdapter = new BannerAdapter(this, ticketData.getItems(), this::handleTicketAction);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(0);
                viewPager.setOffscreenPageLimit(1);
                viewPager.registerOnPageChangeCallback(pageChangeCallback);
                // One dot per banner item, so the dot positions match the pager positions that
                // pageChangeCallback passes to selectDot.
                dotIndicator.setDots(ticketData.getItems().size(),
                        R.drawable.ic_eltetec_indicator_off, R.drawable.ic_eltetec_indicator_on, 0);
                startSlideTimer();
            }
        } else {
            topBannerContainer.setVisibility(View.GONE);
        }
    }

    private void startSlideTimer() {
        // Removing any pending message before posting a new one keeps at most one slide queued, so
        // a swipe delays the next slide instead of adding a second one.
        if (slideTimer != null) {
            stopSlideTimer();
            slideTimer.sendEmptyMessageDelayed(SLIDE_MESSAGE, 3000L);
        }
    }

    private void stopSlideTimer() {
        if (slideTimer != null) {
            Logger2.logInfo(EltetecCommonTicketActivity.TAG, "timer stop");
            slideTimer.removeMessages(SLIDE_MESSAGE);
        }
    }

    // Advances the banner pager by one page on each timer message.
    public class AutoSlideHandler extends Handler {
        public AutoSlideHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SLIDE_MESSAGE) {
                if (viewPager.getCurrentItem() + 1 < Integer.MAX_VALUE) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        }
    }
}
