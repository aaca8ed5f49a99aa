/*
 * Lists the coupons of one ticket and hands the chosen coupon on to the auth screen. bindViews
 * asks ProductViewModel for the product list and subscribes to it. A non-empty list fills the
 * RecyclerView, an error shows a toast and closes the screen, and loading state toggles a progress
 * dialog. The subclass supplies the layout, the layout manager, the item views and the intents for
 * the auth and exchange screens, while ticketPoint is only forwarded.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.CouponListAdapter;
import com.eltetec.offerwall.core.DialogUtils;
import com.eltetec.offerwall.core.ItemRenderer;
import com.eltetec.offerwall.core.OfferwallError;
import com.eltetec.offerwall.core.OfferwallTicketCoupon;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.ProductViewModel;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.UserInfo;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

import java.util.List;

public abstract class EltetecBaseTicketCouponActivity extends EltetecCommonTicketActivity {

    /**
     * Point value for the ticket; 0 when the launch intent lacks it, and put on every auth intent
     * this screen starts.
     */
    private int ticketPoint;
    private Dialog loadingDialog;
    private RecyclerView recyclerView;
    private CouponListAdapter adapter;
    private ProductViewModel viewModel;

    /**
     * Any error closes the screen; one without a message closes it with no toast.
     */
    private void showErrorAndFinish(OfferwallError offerwallError) {
        if (offerwallError != null && !TextUtils.isEmpty(offerwallError.getMessage())) {
            ToastUtils.makeShortToast(this, offerwallError.getMessage()).show();
        }
        finish();
    }

    private void setLoadingVisible(Boolean visible) {
        if (visible) {
            OfferwallUtils.showDialogSafely(loadingDialog);
        } else {
            OfferwallUtils.dismissSafely(loadingDialog);
        }
    }

    /**
     * The first non-empty list attaches the subclass's layout manager and builds the adapter;
     * later lists only replace the adapter's items, so the layout manager is set once.
     */
    private void showCoupons(List<OfferwallTicketCoupon> coupons) {
        if (adapter == null) {
            recyclerView.setLayoutManager(createLayoutManager());
            adapter = new CouponListAdapter(this,
                    ticket, coupons, false, true, new ItemRenderer() {
                @Override
                public View createView(ViewGroup parent) {
                    return createItemView(parent);
                }

                @Override
                public void recycle() {

                }

                // The adapter's bind callback starts the auth screen for that coupon, putting
                // item.getIndex() under the key EltetecBaseTicketAuthActivity reads into
                // couponIndex, together with ticketPoint.
                @Override
                public void bind(OfferwallTicketCoupon item) {
                    Intent intent = createAuthIntent(EltetecBaseTicketCouponActivity.this);
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", item.getIndex());
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_POINT", ticketPoint);
                    startActivityWith(intent);
                }

                @Override
                public void unbind(OfferwallTicketCoupon item) {

                }
            });

            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(coupons);
        }
    }

    /**
     * A null or empty result is ignored, so an empty reload leaves the previous coupons on screen.
     */
    private void showCouponsIfAny(List<OfferwallTicketCoupon> offerwallTicketCoupons) {
        if (offerwallTicketCoupons != null && offerwallTicketCoupons.size() > 0) {
            showCoupons(offerwallTicketCoupons);
        }
    }

    private void requestCoupons() {
        if (viewModel != null) {
            viewModel.requestProductList(this, ticket);
        }
    }

    @Override
    public boolean requiresUser() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return getLayoutRes();
    }

    @Override
    public void setupClickListeners() {
        super.setupClickListeners();
        // The menu button opens the subclass's exchange screen with the current ticket under
        // UserInfo.TAG, using plain startActivity rather than startActivityWith.
        menuButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = createExchangeIntent(EltetecBaseTicketCouponActivity.this);
                intent.putExtra(UserInfo.TAG, ticket);
                startActivity(intent);
            }
        });
    }

    /**
     * The coupon request is sent as soon as the view model exists, and its results reach the
     * screen only through the observers registered next.
     */
    @Override
    public void bindViews() {
        super.bindViews();
        recyclerView = findViewById(R.id.eltetec_recycler);
        loadingDialog = DialogUtils.createProgressDialog(this);
        viewModel = new ProductViewModel(this);

        requestCoupons();
        observeViewModel();
    }

    private void observeViewModel() {
        viewModel.getProductListData().observe(this, value -> showCouponsIfAny(value));

        viewModel.getErrorData().observe(this, value -> showErrorAndFinish(value));

        viewModel.getLoadingData().observe(this, value -> setLoadingVisible(value));
    }

    /**
     * Runs after setupClickListeners in onCreate, so the menu button is shown only once its
     * listener is in place.
     */
    public void showHeader() {
        setTitleText(R.string.eltetec_offerwall_ticket_coupon);
        menuButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("ELTETEC_OFFERWALL_TICKET_POINT", ticketPoint);
    }

    /**
     * Saved state takes priority over the intent extra for ticketPoint; bindViews, which also
     * starts the coupon request, runs before the listeners and header are set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            ticketPoint = savedInstanceState.getInt("ELTETEC_OFFERWALL_TICKET_POINT");
        } else if (getIntent() != null) {
            ticketPoint = getIntent().getIntExtra("ELTETEC_OFFERWALL_TICKET_POINT", 0);
        }
        bindViews();
        setupClickListeners();
        showHeader();
    }

    /** ViewObserver kind 8's entry point. */
    public static void invokeSetLoading(EltetecBaseTicketCouponActivity activity, Boolean visible) {
        activity.setLoadingVisible(visible);
    }

    public abstract int getLayoutRes();

    /**
     * Called only once, when the first non-empty list arrives.
     */
    public abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * Called through the adapter's renderer each time it needs a new item view.
     */
    public abstract View createItemView(ViewGroup parent);

    /**
     * Intent opened from the header menu button.
     */
    public abstract Intent createExchangeIntent(Context ctx);

    public abstract Intent createAuthIntent(Context ctx);

    /** Entry points of TicketObserver kind 8 and ObserverDispatcher kind 9. */
    public static void invokeShowError(EltetecBaseTicketCouponActivity activity, OfferwallError error) {
        activity.showErrorAndFinish(error);
    }

    public static void invokeShowCoupons(EltetecBaseTicketCouponActivity activity, List<OfferwallTicketCoupon> coupons) {
        activity.showCouponsIfAny(coupons);
    }
}
