package com.eltetec.offerwall.ui.bridge.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.ObserverDispatcher;
import com.eltetec.offerwall.core.TicketObserver;
import com.eltetec.offerwall.core.ViewObserver;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.core.OfferListAdapter;
import com.eltetec.offerwall.core.EmptyViewProvider;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.TicketListViewModel;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.UserInfo;
import com.eltetec.offerwall.core.OfferwallError;
import com.eltetec.offerwall.core.DialogUtils;
import com.eltetec.offerwall.core.OfferItem;
import com.eltetec.offerwall.ui.contact.EltetecContactActivity;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a bridge screen with two offer lists loaded by a TicketListViewModel, plus two "more"
 * buttons that open the full offer list. onCreate restores the UserInfo request from saved state
 * or the intent, applies the theme, sets the subclass layout, and only when a request exists looks
 * up views, starts the ticket request, binds clicks and attaches observers. Results come back
 * through observer classes into the static on...Changed methods, which call the private handlers.
 * Subclasses supply the layout and the item view.
 */
public abstract class EltetecBaseBridgeActivity extends androidx.appcompat.app.AppCompatActivity {


    /**
     * One UserInfo object is shared by the whole screen. The more buttons and startDefaultActivity
     * change it in place, and it is put into every intent this screen starts, so those changes
     * carry over to later screens and to saved state.
     */
    public UserInfo request;

    private LinearLayoutCompat firstMore;
    private LinearLayoutCompat secondMore;
    public AppCompatTextView title;
    private AppCompatImageButton backButton;
    private FrameLayout contactLayout;
    private RecyclerView firstList;
    private RecyclerView secondList;
    private Dialog loadingDialog;
    private TicketListViewModel viewModel;

    /**
     * Both list adapters share this listener. Each item view comes from the subclass's
     * createItemView, and a tap opens the detail screen with the request and the offer's app key.
     */
    private final EmptyViewProvider itemListener = new EmptyViewProvider() {
        @Override
        public View createView(ViewGroup parent) {
            return createItemView(parent);
        }

        @Override
        public void onItemClick(OfferItem offer) {
            Intent intent = new Intent(EltetecBaseBridgeActivity.this, EltetecDefaultDetailActivity.class);
            intent.putExtra(UserInfo.TAG, request);
            intent.putExtra("ELTETEC_OFFERWALL_APP_KEY", offer.getAppKey());
            startActivity(intent);
        }
    };


