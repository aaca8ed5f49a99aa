/*
 * Shows the result of a coupon exchange, or, when there is no coupon, shows a toast and redirects
 * to the coupon box. The coupon and the mobile flag come from saved state when it exists,
 * otherwise from the intent, and both are read before super.onCreate. onDataBound fills the result
 * card; for a mobile coupon it hides the coupon number, the coupon box button and the pay and
 * expiry dates. The confirm button launches the parent's intent through resultLauncher, and a
 * returned coupon-box flag routes to openCouponBox, which starts the coupon box and finishes this
 * screen. onSaveInstanceState writes both values back for recreation.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.CouponItem;
import com.eltetec.offerwall.core.NetworkHolder;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.ui.ticket.custom.basic.EltetecDefaultTicketAuthResultActivity;
import com.eltetec.offerwall.util.network.tools.ImageLoader;
import com.eltetec.offerwall.util.network.tools.NetworkImageView;

public class EltetecKtTicketAuthResultActivity extends EltetecDefaultTicketAuthResultActivity {
    private FrameLayout shopLayout;
    private AppCompatTextView titleText;
    private AppCompatTextView completeTitleText;
    private AppCompatTextView couponDescText;
    private AppCompatTextView descText;
    private CardView couponBoxCard;
    private NetworkImageView productImage;
    private AppCompatTextView nameText;
    private AppCompatTextView pointText;
    private AppCompatTextView payDateText;
    private AppCompatTextView expireDateText;
    private AppCompatTextView couponNumText;
    private AppCompatImageView couponBoxIcon;
    private AppCompatImageView checkImage;
    private CardView couponNoCard;
    private CouponItem couponItem;
    private ImageLoader imageLoader;
    /**
     * Chooses the texts and which fields onDataBound shows; it is restored from saved state or the
     * intent and defaults to false.
     */
    private boolean mobileCoupon;
    /**
     * Registered in onCreate through registerLauncher; the Activity Result API requires
     * registration before the activity is started.
     */
    private ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public Intent createTicketIntent(Context context) {
        return new Intent(context, EltetecKtTicketActivity.class);
    }

    @Override
    public void setupClickListeners() {
        super.setupClickListeners();
        // The confirm action launches the parent's createIntent with the coupon-box flag set to
        // true; the result is delivered to handleResult.
        confirmCard.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                Intent intent = createIntent(EltetecKtTicketAuthResultActivity.this);
                intent.putExtra("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX", true);
                resultLauncher.launch(intent);
            }
        });
        couponBoxCard.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = new Intent(EltetecKtTicketAuthResultActivity.this, EltetecKtTicketCouponBoxActivity.class);
                intent.putExtra("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX", true);
                startActivityWith(intent);
            }
        });
    }

    @Override
    public void bindViews() {
        super.bindViews();
        shopLayout = findViewById(R.id.eltetec_shop);
        titleText = findViewById(R.id.eltetec_title);
        completeTitleText = findViewById(R.id.eltetec_complete_title);
        couponDescText = findViewById(R.id.eltetec_coupon_desc);
        descText = findViewById(R.id.eltetec_desc);
        couponBoxCard = findViewById(R.id.eltetec_coupon_box);
        productImage = findViewById(R.id.eltetec_image);
        nameText = findViewById(R.id.eltetec_name);
        pointText = findViewById(R.id.eltetec_point);
        payDateText = findViewById(R.id.eltetec_pay_date);
        expireDateText = findViewById(R.id.eltetec_expire_date);
        couponNumText = findViewById(R.id.eltetec_coupon_num);
        couponBoxIcon = findViewById(R.id.eltetec_coupon_box_icon);
        checkImage = findViewById(R.id.eltetec_check_image);
        couponNoCard = findViewById(R.id.eltetec_coupon_no);
        imageLoader = NetworkHolder.getInstance(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.eltetec_activity_ticket_auth_result_kt;
    }

    private void registerLauncher() {
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleResult);
    }

    /**
     * Only an OK result whose extras carry the coupon-box flag as true opens the coupon box. A
     * cancelled result, missing extras or a false flag leave this screen open. getBoolean returns
     * false when the key is absent.
     */
    private void handleResult(ActivityResult result) {
        if (result != null && result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null && intent.getExtras() != null) {
                if (result.getData().getExtras().getBoolean("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX")) {
                    openCouponBox();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state takes priority over the intent, so a recreated screen keeps its restored
        // values. Both fields are set before super.onCreate, so any parent step during that call
        // already sees them.
        if (savedInstanceState != null) {
            couponItem = (CouponItem) savedInstanceState.getSerializable(CouponItem.TAG);
            mobileCoupon = savedInstanceState.getBoolean("ELTETEC_OFFERWALL_MOBILE_COUPON");
        } else if (getIntent() != null) {
            couponItem = (CouponItem) getIntent().getSerializableExtra(CouponItem.TAG);
            mobileCoupon = getIntent().getBooleanExtra("ELTETEC_OFFERWALL_MOBILE_COUPON", false);
        }
        super.onCreate(savedInstanceState);
        registerLauncher();
    }

    @Override
    public void onDataBound() {
        // Without a coupon there is nothing to show: a toast chosen by the mobile flag confirms
        // the exchange, then the screen redirects to the coupon box.
        if (couponItem == null) {
            if (mobileCoupon) {
                ToastUtils.makeShortToastRes(this, R.string.eltetec_offerwall_kt_ticket_mobile_coupon_change_result_confirm).show();
            } else {
                ToastUtils.makeShortToastRes(this, R.string.eltetec_offerwall_kt_ticket_coupon_change_result_confirm).show();
            }
            openCouponBox();
        } else {
            // Both the shop area and the loading view are hidden before the result card is filled.
            shopLayout.setVisibility(View.GONE);
            loadingView .setVisibility(View.GONE);
            hideLoading();
            if (mobileCoupon) {
                completeTitleText.setText(R.string.eltetec_offerwall_kt_ticket_moblie_coupon_change_result_title1);
                couponDescText.setText(R.string.eltetec_offerwall_ticket_mobile_auth_result_waring);
                couponNoCard.setVisibility(View.GONE);
                couponBoxCard.setVisibility(View.GONE);
                payDateText.setVisibility(View.GONE);
                expireDateText.setVisibility(View.GONE);
            } else {
                completeTitleText.setText(R.string.eltetec_offerwall_kt_ticket_coupon_change_result_title1);
                couponDescText.setText(R.string.eltetec_offerwall_ticket_auth_result_waring);
                couponNoCard.setVisibility(View.VISIBLE);
                couponBoxCard.setVisibility(View.VISIBLE);
                payDateText.setVisibility(View.VISIBLE);
                expireDateText.setVisibility(View.VISIBLE);
            }
            descText.setText(couponItem.getDescription());
            productImage.setImageUrl(couponItem.getImageUrl(), imageLoader);
            nameText.setText(couponItem.getName());
            // The point is formatted with formatNumber and placed in the unit string; the dates
            // are likewise placed in their format strings.
            pointText.setText(getString(R.string.eltetec_offerwall_kt_ticket_point_unit, OfferwallUtils.formatNumber(couponItem.getPoint())));
            payDateText.setText(getString(R.string.eltetec_offerwall_kt_ticket_coupon_box_pay, couponItem.getPayDate()));
            expireDateText.setText(getString(R.string.eltetec_offerwall_kt_ticket_coupon_box_expire, couponItem.getExpireDate()));
            couponNumText.setText(couponItem.getCouponNumber());
            // The same theme color is used for the point text, the coupon number and both icon
            // tints.
            int themeColor = OfferwallUtils.getOfferIdOrDefault(ticket);
            pointText.setTextColor(themeColor);
            couponNumText.setTextColor(themeColor);
            OfferwallUtils.tintImage(couponBoxIcon, themeColor);
            OfferwallUtils.tintImage(checkImage, themeColor);
        }
    }

    /** Opens the coupon box, which leads back to the ticket home, and leaves this screen. */
    private void openCouponBox() {
        Intent intent = new Intent(this, EltetecKtTicketCouponBoxActivity.class);
        intent.putExtra("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX", true);
        startActivityWith(intent);
        // Finishing after the start removes this result screen from the back stack, so going back
        // from the coupon box does not return here.
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The coupon is saved only when present, while the flag is always saved; a recreated
        // screen with no coupon takes the toast and redirect path.
        if (couponItem != null) {
            outState.putSerializable(CouponItem.TAG, couponItem);
        }
        outState.putBoolean("ELTETEC_OFFERWALL_MOBILE_COUPON", mobileCoupon);
    }
}
