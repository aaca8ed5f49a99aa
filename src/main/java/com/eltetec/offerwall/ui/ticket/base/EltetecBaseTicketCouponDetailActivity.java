/*
 * Shows one ticket coupon's detail and lets the user go on to exchange it when their points cover
 * its price. onCreate restores the coupon index and point balance from saved state or from the
 * launching intent. bindViews then creates the view model, requests the coupon for that index and
 * registers observers. The coupon result fills the views and sets requiredPoint, which the confirm
 * click compares with myPoint. An error toast closes the screen, and a loading flag shows or hides
 * a progress dialog; the static forward methods repeat these observer steps for callers outside
 * the class.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.DialogUtils;
import com.eltetec.offerwall.core.NetworkHolder;
import com.eltetec.offerwall.core.OfferwallError;
import com.eltetec.offerwall.core.OfferwallTicketCoupon;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.ProductViewModel;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;
import com.eltetec.offerwall.util.network.tools.ImageLoader;
import com.eltetec.offerwall.util.network.tools.NetworkImageView;

/**
 * Detail screen for one ticket coupon. Subclasses supply the layout and the intents for the list
 * and exchange screens. The layout must contain eltetec_desc and eltetec_confirm, because descText
 * and confirmButton are used without null checks.
 */
public abstract class EltetecBaseTicketCouponDetailActivity extends EltetecCommonTicketActivity {
    private NetworkImageView couponImage;
    private AppCompatTextView brandText;
    public AppCompatTextView nameText;
    public AppCompatTextView pointText;
    public AppCompatTextView descText;
    public CardView confirmButton;
    private Dialog loadingDialog;
    public ProductViewModel viewModel;
    /**
     * Position of the coupon to load, read from saved state or from the intent extra (0 when the
     * extra is absent); it is sent to requestProductView and copied into the exchange intent.
     */
    public int couponIndex;
    /**
     * Points the user holds, read only from saved state or the intent extra and never changed in
     * this class; the confirm click compares it with requiredPoint.
     */
    public int myPoint;
    /**
     * Price of the coupon, assigned only in bindCoupon from the loaded detail.
     */
    public int requiredPoint;
    private ImageLoader imageLoader;

    public abstract int getCouponLayout();

    public abstract Intent createListIntent(Context context);

    public abstract Intent createExchangeIntent(Context context);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the intent, so a recreated activity keeps the same
        // coupon and balance; both values must be read before bindViews, which requests the coupon
        // by couponIndex.
        if (savedInstanceState != null) {
            couponIndex = savedInstanceState.getInt("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX");
            myPoint = savedInstanceState.getInt("ELTETEC_OFFERWALL_TICKET_POINT");
        } else if (getIntent() != null) {
            couponIndex = getIntent().getIntExtra("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", 0);
            myPoint = getIntent().getIntExtra("ELTETEC_OFFERWALL_TICKET_POINT", 0);
        }

