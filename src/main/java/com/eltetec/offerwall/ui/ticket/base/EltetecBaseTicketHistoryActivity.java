/*
 * Shows the user's ticket point history, filtered by a period and a condition. bindViews finds the
 * views and creates a progress dialog and the view model. It then requests one week of history
 * with the all condition, themes the screen and registers observers. Results come back from the
 * view model into the total point text, the history list or the empty view, an error toast that
 * closes the screen, and the progress dialog. Tapping the filter card builds a dialog from the
 * subclass; confirming it stores the chosen period and condition indices and requests the history
 * again.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.ConditionType;
import com.eltetec.offerwall.core.DialogUtils;
import com.eltetec.offerwall.core.HistoryTicketAdapter;
import com.eltetec.offerwall.core.OfferInfo;
import com.eltetec.offerwall.core.OfferSection;
import com.eltetec.offerwall.core.OfferwallError;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.PeriodType;
import com.eltetec.offerwall.core.ProductViewModel;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.core.SearchDialogListener;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.ViewObserver;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

import java.util.List;

public abstract class EltetecBaseTicketHistoryActivity extends EltetecCommonTicketActivity {

    private CardView filterCard;
    private AppCompatTextView dateText;
    private AppCompatTextView conditionText;
    private AppCompatTextView periodText;
    private RecyclerView historyList;
    private RelativeLayout emptyView;
    public AppCompatTextView myPointText;
    public AppCompatTextView pointText;
    /**
     * Progress dialog from createProgressDialog, shown and hidden by the loading observer; the
     * search dialog is a separate instance built on each filter click.
     */
    private Dialog filterDialog;
    /**
     * Index into PeriodType.values() from the last confirmed filter; it is 0 until the first
     * confirm and is passed to the dialog as its current choice.
     */
    private int selectedPeriod;
    /**
     * Index into ConditionType.values() from the last confirmed filter, with the same default and
     * use as selectedPeriod.
     */
    private int selectedCondition;
    private ProductViewModel viewModel;
    private HistoryTicketAdapter historyAdapter;
    /**
     * Last non-empty item list received; updateList hands it to the adapter.
     */
    private List<OfferInfo> historyItems;

    public abstract Intent createDetailIntent(Context context);

    public abstract int getHistoryLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        setupClickListeners();
    }

    @Override
    public boolean requiresUser() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return getHistoryLayout();
    }

    @Override
    public void setupClickListeners() {
        super.setupClickListeners();
        menuButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                EltetecBaseTicketHistoryActivity.this.startActivityWith(createDetailIntent(EltetecBaseTicketHistoryActivity.this));
            }
        });
        filterCard.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // A fresh dialog is built on each click from the subclass's createFilterDialog,
                // using the current selections; this local name shadows the progress dialog field.
                Dialog filterDialog = EltetecBaseTicketHistoryActivity.this.createFilterDialog();
                filterDialog.show();
            }
        });
    }

    @Override
    public void bindViews() {
        super.bindViews();
        filterCard = findViewById(R.id.eltetec_search_filter);
        dateText = findViewById(R.id.eltetec_date);
        conditionText = findViewById(R.id.eltetec_condition);
        periodText = findViewById(R.id.eltetec_start_end);
        historyList = findViewById(R.id.eltetec_recycler);
        emptyView = findViewById(R.id.eltetec_not_found);
        myPointText = findViewById(R.id.eltetec_my_point);
        pointText = findViewById(R.id.eltetec_point);
        filterDialog = DialogUtils.createProgressDialog(this);
        viewModel = new ProductViewModel(EltetecBaseTicketHistoryActivity.this);
        // The first request uses the week period and the all condition directly, before any filter
        // is confirmed, and it runs before the observers below are registered.
        requestHistory(PeriodType.week.ordinal(), ConditionType.all.getCode());
        applyTheme();
        observeViewModel();
    }

    public Dialog buildFilterDialog(int dialogId, int titleRes, int confirmRes) {
        // The dialog id, the current selections, the ticket and the title and confirm strings all
        // go to createTicketSearchDialog; only confirm changes state, and cancel does nothing.
        return DialogUtils.createTicketSearchDialog(this, dialogId, selectedPeriod, selectedCondition, ticket, titleRes, confirmRes, new SearchDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(int period, int condition) {
                selectedPeriod = period;
                selectedCondition = condition;
                // Example: confirming period index 1 and condition index 2 shows the labels of
                // PeriodType.values()[1] and ConditionType.values()[2], then requests with ordinal
                // 1 and that condition's code; the period ordinal always equals the stored index.
                dateText.setText(PeriodType.values()[selectedPeriod].getLabel());
                conditionText.setText(ConditionType.values()[selectedCondition].getLabel());
                requestHistory(PeriodType.values()[selectedPeriod].ordinal(), ConditionType.values()[selectedCondition].getCode());
            }
        });
    }

    public abstract Dialog createFilterDialog();

    public Dialog createSearchFilterDialog() {
        // A ready-made createFilterDialog body for subclasses, using dialog id 3 and the history
        // search title and confirm strings.
        return buildFilterDialog(3, R.string.eltetec_offerwall_ticket_history_search_filter, R.string.eltetec_offerwall_ticket_history_search_ok);
    }

    public void applyTheme() {
        setTitleText(R.string.eltetec_offerwall_ticket_menu_category2);
        // The value is used as the filter card's background color.
        int offerId = OfferwallUtils.getOfferIdOrDefault(ticket);
        filterCard.setCardBackgroundColor(offerId);
        String offerLabel = OfferwallUtils.getOfferLabel(ticket);
        // The offer label fills the placeholder of the my-ticket caption.
        myPointText.setText(getString(R.string.eltetec_offerwall_ticket_history_my_ticket, offerLabel));
    }

    private void observeViewModel() {
        // Total points are formatted together with the ticket by formatPointPair; forwardPoint
        // repeats the same step.
        viewModel.getTotalPointData().observe(EltetecBaseTicketHistoryActivity.this, (Integer totalPoint) -> pointText.setText(OfferwallUtils.formatPointPair(totalPoint, ticket)));
        viewModel.getPointHistoryData().observe(EltetecBaseTicketHistoryActivity.this, new ViewObserver(this, 9));
        viewModel.getErrorData().observe(EltetecBaseTicketHistoryActivity.this, new TicketLiveDataObserver(this, 3));
        viewModel.getLoadingData().observe(EltetecBaseTicketHistoryActivity.this, (Boolean isLoading) -> {
            if (isLoading) {
                OfferwallUtils.showDialogSafely(filterDialog);
            } else {
                OfferwallUtils.dismissSafely(filterDialog);
            }
        });
    }

    private void showHistory(OfferSection pointHistory) {
        if (pointHistory != null) {
            // The period header puts the section's id and title into the history date string.
            periodText.setText(getString(R.string.eltetec_offerwall_history_date, pointHistory.getId(), pointHistory.getTitle()));
            // A null or empty item list shows the empty view and leaves historyItems and the
            // adapter's contents as they were.
            if (pointHistory.getItems() != null && pointHistory.getItems().size() > 0) {
                historyList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                historyItems = pointHistory.getItems();
                updateList();
            } else {
                historyList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Any error value closes the screen; the toast appears first only when the message is
     * non-empty.
     */
    private void showErrorAndFinish(OfferwallError error) {
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.makeShortToast(EltetecBaseTicketHistoryActivity.this, error.getMessage()).show();
        }
        finish();
    }

    /** Entry points of ViewObserver kind 9 and TicketLiveDataObserver kind 3. */
    public static void forwardHistory(EltetecBaseTicketHistoryActivity activity, OfferSection pointHistory) {
        activity.showHistory(pointHistory);
    }

    public static void forwardError(EltetecBaseTicketHistoryActivity activity, OfferwallError error) {
        activity.showErrorAndFinish(error);
    }

    private void requestHistory(int period, int condition) {
        // The null check covers calls made before bindViews has created the view model.
        if (viewModel != null) {
            viewModel.requestOfferHistory(this, ticket, period, condition);
        }
    }

    private void updateList() {
        // The first result creates the adapter and a vertical, non-reversed layout manager. Later
        // results replace the adapter's items and scroll back to the top, so a new filter starts
        // at its first entry.
        if (historyAdapter == null) {
            historyAdapter = new HistoryTicketAdapter(this, historyItems);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            historyList.setLayoutManager(layoutManager);
            historyList.setAdapter(historyAdapter);
        } else {
            historyAdapter.setTickets(historyItems);
            historyList.scrollToPosition(0);
        }
    }

    /** Entry points of ActivityObserver kind 8 and TicketObserver kind 9: the steps of the loading and total observers above. */
    public static void forwardLoading(EltetecBaseTicketHistoryActivity activity, Boolean isLoading) {
        if (isLoading) {
            OfferwallUtils.showDialogSafely(activity.filterDialog);
        } else {
            OfferwallUtils.dismissSafely(activity.filterDialog);
        }
    }

    public static void forwardPoint(EltetecBaseTicketHistoryActivity activity, Integer totalPoint) {
        // Reads pointText and ticket directly from the given activity, so bindViews must have run
        // first.
        activity.pointText.setText(OfferwallUtils.formatPointPair(totalPoint, activity.ticket));
    }
}
