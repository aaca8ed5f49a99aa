/*
 * Shared base for ticket screens that show the user's ticket balance and a coupon list loaded
 * through a ProductViewModel. onCreate binds the views, which also creates the view model and
 * subscribes to its offer, error and loading LiveData, then wires the click listeners. onResume
 * requests data each time the screen returns. Loaded data goes through applyTicketData, which
 * stores it, repaints the labels and hands any coupons to the subclass. Subclasses supply the
 * layout, layout manager, target intents and header view.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.ActivityObserver;
import com.eltetec.offerwall.core.ObserverDispatcher;
import com.eltetec.offerwall.core.OfferwallError;
import com.eltetec.offerwall.core.CouponListAdapter;
import com.eltetec.offerwall.core.DialogUtils;
import com.eltetec.offerwall.core.ItemRenderer;
import com.eltetec.offerwall.core.OfferwallData;
import com.eltetec.offerwall.core.OfferwallTicketCoupon;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.ProductViewModel;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.UserInfo;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

import java.util.List;

public abstract class EltetecBaseTicketActivity extends EltetecCommonTicketActivity {
    /**
     * Progress dialog created in bindViews and shown or hidden by setDialogVisible.
     */
    private Dialog loadingDialog;
    /**
     * Created in bindViews and null until then, which renderPresenter guards against.
     */
    private ProductViewModel presenter;
    public AppCompatTextView pointText;
    public AppCompatTextView myPointText;
    public AppCompatTextView moreText;
    public RecyclerView recyclerView;
    public CouponListAdapter couponAdapter;
    /**
     * Replaced wholesale by applyTicketData. Its code value is shown as the point count and sent
     * with the earn and coupon intents.
     */
    public OfferwallData ticketData;
    private FrameLayout historyLayout;
    public CardView helpCard;
    public CardView moreCard;
    public CardView couponBoxCard;

    @Override
    public int getLayoutId() {
        return getLayoutRes();
    }

    @Override
    public boolean requiresUser() {
        return true;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        helpCard = findViewById(R.id.eltetec_help);
        pointText = findViewById(R.id.eltetec_point);
        myPointText = findViewById(R.id.eltetec_my_point);
        historyLayout = findViewById(R.id.eltetec_history);
        moreCard = findViewById(R.id.eltetec_more);
        moreText = findViewById(R.id.eltetec_more_text);
        recyclerView = findViewById(R.id.eltetec_recycler);
        couponBoxCard = findViewById(R.id.eltetec_coupon_box);
        // The dialog and view model are built after the view lookups. Observers are attached as
        // soon as the view model exists.
        loadingDialog = DialogUtils.createProgressDialog(this);
        presenter = new ProductViewModel(this);
        observeViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set to an empty object before the views are bound, so ticketData is not null while the
        // screen exists.
        ticketData = new OfferwallData();

        bindViews();
        // Listeners are attached after bindViews because moreCard and historyLayout are
        // dereferenced without null checks.
        setupClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OfferwallUtils.applyUiModeByType(ticket);
    }

    @Override
    public void setupClickListeners() {
        super.setupClickListeners();

        menuButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                launchIntentC(EltetecBaseTicketActivity.this, createPointIntent(EltetecBaseTicketActivity.this));
            }
        });
        // helpCard is null-checked here and in refreshViews, so a layout may leave it out. The
        // other views are assumed present.
        if (helpCard != null) {
            helpCard.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    launchIntentD(EltetecBaseTicketActivity.this, createMoreIntent(EltetecBaseTicketActivity.this));
                }
            });
        }
        moreCard.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // All four holder getters return the same ticket object, so these flags all land
                // on one UserInfo. That object is then passed to the default offerwall screen.
                getBaseHolder(EltetecBaseTicketActivity.this).getViewInfo().setTicketMode(false);
                getBaseHolderB(EltetecBaseTicketActivity.this).getViewInfo().setOpenedFromTicket(true);
                getBaseHolderC(EltetecBaseTicketActivity.this).getViewInfo().setTicketButtonVisible(false);
                getBaseHolderD(EltetecBaseTicketActivity.this).getViewInfo().setViewType(2);
                Intent intent = new Intent(EltetecBaseTicketActivity.this, EltetecDefaultActivity.class);
                intent.putExtra(UserInfo.TAG, getBaseHolderE(EltetecBaseTicketActivity.this));
                startActivity(intent);
            }
        });
        historyLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                launchIntentE(EltetecBaseTicketActivity.this, createHelpIntent(EltetecBaseTicketActivity.this));
            }
        });
    }

    public void refreshViews() {
        menuButton.setVisibility(View.VISIBLE);

        // The value from getOfferIdOrDefault is used as an ARGB color for the help card, the point
        // text and the more card.
        int offerId = OfferwallUtils.getOfferIdOrDefault(ticket);
        if (helpCard != null) {
            helpCard.setCardBackgroundColor(offerId);
        }
        pointText.setTextColor(offerId);
        moreCard.setCardBackgroundColor(offerId);

        updateTitle();

        // The point count shown is ticketData's code, run through formatNumber.
        pointText.setText(OfferwallUtils.formatNumber(ticketData.getCode()));

        // The same ticket label fills both the my-ticket and the more-ticket format strings.
        String title = OfferwallUtils.getOfferLabel(ticket);
        myPointText.setText(getString(R.string.eltetec_offerwall_ticket_my_ticket, title));
        moreText.setText(getString(R.string.eltetec_offerwall_ticket_more_ticket, title));
    }

    /**
     * applyTicketData calls this only with a non-null, non-empty coupon list.
     */
    public abstract void showCoupons(List<OfferwallTicketCoupon> coupons);

    /**
     * The adapter is built only on the first call. Later calls just swap the items and keep the
     * layout manager and callbacks.
     */
    public void updateCouponList(List<OfferwallTicketCoupon> list) {
        if (couponAdapter == null) {
            recyclerView.setLayoutManager(createLayoutManager());
            couponAdapter = new CouponListAdapter(this, ticket, list, true, true, new ItemRenderer() {
                @Override
                public View createView(ViewGroup container) {
                    return createHeaderView(container);
                }

                @Override
                public void recycle() {
                    Intent intent = createEarnIntent(EltetecBaseTicketActivity.this);
                    // The point is read from ticketData at click time, so it reflects the latest
                    // load.
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_POINT", ticketData.getCode());
                    launchIntent(EltetecBaseTicketActivity.this, intent);
                }

                @Override
                public void bind(OfferwallTicketCoupon coupon) {
                    Intent intent = createCouponDetailIntent(EltetecBaseTicketActivity.this);
                    // The coupon index tells the coupon detail screen which coupon was picked.
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", coupon.getIndex());
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_POINT", ticketData.getCode());
                    launchIntentB(EltetecBaseTicketActivity.this, intent);
                }

                @Override
                public void unbind(OfferwallTicketCoupon coupon) {
                }
            });
            recyclerView.setAdapter(couponAdapter);
        } else {
            couponAdapter.setItems(list);
        }
    }

    public OfferwallTicketCoupon createDefaultCoupon() {
        return createCouponItem(R.string.eltetec_offerwall_ticket_coupon_item_title, R.string.eltetec_offerwall_ticket_coupon_item_point_more, R.drawable.ic_eltetec_ticket_coupon);
    }

    /**
     * Builds a local coupon entry with index -1, an empty image and the offerwall title as brand.
     * The point and extra fields store the given resource ids, not resolved values.
     */
    public OfferwallTicketCoupon createCouponItem(int titleId, int pointResid, int extraResid) {
        OfferwallTicketCoupon item = new OfferwallTicketCoupon();
        item.setIndex(-1);
        item.setBrand(getString(R.string.eltetec_offerwall_title));
        item.setName(getString(titleId));
        item.setImage("");
        item.setExtra(extraResid);
        item.setPoint(pointResid);
        return item;
    }

    private void renderPresenter() {
        if (presenter != null) {
            presenter.requestTotalPointProducts(this, ticket, getTicketItem());
        }
    }

    private void applyTicketData(OfferwallData data) {
        if (data != null) {
            ticketData = data;
            refreshViews();
            // A missing or empty coupon list skips showCoupons and leaves the previous list on
            // screen. onDataBound still runs for any non-null data.
            if (ticketData.getSubItems() != null && ticketData.getSubItems().size() > 0) {
                showCoupons(ticketData.getSubItems());
            }
            onDataBound();
        }
    }

    private void showErrorAndFinish(OfferwallError errorEntity) {
        // The toast needs a non-empty message, but finish runs even when the error or its message
        // is null.
        if (errorEntity != null && !TextUtils.isEmpty(errorEntity.getMessage())) {
            ToastUtils.makeShortToast(this, errorEntity.getMessage()).show();
        }
        finish();
    }

    /**
     * loading is unboxed, so a null value throws instead of choosing a branch.
     */
    private void setDialogVisible(Boolean loading) {
        if (loading) {
            OfferwallUtils.showDialogSafely(loadingDialog);
        } else {
            OfferwallUtils.dismissSafely(loadingDialog);
        }
    }

    private void observeViewModel() {
        // All three observers are bound to this activity's lifecycle, so LiveData stops delivering
        // to them once it is destroyed.
        presenter.getOfferListData().observe(this, new TicketLiveDataObserver(this, 0));
        presenter.getErrorData().observe(this, new ActivityObserver(this, 5));
        presenter.getLoadingData().observe(this, new ObserverDispatcher(this, 8));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a coupon, earn or help screen requests the
        // balance and coupons again.
        renderPresenter();
    }

    /**
     * Every getBaseHolder variant returns the same ticket. These static wrappers give code outside
     * the class access to private members and steps.
     */
    public static UserInfo getBaseHolder(EltetecBaseTicketActivity activity) {
        return activity.ticket;
    }

    public static void applyTicketDataFor(EltetecBaseTicketActivity activity, OfferwallData data) {
        activity.applyTicketData(data);
    }

    public static UserInfo getBaseHolderB(EltetecBaseTicketActivity activity) {
        return activity.ticket;
    }

    public static UserInfo getBaseHolderC(EltetecBaseTicketActivity activity) {
        return activity.ticket;
    }

    public static UserInfo getBaseHolderD(EltetecBaseTicketActivity activity) {
        return activity.ticket;
    }

    public static UserInfo getBaseHolderE(EltetecBaseTicketActivity activity) {
        return activity.ticket;
    }

    public static void setDialogVisibleFor(EltetecBaseTicketActivity activity, Boolean loading) {
        activity.setDialogVisible(loading);
    }

    public static void showErrorFor(EltetecBaseTicketActivity activity, OfferwallError errorEntity) {
        activity.showErrorAndFinish(errorEntity);
    }

    /**
     * All five launch helpers do the same thing: they pass the intent to startActivityWith.
     */
    public static void launchIntent(EltetecBaseTicketActivity activity, Intent intent) {
        activity.startActivityWith(intent);
    }

    public static void launchIntentB(EltetecBaseTicketActivity activity, Intent intent) {
        activity.startActivityWith(intent);
    }

    public static void launchIntentC(EltetecBaseTicketActivity activity, Intent intent) {
        activity.startActivityWith(intent);
    }

    public static void launchIntentD(EltetecBaseTicketActivity activity, Intent intent) {
        activity.startActivityWith(intent);
    }

    public static void launchIntentE(EltetecBaseTicketActivity activity, Intent intent) {
        activity.startActivityWith(intent);
    }

    /**
     * Subclass hooks: the intents for each target screen, the layout manager and layout, the
     * coupon used for the product request, a callback after each data bind, and the header view
     * for the coupon list.
     */
    public abstract Intent createEarnIntent(Context context);

    public abstract Intent createCouponDetailIntent(Context context);

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract Intent createPointIntent(Context context);

    public abstract Intent createMoreIntent(Context context);

    public abstract Intent createHelpIntent(Context context);

    public abstract int getLayoutRes();

    public abstract OfferwallTicketCoupon getTicketItem();

    public abstract void onDataBound();

    public abstract View createHeaderView(ViewGroup parent);
}