        bindViews();
        setupClickListeners();
        applyTheme();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are stored as boxed Integers through putSerializable, and getInt in onCreate
        // reads them back as ints.
        outState.putSerializable("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", couponIndex);
        outState.putSerializable("ELTETEC_OFFERWALL_TICKET_POINT", myPoint);
    }

    @Override
    public boolean requiresUser() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return getCouponLayout();
    }

    @Override
    public void setupClickListeners() {
        super.setupClickListeners();
        menuButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                EltetecBaseTicketCouponDetailActivity.this.startActivityWith(createListIntent(EltetecBaseTicketCouponDetailActivity.this));
            }
        });
        confirmButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Example: myPoint 1200 against requiredPoint 1000 opens the exchange screen for
                // this couponIndex, while myPoint 800 against 1000 shows the not-enough toast
                // instead.
                if (myPoint >= requiredPoint) {
                    Intent intent = createExchangeIntent(EltetecBaseTicketCouponDetailActivity.this);
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", couponIndex);
                    EltetecBaseTicketCouponDetailActivity.this.startActivityWith(intent);
                } else {
                    // selectParticle picks one of the two ending strings according to the offer
                    // label, and the chosen ending fills the placeholder of the not-enough
                    // message.
                    String errorMessage = String.format(getString(R.string.eltetec_offerwall_ticket_coupon_point_not_enough), OfferwallUtils.selectParticle(OfferwallUtils.getOfferLabel(ticket), getString(R.string.point_unit_endword3), getString(R.string.point_unit_endword4)));
                    ToastUtils.makeShortToast(EltetecBaseTicketCouponDetailActivity.this, errorMessage).show();
                }
            }
        });
    }

    @Override
    public void bindViews() {
        super.bindViews();
        couponImage = findViewById(R.id.eltetec_image);
        brandText = findViewById(R.id.eltetec_brand);
        nameText = findViewById(R.id.eltetec_name);
        pointText = findViewById(R.id.eltetec_point);
        descText = findViewById(R.id.eltetec_desc);
        confirmButton = findViewById(R.id.eltetec_confirm);
        // The view model is created here rather than in onCreate, and requestCoupon needs it to
        // exist, so requestCoupon must stay after this assignment.
        loadingDialog = DialogUtils.createProgressDialog(EltetecBaseTicketCouponDetailActivity.this);
        imageLoader = NetworkHolder.getInstance(EltetecBaseTicketCouponDetailActivity.this);
        viewModel = new ProductViewModel(EltetecBaseTicketCouponDetailActivity.this);
        requestCoupon();
        observeViewModel();
    }

    public void applyTheme() {
        setTitleText(R.string.eltetec_offerwall_ticket_coupon);
        menuButton.setVisibility(View.VISIBLE);
        // The value from getOfferIdOrDefault is applied as a color to both the confirm card and
        // the point text.
        int color = OfferwallUtils.getOfferIdOrDefault(ticket);
        confirmButton.setCardBackgroundColor(color);
        if (pointText != null) {
            pointText.setTextColor(color);
        }
    }

    public void observeViewModel() {
        viewModel.getProductDetail().observe(EltetecBaseTicketCouponDetailActivity.this, (OfferwallTicketCoupon couponDetail) -> {
            if (couponDetail != null) {
                bindCoupon(couponDetail);
            }
        });
        // Any error value closes the screen; the toast appears first only when the message is
        // non-empty.
        viewModel.getErrorData().observe(this, (OfferwallError error) -> {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                ToastUtils.makeShortToast(EltetecBaseTicketCouponDetailActivity.this, error.getMessage()).show();
            }
            finish();
        });
        viewModel.getLoadingData().observe(this, (Boolean isLoading) -> {
            if (isLoading) {
                OfferwallUtils.showDialogSafely(loadingDialog);
            } else {
                OfferwallUtils.dismissSafely(loadingDialog);
            }
        });
    }

    public void bindCoupon(OfferwallTicketCoupon couponDetail) {
        // The price is stored before any view is filled, so the confirm check uses the latest
        // loaded price even when a view is absent from the layout.
        requiredPoint = couponDetail.getPoint();
        // The image, brand, name and point views may be absent from a subclass layout, so each one
        // is set only when it was found.
        if (couponImage != null) {
            couponImage.setImageUrl(couponDetail.getImage(), imageLoader);
        }

        if (brandText != null) {
            brandText.setText(couponDetail.getBrand());
        }

        if (nameText != null) {
            nameText.setText(couponDetail.getName());
        }

        descText.setText(couponDetail.getDesc());

        if (pointText != null) {
            // The price text comes from formatPointPair, given the required price and the current
            // ticket.
            pointText.setText(OfferwallUtils.formatPointPair(requiredPoint, ticket));
        }
    }

    /** TicketLiveDataObserver kind 2's entry point. */
    public static void forwardCoupon(EltetecBaseTicketCouponDetailActivity activity, OfferwallTicketCoupon coupon) {
        activity.bindCoupon(coupon);
    }

    private void requestCoupon() {
        if (viewModel != null) {
            // The call is skipped while the view model has not been created, which is the case
            // only before bindViews runs.
            viewModel.requestProductView(this, ticket, couponIndex);
        }
    }

    /** Entry points of ActivityObserver kind 7 and ObserverDispatcher kind 10: the steps of the error and loading observers above. */
    public static void forwardError(EltetecBaseTicketCouponDetailActivity activity, OfferwallError error) {
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.makeShortToast(activity, error.getMessage()).show();
        }
        activity.finish();
    }

    public static void forwardLoading(EltetecBaseTicketCouponDetailActivity activity, Boolean isLoading) {
        // Reads the private loadingDialog of the given activity, which bindViews creates.
        if (isLoading) {
            OfferwallUtils.showDialogSafely(activity.loadingDialog);
        } else {
            OfferwallUtils.dismissSafely(activity.loadingDialog);
        }
    }
}
