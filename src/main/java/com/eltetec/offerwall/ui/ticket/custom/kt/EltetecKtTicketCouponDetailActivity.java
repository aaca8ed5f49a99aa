/*
 * KT coupon detail screen that shows a coupon's name, points and terms, and the user's current,
 * deducted and remaining points. bindCoupon sets the screen's mode from the coupon's count. A
 * count of 1 means a direct coupon, and any other count, zero included, means a mobile coupon.
 * Confirm requires the terms box to be checked and enough points. A direct coupon is then
 * exchanged here, and the pin-detail result opens the KT auth-result screen. A mobile coupon is
 * handed off to the phone-number exchange screen along with its index and the user's points.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.CouponItem;
import com.eltetec.offerwall.core.DialogUtils;
import com.eltetec.offerwall.core.OfferwallTicketCoupon;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.ui.ticket.custom.basic.EltetecDefaultTicketCouponDetailActivity;

public class EltetecKtTicketCouponDetailActivity extends EltetecDefaultTicketCouponDetailActivity {

    /**
     * The user's points minus the coupon's cost. It is negative when the user cannot afford the
     * coupon, and confirm checks it for that.
     */
    private int remainPoint;
    private AppCompatCheckBox termCheckBox;
    private AppCompatTextView totalPointView;
    private AppCompatTextView deductPointView;
    private AppCompatTextView remainPointView;
    /**
     * Set by bindCoupon. It chooses both the terms text and which path confirm takes.
     */
    private boolean isMobileCoupon = false;

    private void openCouponResult(CouponItem couponItem) {
        if (couponItem != null) {
            Intent intent = createAuthIntent(this);
            // false marks this result as a direct coupon; the mobile exchange screen sends true
            // for the same extra.
            intent.putExtra("ELTETEC_OFFERWALL_MOBILE_COUPON", false);
            intent.putExtra(CouponItem.EXTRA_COUPON, couponItem);
            startActivityWith(intent);
        }
    }

    @Override
    public Intent createAuthIntent(Context context) {
        return new Intent(context, EltetecKtTicketAuthResultActivity.class);
    }

    @Override
    public void setupClickListeners() {
        super.setupClickListeners();
        confirmButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The terms check comes before the points check, so an unchecked box always shows
                // the terms warning, even when points are short. The warning's wording depends on
                // the coupon mode.
                if (termCheckBox.isChecked()) {
                    // A remainder of exactly zero still passes. For example, 1,500 points against
                    // a 1,500-point coupon is allowed.
                    if (remainPoint >= 0) {
                        if (isMobileCoupon) {
                            openExchange();
                        } else {
                            requestAuth();
                        }
                    } else {
                        DialogUtils.createConfirmDialog(EltetecKtTicketCouponDetailActivity.this, ticket, R.string.eltetec_offerwall_kt_ticket_coupon_detail_point_not_enough).show();
                    }
                } else {
                    if (isMobileCoupon) {
                        DialogUtils.createConfirmDialog(EltetecKtTicketCouponDetailActivity.this, ticket, R.string.eltetec_offerwall_kt_ticket_mobile_coupon_detail_term_waring).show();
                    } else {
                        DialogUtils.createConfirmDialog(EltetecKtTicketCouponDetailActivity.this, ticket, R.string.eltetec_offerwall_kt_ticket_coupon_detail_term_waring).show();
                    }
                }
            }
        });
    }

    @Override
    public void bindCoupon(OfferwallTicketCoupon coupon) {
        super.bindCoupon(coupon);
        nameText.setText(coupon.getName());
        pointText.setText(EltetecKtTicketCouponDetailActivity.this.getString(R.string.eltetec_offerwall_kt_ticket_point_unit, OfferwallUtils.formatNumber(requiredPoint)));
        String desc = coupon.getDesc();
        if (coupon.getCount() == 1) {
            termCheckBox.setText(R.string.eltetec_offerwall_kt_ticket_coupon_detail_term);
            isMobileCoupon = false;
        } else {
            termCheckBox.setText(R.string.eltetec_offerwall_kt_ticket_mobile_coupon_detail_term);
            isMobileCoupon = true;
        }

        descText.setText(desc);
        deductPointView.setText(OfferwallUtils.formatPointPair(coupon.getPoint(), ticket));

        // Example: myPoint 1,000 and a 1,500-point coupon give remainPoint -500. The view shows 0,
        // and confirm shows the not-enough dialog.
        remainPoint = myPoint - coupon.getPoint();
        remainPointView.setText(OfferwallUtils.formatPointPair(Math.max(remainPoint, 0), ticket));
    }

    private void openExchange() {
        Intent intent = new Intent(EltetecKtTicketCouponDetailActivity.this, EltetecKtTicketMobileCouponExchangeActivity.class);
        intent.putExtra("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", couponIndex);
        intent.putExtra("ELTETEC_OFFERWALL_TICKET_POINT", myPoint);
        startActivityWith(intent);
        // Finishing here means back from the exchange screen skips this detail screen.
        finish();
    }

    @Override
    public int getCouponLayout() {
        return R.layout.eltetec_activity_ticket_coupon_detail_kt;
    }

    @Override
    public Intent createExchangeIntent(Context context) {
        return createContactIntent();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        totalPointView = findViewById(R.id.eltetec_total_point);
        deductPointView = findViewById(R.id.eltetec_deduct_point);
        remainPointView = findViewById(R.id.eltetec_remain_point);
        termCheckBox = findViewById(R.id.eltetec_coupon_term);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        int offerId = OfferwallUtils.getOfferIdOrDefault(ticket);
        // The offer id is passed straight through as the text color value.
        totalPointView.setTextColor(offerId);
        OfferwallUtils.tintCheckBox(EltetecKtTicketCouponDetailActivity.this, termCheckBox, offerId);
        totalPointView.setText(OfferwallUtils.formatPointPair(myPoint, ticket));
        updateTitle();
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        // Pin-detail emissions go to openCouponResult, which ignores null.
        viewModel.getPinDetail().observe(EltetecKtTicketCouponDetailActivity.this, this::openCouponResult);
    }

    private void requestAuth() {
        if (viewModel != null) {
            // The request uses couponIndex, not the coupon object, to identify the coupon.
            viewModel.requestKtExchange(EltetecKtTicketCouponDetailActivity.this, ticket, this.couponIndex);
        }
    }

    /** ObserverDispatcher kind 12's entry point. */
    public static void openCouponResultFor(EltetecKtTicketCouponDetailActivity activity, CouponItem couponItem) {
        activity.openCouponResult(couponItem);
    }
}
