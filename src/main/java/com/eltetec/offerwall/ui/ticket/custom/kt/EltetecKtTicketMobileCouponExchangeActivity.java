/*
 * Phone-number exchange screen for KT mobile coupons, opened from the coupon detail screen.
 * Confirm checks for an 11-character phone number and then the terms box. It then shows an
 * exchange dialog. The purchase request is sent from that dialog's onClose callback, with the
 * number and couponIndex. The resulting pin detail opens the KT auth-result screen marked as a
 * mobile coupon. A separate button opens the privacy page in a web view.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.CouponItem;
import com.eltetec.offerwall.core.DialogUtils;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.OpenCloseListener;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.ui.ticket.custom.basic.EltetecDefaultTicketCouponDetailActivity;

import java.util.Objects;

public class EltetecKtTicketMobileCouponExchangeActivity extends EltetecDefaultTicketCouponDetailActivity {

    private static final String TAG = "EltetecKtTicketMobileCouponExchangeActivity";
    private AppCompatEditText phoneInput;
    private AppCompatImageButton privacyButton;
    private AppCompatCheckBox termCheckBox;

    private void openCouponResult(CouponItem couponItem) {
        if (couponItem != null) {
            Intent intent = createAuthIntent(this);
            // true marks the result as a mobile coupon; the direct-coupon detail screen sends
            // false for the same extra.
            intent.putExtra("ELTETEC_OFFERWALL_MOBILE_COUPON", true);
            intent.putExtra(CouponItem.EXTRA_COUPON, couponItem);
            startActivityWith(intent);
        }
    }

    private void showExchangeConfirm(String phoneNumber) {
        DialogUtils.createCouponExchangeDialog(EltetecKtTicketMobileCouponExchangeActivity.this, ticket, R.string.eltetec_offerwall_dialog_cancel, R.string.eltetec_offerwall_ticket_auth_exchange, phoneNumber, new OpenCloseListener() {
            @Override
            public void onOpen() {
            }

            @Override
            public void onClose() {
                // The purchase request is sent from onClose, not onOpen, so nothing is requested
                // until the dialog closes. The number is the one captured when confirm was
                // pressed.
                requestAuth(phoneNumber);
            }
        }).show();
    }

    @Override
    public Intent createAuthIntent(Context context) {
        return new Intent(context, EltetecKtTicketAuthResultActivity.class);
    }

    @Override
    public void setupClickListeners() {
        super.setupClickListeners();
        privacyButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                String privacyUrl = String.format("https://offers.example/etc/%s/privacy.html", "YOUR_APP_ID");
                // The privacy page is opened in the SDK's web view rather than an external
                // browser.
                OfferwallUtils.openWebView(EltetecKtTicketMobileCouponExchangeActivity.this, privacyUrl);
            }
        });
        confirmButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // requireNonNull throws if the field has no Editable, and the length test counts
                // raw characters. For example, a number typed with hyphens is 13 characters and is
                // rejected.
                String phoneNumber = Objects.requireNonNull(phoneInput.getText()).toString();
                if (termCheckBox.isChecked() && !TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
                    showExchangeConfirm(phoneNumber);
                } else {
                    // The phone number is checked before the terms box, so the user sees only the
                    // phone prompt until the number has exactly 11 characters.
                    if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
                        DialogUtils.createConfirmDialog(EltetecKtTicketMobileCouponExchangeActivity.this, ticket, R.string.eltetec_please_insert_phone).show();
                    } else {
                        if (!termCheckBox.isChecked()) {
                            DialogUtils.createConfirmDialog(EltetecKtTicketMobileCouponExchangeActivity.this, ticket, R.string.eltetec_offerwall_kt_ticket_mobile_coupon_deatil_term_warning).show();
                        }
                    }
                }
            }
        });
    }

    @Override
    public Intent createExchangeIntent(Context context) {
        return createContactIntent();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        phoneInput = findViewById(R.id.eltetec_phone);
        privacyButton = findViewById(R.id.eltetec_term);
        termCheckBox = findViewById(R.id.eltetec_coupon_term);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        updateTitle();
        // The terms box is tinted with the ticket's offer id, the same tint source the
        // direct-coupon detail screen uses.
        OfferwallUtils.tintCheckBox(this, termCheckBox, OfferwallUtils.getOfferIdOrDefault(ticket));
    }

    private void requestAuth(String phoneNumber) {
        if (viewModel != null) {
            // requestProductBuy sends the phone number together with couponIndex. The outcome
            // comes back through getPinDetail.
            viewModel.requestProductBuy(this, ticket, phoneNumber, couponIndex);
        }
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        viewModel.getPinDetail().observe(this, this::openCouponResult);
    }

    @Override
    public int getCouponLayout() {
        return R.layout.eltetec_activity_ticket_mobile_coupon_exchange_kt;
    }

    /** TicketObserver kind 12's entry point. */
    public static void openCouponResultFor(EltetecKtTicketMobileCouponExchangeActivity activity, CouponItem couponItem) {
        activity.openCouponResult(couponItem);
    }
}
