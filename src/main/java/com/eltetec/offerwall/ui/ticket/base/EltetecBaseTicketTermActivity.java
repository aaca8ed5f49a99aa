/*
 * Shows a terms-of-consent screen for a ticket offer. Two image buttons open the two term pages in
 * a web view, and the OK card only proceeds when both checkboxes are ticked. On OK, consent is
 * recorded in EltetecPrefs and the screen opens the next screen a subclass supplies. onCreate runs
 * the parent setup, then bindViews (which finds the views and starts the settings request on an
 * SdkViewModel), then setupClickListeners. The static ...For methods let observer classes outside
 * this type reach the private handlers, which toggle the progress dialog, show an error and close,
 * or apply the offer's colour and text.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.ObserverDispatcher;
import com.eltetec.offerwall.core.TicketObserver;
import com.eltetec.offerwall.core.OfferwallError;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.EltetecPrefs;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.core.SdkViewModel;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.ViewObserver;
import com.eltetec.offerwall.core.DialogUtils;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

public abstract class EltetecBaseTicketTermActivity extends EltetecCommonTicketActivity {

    private SdkViewModel viewModel;
    private Dialog loadingDialog;

    public AppCompatTextView contentView;
    private AppCompatImageButton firstTermButton;
    private AppCompatImageButton secondTermButton;

    private AppCompatCheckBox firstCheckBox;
    private AppCompatCheckBox secondCheckBox;

    private CardView okCard;
    private CardView cancelCard;

    // Entry points used by the LiveData observers
    public static void updateLoadingDialogFor(EltetecBaseTicketTermActivity activity, Boolean isLoading) {
        activity.updateLoadingDialog(isLoading);
    }

    public static void showErrorAndFinishFor(EltetecBaseTicketTermActivity activity, OfferwallError error) {
        activity.showErrorAndFinish(error);
    }

    public static void onTermsReadyFor(EltetecBaseTicketTermActivity activity, Boolean isSuccess) {
        activity.onTermsReady(isSuccess);
    }

    /**
     * Order matters here. super.onCreate restores ticket and inflates the layout, bindViews needs
     * that layout to find views, and setupClickListeners uses the views bindViews found.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        setupClickListeners();
    }

    /**
     * Returning true makes the parent apply the offer's UI mode before the layout is inflated.
     */
    @Override
    public boolean requiresUser() {
        return true;
    }

    /**
     * Delegates to getContentLayoutId, so each subclass names only its own content layout.
     */
    @Override
    public int getLayoutId() {
        return getContentLayoutId();
    }

    public abstract int getContentLayoutId();

    @Override
    public void bindViews() {
        super.bindViews();
        contentView = findViewById(R.id.eltetec_term_content);

        firstCheckBox = findViewById(R.id.eltetec_check1);
        secondCheckBox = findViewById(R.id.eltetec_check2);

        firstTermButton = findViewById(R.id.eltetec_term1);
        secondTermButton = findViewById(R.id.eltetec_term2);

        cancelCard = findViewById(R.id.eltetec_term_cancel);
        okCard = findViewById(R.id.eltetec_term_ok);

        // The dialog and view model are created before observeViewModel, so the handlers never see
        // them unset. Requesting before observing still works, because a LiveData observer
        // receives the latest value once it becomes active.
        loadingDialog = DialogUtils.createProgressDialog(this);
        viewModel = new SdkViewModel(this);
        viewModel.requestSetting(this, ticket);
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Re-applies the UI mode chosen from ticket as this screen is torn down.
        OfferwallUtils.applyUiModeByType(ticket);
    }

    @Override
    public void setupClickListeners() {
        super.setupClickListeners();
        firstTermButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The subclass site code is inserted into the page path, so each site variant
                // opens its own agreement page.
                String termUrl = String.format("https://offerwall.example/etc/%s/agree.html", getSiteCode());
                OfferwallUtils.openWebView(EltetecBaseTicketTermActivity.this, termUrl);
            }
        });

        secondTermButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Same pattern as the first button, but for the privacy page.
                String termUrl = String.format("https://offerwall.example/etc/%s/privacy.html", getSiteCode());
                OfferwallUtils.openWebView(EltetecBaseTicketTermActivity.this, termUrl);
            }
        });

        cancelCard.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Cancelling closes the screen without saving consent.
                finish();
            }
        });

        okCard.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Both boxes are required. With either unchecked, a warning toast is shown and
                // nothing is saved or started.
                boolean check1 = firstCheckBox.isChecked();
                boolean check2 = secondCheckBox.isChecked();
                if (!check1 || !check2) {
                    ToastUtils.makeShortToastRes(EltetecBaseTicketTermActivity.this, R.string.eltetec_offerwall_ticket_term_waring).show();
                    return;
                }
                // Consent is saved before navigating. startActivityWith adds ticket to the intent
                // and skips a null one, and finish removes this screen so Back does not return to
                // it.
                EltetecPrefs.getInstance().saveTicketTerm(EltetecBaseTicketTermActivity.this, true);
                startActivityWith(createNextIntent(EltetecBaseTicketTermActivity.this));
                finish();
            }
        });
    }

    /**
     * Colours the OK card and both checkboxes with the value getOfferIdOrDefault returns for
     * ticket, then refreshes the title. It fills contentView with a sub-title whose ending word
     * selectParticle picks from the ticket title and two string resources.
     */
    public void applyTermTheme() {
        int color = OfferwallUtils.getOfferIdOrDefault(ticket);
        okCard.setCardBackgroundColor(color);
        OfferwallUtils.tintCheckBox(this, firstCheckBox, color);
        OfferwallUtils.tintCheckBox(this, secondCheckBox, color);

        updateTitle();

        String endWord = OfferwallUtils.selectParticle(getTicketTitle(), getString(R.string.point_unit_endword1), getString(R.string.point_unit_endword2));
        contentView.setText(getString(R.string.eltetec_offerwall_ticket_term_sub_title, endWord));
    }


    private void observeViewModel() {
        // Each observer is registered with this activity as lifecycle owner, so it stops receiving
        // values once the activity is destroyed.
        viewModel.getSuccessFlag().observe(this, new ObserverDispatcher(EltetecBaseTicketTermActivity.this, 11));
        viewModel.getErrorResult().observe(this, new TicketObserver(EltetecBaseTicketTermActivity.this, 10));
        viewModel.getLoadingFlag().observe(this, new ViewObserver(EltetecBaseTicketTermActivity.this, 10));

    }

    private void updateLoadingDialog(Boolean isLoading) {
        if (isLoading) {
            OfferwallUtils.showDialogSafely(loadingDialog);
        } else {
            OfferwallUtils.dismissSafely(loadingDialog);
        }
    }

    private void showErrorAndFinish(OfferwallError error) {
        // A null error or an empty message skips the toast, but the screen finishes in either
        // case.
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.makeShortToast(this, error.getMessage()).show();
        }
        finish();
    }

    private void onTermsReady(Boolean isSuccess) {
        // Only a true flag applies the theme; false leaves the views as inflated.
        if (isSuccess) applyTermTheme();
    }

    /**
     * Both term buttons use this code to build their page paths.
     */
    public abstract String getSiteCode();

    /**
     * This is the target of the OK card after consent; startActivityWith adds ticket to the
     * returned intent.
     */
    public abstract Intent createNextIntent(Context context);
}