    /**
     * A ready-made item view that subclasses can return from createItemView. It is not attached to
     * its parent, so the RecyclerView can add it itself.
     */
    public View inflateDefaultItem(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.eltetec_list_item_bridge, parent, false);
    }


    public abstract View createItemView(ViewGroup parent);

    /**
     * The layout must contain every id that findViews looks up. Otherwise findViewById returns
     * null, and bindClickListeners throws NullPointerException.
     */
    public abstract int getLayoutId();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the intent, so a recreated screen keeps changes made
        // before. For example, after the second more button sets bridge type 2, requestData asks
        // for tickets with type 2.
        if (savedInstanceState != null) {
            this.request = (UserInfo) savedInstanceState.getSerializable(UserInfo.TAG);
        } else if (getIntent() != null) {
            this.request = (UserInfo) getIntent().getSerializableExtra(UserInfo.TAG);
        }
        applyTheme();
        setContentView(getLayoutId());
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OfferwallUtils.applyUiModeByType(this.request);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (request != null)
            outState.putSerializable(UserInfo.TAG, this.request);
    }

    private void init() {
        // Without a request, nothing is looked up, bound or observed, and the screen closes after
        // a toast.
        if (this.request == null) {
            finishWithoutRequest();
        } else {
            findViews();
            bindClickListeners();
            observeViewModel();
        }
    }

    private void findViews() {
        this.firstList = findViewById(R.id.eltetec_list_first);
        this.secondList = findViewById(R.id.eltetec_list_second);

        this.firstMore = findViewById(R.id.eltetec_more_first);
        this.secondMore = findViewById(R.id.eltetec_more_second);

        this.backButton = findViewById(R.id.eltetec_back);
        this.title = findViewById(R.id.eltetec_header_title);
        this.contactLayout = findViewById(R.id.eltetec_contact);

        this.loadingDialog = DialogUtils.createProgressDialog(this);
        this.viewModel = new TicketListViewModel(this);
        // The request starts before observeViewModel attaches the observers. A LiveData holder
        // keeps its latest value and hands it to an observer added later.
        requestData();
    }

    private void finishWithoutRequest() {
        OfferwallUtils.showNotFoundToast(this);
        finish();
    }

    private void applyTheme() {
        OfferwallUtils.applyUiModeFromOffer(this, this.request);
    }

    private void bindClickListeners() {
        this.firstMore.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Bridge type, bridge flag and menu category are written into the shared request
                // before it is copied into the intent in startDefaultActivity.
                request.getCoinInfo().setBridgeType(1);
                request.getCoinInfo().setFromBridge(true);
                request.setMenuCategory(4);
                onMoreClicked(EltetecBaseBridgeActivity.this);
            }
        });
        this.secondMore.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                request.getCoinInfo().setBridgeType(2);
                request.getCoinInfo().setFromBridge(true);
                request.setMenuCategory(4);
                onMoreClicked(EltetecBaseBridgeActivity.this);
            }
        });
        this.backButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                finish();
            }
        });
        this.contactLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = new Intent(EltetecBaseBridgeActivity.this, EltetecContactActivity.class);
                intent.putExtra(UserInfo.TAG, request);
                startActivity(intent);
            }
        });
    }

    // Opens the full offer list with the view options used after leaving the bridge screen
    private void startDefaultActivity() {
        // These view options stay on this screen's request after the full list opens.
        this.request.getViewInfo().setShown(false);
        this.request.getViewInfo().setMenuVisible(false);
        this.request.getViewInfo().setBackVisible(true);
        this.request.getViewInfo().setTitleVisible(true);
        this.request.getViewInfo().setPointVisible(true);
        this.request.getViewInfo().setContactVisible(true);
        this.request.getViewInfo().setListType(2);
        this.request.getViewInfo().setViewType(2);
        Intent intent = new Intent(this, EltetecDefaultActivity.class);
        intent.putExtra(UserInfo.TAG, this.request);
        startActivity(intent);
    }

    private void requestData() {
        this.viewModel.requestTickets(this, this.request, this.request.getCoinInfo().getBridgeType());
    }

    private void observeViewModel() {
        // The numbers select the branch inside each observer class, so they must stay in step with
        // those classes.
        this.viewModel.getTicketList().observe(this, new ObserverDispatcher(this, 6));
        this.viewModel.getError().observe(this, new TicketObserver(this, 5));
        this.viewModel.getLoading().observe(this, new ViewObserver(this, 5));
    }

    private void onListLoaded(List<OfferItem> offers) {
        // A null or empty result leaves both lists without adapters, and the screen stays open.
        if (offers == null || offers.size() <= 0)
            return;

        populateLists(offers);
    }

    private void populateLists(List<OfferItem> offers) {

        // Offers of slot 1 go to the first list, all others to the second
        ArrayList<OfferItem> offerGroup1 = new ArrayList<>();
        ArrayList<OfferItem> offerGroup2 = new ArrayList<>();

        for (int i = 0; i < offers.size(); i++) {
            int slotId = offers.get(i).getSlotId();
            if (slotId == 1)
                offerGroup1.add(offers.get(i));
            else
                offerGroup2.add(offers.get(i));
        }

        // Each emission builds new adapters and layout managers, replacing whatever the lists
        // showed before.
        OfferListAdapter listAdapter1 = new OfferListAdapter(this, this.request, offerGroup1, this.itemListener);
        this.firstList.setLayoutManager(createLayoutManager());
        this.firstList.setAdapter(listAdapter1);

        OfferListAdapter listAdapter2 = new OfferListAdapter(this, this.request, offerGroup2, this.itemListener);
        this.secondList.setLayoutManager(createLayoutManager());
        this.secondList.setAdapter(listAdapter2);

        applyListColor();
    }

    /**
     * A LayoutManager serves only one RecyclerView, so each list gets its own new instance.
     */
    private LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    private void applyListColor() {
        // The int returned here is used as an ARGB colour for both more buttons.
        int color = OfferwallUtils.getOfferIdOrDefault(this.request);
        this.firstMore.setBackgroundColor(color);
        this.secondMore.setBackgroundColor(color);
    }

    private void updateLoading(Boolean loading) {
        // The value is unboxed, so a null emission throws NullPointerException.
        if (loading)
            OfferwallUtils.showDialogSafely(this.loadingDialog);
        else
            OfferwallUtils.dismissSafely(this.loadingDialog);
    }

    private void showErrorAndFinish(OfferwallError errorMsg) {
        // A toast appears only for a non-empty message, but the screen closes in every case,
        // including a null error.
        if (errorMsg != null && !TextUtils.isEmpty(errorMsg.getMessage()))
            ToastUtils.makeShortToast(this, errorMsg.getMessage()).show();
        finish();
    }

    /**
     * These static entry points let the observer classes reach the private handlers.
     */
    public static void onLoadingChanged(EltetecBaseBridgeActivity activity, Boolean loading) {
        activity.updateLoading(loading);
    }

    public static void onListsChanged(EltetecBaseBridgeActivity activity, List<OfferItem> offers) {
        activity.onListLoaded(offers);
    }

    public static void onErrorChanged(EltetecBaseBridgeActivity activity, OfferwallError errorMsg) {
        activity.showErrorAndFinish(errorMsg);
    }

    public static void onMoreClicked(EltetecBaseBridgeActivity activity) {
        activity.startDefaultActivity();
    }
}
