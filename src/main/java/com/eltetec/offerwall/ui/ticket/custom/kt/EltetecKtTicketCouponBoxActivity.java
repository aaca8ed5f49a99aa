/*
 * Shows the coupons from a ticket's coupon box, or an empty view when there are none. onCreate
 * restores the return flag, binds the views, creates both view models and attaches the observers.
 * It then starts loading with the ticket's public key. The store's SDK-key result is validated and
 * passed to the controller's coupon-box request. The controller publishes the coupon list, errors
 * and loading state back through LiveData. Leaving the screen, by back or by the back button, can
 * first bring the KT ticket screen to the front.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.CouponItem;
import com.eltetec.offerwall.core.DialogUtils;
import com.eltetec.offerwall.core.OfferwallError;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.ProductViewModel;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.core.SdkViewModel;
import com.eltetec.offerwall.core.TicketAdapter;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.UserInfo;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

import java.util.List;

public class EltetecKtTicketCouponBoxActivity extends EltetecCommonTicketActivity {

    private static final String TAG = "EltetecKtTicketCouponBoxActivity";
    private ProductViewModel controller;
    private SdkViewModel store;
    private RecyclerView couponList;
    /**
     * When true, leaving this screen relaunches the KT ticket activity before finishing. The value
     * comes from the launching intent or from the saved state.
     */
    private boolean returnToTicket;
    private RelativeLayout emptyView;
    private Dialog loadingDialog;

    /**
     * Every error emission closes the screen. A toast appears only when the error has a non-empty
     * message, so a null error still finishes the screen silently.
     */
    private void showError(OfferwallError error) {
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.makeShortToast(this, error.getMessage()).show();
        }
        finish();
    }

    /**
     * Shows or dismisses the single progress dialog created in bindViews. The controller's loading
     * LiveData drives it.
     */
    private void setLoading(Boolean loading) {
        if (loading) {
            OfferwallUtils.showDialogSafely(loadingDialog);
        } else {
            OfferwallUtils.dismissSafely(loadingDialog);
        }
    }

    @Override
    public void setupClickListeners() {
        super.setupClickListeners();
        menuButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                startActivity(createContactIntent());
            }
        });
        backButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                exitToTicket();
            }
        });
    }

    @Override
    public boolean requiresUser() {
        return false;
    }

    private void checkSdkKey(String sdkKey) {
        // Keys of 16 characters or fewer are rejected. For example, a 16-character key shows the
        // invalid-key toast and closes the screen, while a 17-character key goes on to the
        // coupon-box request.
        if (TextUtils.isEmpty(sdkKey) || sdkKey.length() <= 16) {
            ToastUtils.makeShortToastRes(this, R.string.eltetec_offerwall_invalid_sdk_key).show();
            finish();
        } else {
            requestAuth(sdkKey);
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        couponList = findViewById(R.id.eltetec_recycler);
        emptyView = findViewById(R.id.eltetec_not_found);

        // The view models and observers are created here rather than in onCreate, so loadData must
        // not run before bindViews or store would still be null.
        loadingDialog = DialogUtils.createProgressDialog(this);
        controller = new ProductViewModel(this);
        store = new SdkViewModel(this);
        observeData();
    }

    /**
     * A new layout manager and adapter are built on every non-empty update, so each emission fully
     * replaces the shown list.
     */
    private void showCoupons(List<CouponItem> couponList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.couponList.setLayoutManager(linearLayoutManager);

        TicketAdapter ticketAdapter = new TicketAdapter(this, ticket, couponList);
        this.couponList.setAdapter(ticketAdapter);
    }

    private void requestAuth(String sdkKey) {
        // The null check only skips the request. No error is shown.
        if (controller != null) {
            controller.requestCouponBox(this, ticket, sdkKey);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.eltetec_activity_ticket_coupon_box_kt;
    }

    private void updateList(List list) {
        // A null or empty list hides the RecyclerView and shows the not-found view. Any other list
        // swaps the two and rebinds the adapter.
        if (list != null && list.size() > 0) {
            emptyView.setVisibility(View.GONE);
            couponList.setVisibility(View.VISIBLE);
            showCoupons(list);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            couponList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same exit path as the toolbar back button.
        exitToTicket();
    }

    private void exitToTicket() {
        if (returnToTicket) {
            Intent intent = new Intent(EltetecKtTicketCouponBoxActivity.this, EltetecKtTicketActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing KT ticket activity in the task and
            // removes the activities above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            EltetecKtTicketCouponBoxActivity.this.startActivityWith(intent);
        }
        // The screen finishes in both cases. Without the flag, back simply returns to whatever
        // launched it.
        finish();
    }

    private void loadData() {
        if (store != null) {
            OfferwallUtils.handleUrl(store, this, ticket.getPubKey());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved state takes priority over the intent, so the flag survives recreation. A missing
        // intent leaves it false.
        if (savedInstanceState != null) {
            returnToTicket = savedInstanceState.getBoolean("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX");
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                returnToTicket = intent.getBooleanExtra("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX", false);
            }
        }
        // The order matters. The views and view models must exist before the titles and listeners
        // are set and before loadData triggers the observers.
        bindViews();
        updateTitle();
        setupClickListeners();
        loadData();
    }

    private void observeData() {
        controller.getPinList().observe(this, this::updateList);
        controller.getErrorData().observe(this, this::showError);
        controller.getLoadingData().observe(this, this::setLoading);
        // The SDK-key result feeds checkSdkKey, which starts the coupon-box request. The coupon
        // list then arrives through getPinList.
        store.getSdkKeyResult().observe(this, this::checkSdkKey);
    }

    /** Entry points of ViewObserver's default kind and TicketLiveDataObserver's default kind. */
    public static void showErrorFor(EltetecKtTicketCouponBoxActivity activity, OfferwallError error) {
        activity.showError(error);
    }

    public static void setLoadingFor(EltetecKtTicketCouponBoxActivity activity, Boolean loading) {
        activity.setLoading(loading);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (ticket != null) {
            // The ticket is saved under UserInfo.TAG only when present, next to the return flag
            // that onCreate reads back.
            outState.putSerializable(UserInfo.TAG, ticket);
        }
        outState.putBoolean("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX", returnToTicket);
    }

    /** Entry points of ActivityObserver kind 9 and TicketObserver kind 11. */
    public static void checkSdkKeyFor(EltetecKtTicketCouponBoxActivity activity, String sdkKey) {
        activity.checkSdkKey(sdkKey);
    }

    public static void updateListFor(EltetecKtTicketCouponBoxActivity activity, List list) {
        activity.updateList(list);
    }
}
