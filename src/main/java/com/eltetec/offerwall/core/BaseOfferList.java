/*
 * Drives one offer-wall list page inside a fragment. createView takes the fragment's context and
 * view lifecycle owner, builds the subclass's content view, and then binds a RecyclerView, an
 * adapter over getOffers(), an activity-result launcher and LiveData observers on an SdkViewModel.
 * Taps go through openItem, which opens a CPC link, runs the install or claim flow through the
 * view model, or hands off to the subclass's startLaunch. View-model results and launcher results
 * come back to the private handlers, which edit getOffers() in place and give the adapter the
 * changed row index. Subclasses supply the provider, offers, layouts and launch intent; the host
 * receives loading, refresh, close and empty signals.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BaseOfferList {

    public static final String TAG = "g1";

    /**
     * Set from the fragment in createView and null until then; the inflating, toast and preference
     * calls below read it.
     */
    public Context context;

    /**
     * May stay null, and most uses null-check it, but setupAdapter reads host.getController()
     * directly, so setHost must come before createView.
     */
    private OfferWallHost host;
    /**
     * Created in bindViews; it supplies the LiveData streams observed in registerListeners and
     * receives the impression, install and completion requests.
     */
    private SdkViewModel storage;

    public RecyclerView recyclerView;

    private LifecycleOwner lifecycleOwner;
    private ActivityResultLauncher<Intent> resultLauncher;

    private OfferwallListAdapter adapter;
    /**
     * Both comparators are used by sortItems and put larger values first: rank compares
     * getOrderBy, and the other compares getSuccessCount.
     */
    private final Comparator<OfferItem> sortByRank = BaseOfferList::compareByRank;
    private final Comparator<OfferItem> sortByDate = BaseOfferList::compareByCount;

    /**
     * Stays 0 until the user first cycles the sort, then alternates 2, 1, 2 and so on;
     * getSortLabelRes and applySort read it.
     */
    public int sortMode;
    /**
     * Becomes true on the first loadVisibleCpc pass that reaches the layout manager; until then
     * every scroll frame also reports impressions, and afterwards only scroll-idle does.
     */
    private boolean hasScrolled = false;
    /**
     * Used for sortMode 1; for example, counts 7, 2, 5 become 2, 5, 7.
     */
    public final Comparator<OfferItem> sortAscending = (a, b) -> {
        return Integer.compare(a.getSuccessCount(), b.getSuccessCount()); // 오름차순
    };

    /**
     * Used by applySort for every sortMode other than 1.
     */
    public final Comparator<OfferItem> sortDescending = (a, b) -> {
        return Integer.compare(b.getSuccessCount(), a.getSuccessCount()); // 내림차순
    };

    /**
     * Needs context already set. storage is built fresh on each call, so observers must be
     * registered after this runs.
     */
    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.eltetec_recycler);
        storage = new SdkViewModel(context);
    }

    /**
     * Order matters: views and storage must exist before the adapter is attached and before
     * observers are registered. A missing provider ends the page with a toast and a host close.
     */
    private void init(View parent) {
        if (getProvider() == null) {
            exitWithError();
            return;
        }

        // Nothing is bound in this case, so recyclerView, storage and the adapter stay null.
        if (getOffers() == null) {
            return;
        }

        bindViews(parent);
        setupAdapter();
        registerResultLauncher();
        registerListeners();
    }

    private void closeHost() {
        if (host != null) {
            host.close();
        }
    }

    private void exitWithError() {
        OfferwallUtils.showNotFoundToast(context);
        closeHost();
    }

    /**
     * Grid mode needs both the provider's detail setting and the view info's grid flag;
     * loadVisibleCpc skips impression reporting in this mode.
     */
    private boolean isGridLayout() {
        return OfferwallUtils.hasDetail(getProvider())
                && getProvider().getViewInfo().isGridEnabled();
    }

    /**
     * Sorts the shared list first so the adapter's first layout already shows sorted rows. The
     * first call builds the adapter, layout manager and scroll listener; later calls only hand the
     * adapter the current list.
     */
    private void setupAdapter() {
        sortItems();

        if (adapter == null) {
            adapter = new OfferwallListAdapter(
                    context,
                    getProvider(),
                    host.getController(),
                    OfferwallUtils.isLandscapeOnly(getProvider()),
                    getOffers(),
                    getItemCallbacks(),
                    getEmptyTextRes()
            );

            LinearLayoutManager layoutManager;
            if (isGridLayout()) {
                GridLayoutManager gridManager = new GridLayoutManager(context, 2);
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Two columns: view type 0 fills both. For example, a type-0 row at
                        // position 0 followed by four items gives one full-width row and then two
                        // rows of two.
                        return adapter.getItemViewType(position) == 0 ? 2 : 1;
                    }
                });
                layoutManager = gridManager;
            } else {
                layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            }

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Attached only in the creation branch, so repeated setupAdapter calls do not add
            // another listener.
            attachScrollListener();
        } else {
            adapter.setItems(getOffers());
        }
    }

    /**
     * Observers are tied to the fragment's view lifecycle owner, so they stop delivering once that
     * view is destroyed.
     */
    private void registerListeners() {
        // attp opens the offer, comp reports it done, suc takes it off the list (the wiring of
        // ObserverDispatcher kind 0, TicketObserver kind 0 and ChangeObserver kind 0).
        storage.getAttpResult().observe(lifecycleOwner, info -> handleInstalled(info));

        storage.getErrorResult().observe(lifecycleOwner, error -> handleAction(error));

        storage.getCompResult().observe(lifecycleOwner, info -> onOfferOpened(info));

        storage.getSucResult().observe(lifecycleOwner, appKey -> removeOfferAndNotify(appKey));

        storage.getLoadingFlag().observe(lifecycleOwner, flag -> applyFlag(flag));
    }

    /**
     * registerForActivityResult has to be called before the fragment is started, which is why it
     * runs during createView and not at tap time; results arrive in onActivityResult.
     */
    private void registerResultLauncher() {
        resultLauncher = getFragment().registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    onActivityResult(result);
                }
        );
    }

    private void attachScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadVisibleCpc(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Movement of 2 pixels or less either way triggers neither call. Larger downward
                // moves ask the host to show loading, and larger upward moves ask it to refresh.
                if (dy > 2) {
                    if (host != null) {
                        host.showLoading();
                    }
                } else if (dy < -2) {
                    if (host != null) {
                        host.refresh();
                    }
                }

                // Until loadVisibleCpc first sets hasScrolled, each scroll frame also reports
                // visible CPC impressions.
                if (!hasScrolled) {
                    loadVisibleCpc(recyclerView);
                }

            }
        });
    }

    /**
     * Coin info value 1 sorts by rank and 2 by success count, both largest first; any other value
     * keeps the current order.
     */
    private void sortItems() {
        if (getProvider().getCoinInfo().getValue() == 1) {
            Collections.sort(getOffers(), sortByRank);
        } else if (getProvider().getCoinInfo().getValue() == 2) {
            Collections.sort(getOffers(), sortByDate);
        }
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }


    /**
     * Returns null when there is no fragment, which the fragment treats as a missing page.
     * getViewLifecycleOwner throws unless the fragment's view exists, so this must run after
     * onCreateView. Context and owner are set before init because bindViews and the observers read
     * them.
     */
    public View createView(){
        if (getFragment() == null){
            return null;
        }
        this.context = getFragment().getContext();
        this.lifecycleOwner = getFragment().getViewLifecycleOwner();
        View view = createContentView(context);
        this.init(view);
        return view;
    }

    public Intent createDetailIntent() {
        return new Intent(context, EltetecDefaultDetailActivity.class);
    }

    public abstract View createContentView(Context context);

    public abstract void bindSortLabel(AppCompatTextView textView);

    public abstract void startLaunch(ActivityResultLauncher<Intent> launcher, OfferItem item);

    /**
     * The provider travels under UserInfo.TAG, and the app key goes under the same extra name that
     * onActivityResult reads back to drop the offer.
     */
    public void launchOffer(ActivityResultLauncher<Intent> launcher, OfferItem item) {
        Intent intent = createLaunchIntent();
        intent.putExtra(UserInfo.TAG, getProvider());
        intent.putExtra("ELTETEC_OFFERWALL_APP_KEY", item.getAppKey());
        launcher.launch(intent);
    }

    public abstract int getTitleRes();

    public abstract int getEmptyTextRes();

    public abstract UserInfo getProvider();

    public abstract Fragment getFragment();

    public abstract Intent createLaunchIntent();

    public abstract View createDividerView(ViewGroup parent);
    public abstract View createTitleView(ViewGroup parent);

    public abstract List<OfferItem> getOffers();

    public OfferwallListAdapter getAdapter() {
        return adapter;
    }

    @SuppressLint("NotifyDataSetChanged")
    /**
     * A newer list for this page, shown in the same adapter (which shares getOffers()), so a join
     * started here keeps its observers.
     */
    public void updateOffers(List<OfferItem> offers) {
        // Has no effect before the adapter is built.
        if (adapter != null) {
            adapter.setItems(offers);
            sortItems();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Delegates to the subclass's bindContent with the current adapter and host; either may be
     * null if init stopped early or no host was set.
     */
    public void reloadOffers() {
        bindContent(context, adapter, host);
    }

    /**
     * Toggles between descending (2) and ascending (1), and the first tap from 0 goes to
     * descending. Visible CPC impressions are reported again because reordering brings other rows
     * into view.
     */
    public void cycleSort(AppCompatTextView textView) {
        if (sortMode == 0 || sortMode == 1) {
            sortMode = 2;
        } else  {
            sortMode = 1;
        }

        textView.setText(getTitleRes());
        applySort(sortMode);
        loadVisibleCpc(recyclerView);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void applySort(int selected) {
        // Exceptions from sorting are printed and swallowed, and the adapter is not notified in
        // that case.
        try {

            if (selected == 1) {
                Collections.sort(getOffers(), sortAscending); // 낮음순
            } else {
                Collections.sort(getOffers(), sortDescending); // 높음순
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports impressions for the CPC items currently on screen. It does nothing in grid mode or
     * before the recycler, layout manager and adapter exist.
     */
    public void loadVisibleCpc(RecyclerView recyclerView) {
        try {
            if (isGridLayout()) {
                return;
            }

            if (recyclerView == null) {
                return;
            }

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null || recyclerView.getAdapter() == null || adapter == null) {
                return;
            }

            hasScrolled = true;
            // Layout positions are shifted down by one before adapter.getItem and clamped at zero.
            // For example, visible positions 3 to 7 report items 2 to 6, and 0 to 4 report 0 to 3.
            int start = Math.max(layoutManager.findFirstVisibleItemPosition() - 1, 0);
            int end = Math.max(layoutManager.findLastVisibleItemPosition() - 1, 0);

            for (int position = start; position <= end; position++) {
                if (adapter.getItem(position) != null && TextUtils.equals(adapter.getItem(position).getAdFlag(), "CPC")) {
                    clearPending(adapter.getItem(position));
                }
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one GET per impression URL through storage, then nulls the list so later passes over
     * the same item send nothing. A null or empty list is just set to null.
     */
    private void clearPending(OfferItem item) {
        if (item.getImpressionUrls() != null && item.getImpressionUrls().size() > 0){
            for (String key : item.getImpressionUrls()) {
                storage.requestGet(key);
            }
        }
        item.setImpressionUrls(null);
    }

    public void setHost(OfferWallHost host) {
        this.host = host;
    }

    public void openItem(OfferItem item) {
        if (item == null) {
            return;
        }

        // A CPC item gets impressions and the external view only when its click URL is http, but
        // it leaves the list either way. A missing viewer app is printed and ignored.
        if (item.getAdFlag().equals("CPC")) {
            if (OfferwallUtils.isHttpUrl(item.getClickUrl())) {
                clearPending(item);

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getClickUrl()));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            removeOffer(item.getAppKey());
            return;
        }

        // Basic, non-featured providers handle the offer in place instead of going through
        // startLaunch.
        if (OfferwallUtils.isTypeBasic(getProvider())
                && !OfferwallUtils.isFeatured(getProvider())) {

            // tryFlag 0 asks for confirmation with the action plan text first; OK installs, and
            // cancel only dismisses.
            if (item.getTryFlag() == 0) {
                DialogUtils.createOkCancelDialog(
                        context,
                        item.getActionPlan(),
                        (dialogInterface, which) -> onConfirmInstall(item, dialogInterface, which),
                        (dialogInterface, which) -> dismissDialog(dialogInterface, which)
                ).show();
            } else {
                // A CPI offer whose package is not installed gets a toast and the install flow;
                // anything else goes to dispatchAction through saveOffer.
                if (item.getAdFlag().equals("CPI")
                        && !OfferwallUtils.isPackageInstalled(context, item.getPackageName())) {
                    ToastUtils.makeShortToastRes(
                            context,
                            R.string.eltetec_offerwall_not_installed
                    ).show();
                    installOffer(item);
                } else {
                    saveOffer(item);
                }
            }
            return;
        }

        startLaunch(resultLauncher, item);
    }


    private static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Looks up the app key stored for the last attp flow. If that offer is still listed and not
     * completed, it requests success once, and the suc observer then removes the offer.
     */
    public void resumeOffer() {
        String key = EltetecPrefs
                .getInstance()
                .getAttpAppKey(context);
        if (getOffers() != null) {
            for (OfferItem offer : getOffers()) {
                if (TextUtils.equals(key, offer.getAppKey()) && !offer.isCompleted()) {
                    trackOffer(key);
                    break;
                }
            }
        }
    }

    public void installOffer(OfferItem offer) {
        OfferwallUtils.handleAction(storage, context, getProvider(), offer.getAppKey());
    }

    private void onConfirmInstall(OfferItem item, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        installOffer(item);
    }

    public abstract void onOfferOpen(OfferItem offer);

    public abstract OfferwallViewFactory getItemCallbacks();


    public View createDefaultItemView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eltetec_list_item_default, parent, false);
    }

    public View createPremiumItemView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eltetec_list_item_premium, parent, false);
    }

    public View createBarPremiumView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eltetec_list_item_bar_premium, parent, false);
    }

    public View createHeaderView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eltetec_list_header_view_default, parent, false);
    }

    public abstract void bindContent(Context context, OfferwallListAdapter adapter, OfferWallHost host);

    /**
     * Inflated with no parent, so the root's XML layout params are not applied and callers set
     * their own.
     */
    public View createListView(Context context) {
        return LayoutInflater.from(context)
                .inflate(R.layout.eltetec_list_view, null, false);
    }

    /**
     * Item taps go to the subclass's onOfferOpen and sort-label taps go to bindSortLabel, while
     * banner and vote taps are ignored. The factory's item view comes from createTitleView, and
     * its header view comes from createDividerView.
     */
    public OfferwallViewFactory createItemCallbacks() {
        return new OfferwallViewFactory() {

            @Override
            public void onItemClick(OfferItem offer) {
                onOfferOpen(offer);
            }

            @Override
            public void onBannerClick(ProfileData data) {

            }

            @Override
            public void onVoteClick(ServerConfig value) {

            }

            @Override
            public void onTextClick(AppCompatTextView textView) {
                bindSortLabel(textView);
            }

            @Override
            public View createItemView(ViewGroup parent) {
                return createTitleView(parent);
            }

            @Override
            public View createHeaderView(ViewGroup parent) {
                return createDividerView(parent);
            }
        };
    }

    /**
     * 0 gives the unsorted label and 2 the high-first label; 1 or any other value gives the
     * low-first label.
     */
    public int getSortLabelRes() {
        if (sortMode == 0) {
            return R.string.eltetec_offerwall_sort_normal;
        } else if (sortMode == 2) {
            return R.string.eltetec_offerwall_sort_high;
        } else {
            return R.string.eltetec_offerwall_sort_low;
        }
    }

    /**
     * Type three is checked before type two; every other provider gets the default row.
     */
    public View createItemView(ViewGroup parent) {
        if (OfferwallUtils.isTypeThree(getProvider())) {
            return createPremiumItemView(parent);
        } else if (OfferwallUtils.isTypeTwo(getProvider())) {
            return createBarPremiumView(parent);
        } else {
            return createDefaultItemView(parent);
        }
    }

    /**
     * Only an OK result that carries extras removes anything. The key read back is the one
     * launchOffer put in, and a missing key is ignored by removeOfferAndNotify.
     */
    private void onActivityResult(ActivityResult result) {
        if (result == null) {
            return;
        }

        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        if (result.getData() == null
                || result.getData().getExtras() == null) {
            return;
        }

        removeOfferAndNotify(result.getData().getExtras().getString("ELTETEC_OFFERWALL_APP_KEY"));
    }

    private void handleAction(OfferwallError error) {
        if (error == null
                || TextUtils.isEmpty(error.getMessage())) {
            return;
        }

        // Known codes drop the offer named by getDetail and record it in preferences as completed
        // or daily, depending on the code, and then still reach the toast below.
        if (error.isKnownCode(error.getCode())) {
            int index = indexOfOffer(error.getDetail());
            if (index > -1) {
                getOffers().remove(index);

                if (adapter != null){
                    adapter.onItemRemoved(index);
                }
            }

            if (error.isSpecialCode(error.getCode())) {
                EltetecPrefs
                        .getInstance()
                        .addCompletedAppKey(context, error.getDetail());
            } else if (error.isAuthCode(error.getCode())) {
                EltetecPrefs
                        .getInstance()
                        .addDailyAppKey(context, error.getDetail());
            }
        }
        else if (error.getCode() == 9999) {
            // Code 9999 shows a dialog whose button also closes the host, and it returns before
            // the toast.
            DialogUtils.createSimpleDialog(
                    context,
                    error.getMessage(),
                    (dialogInterface, which) -> dismissAndClose(dialogInterface, which)
            ).show();
            return;
        }

        // Reached for known codes and for any code other than 9999.
        ToastUtils.makeShortToast(
                context,
                error.getMessage()
        ).show();
    }

    /**
     * Opens the title as a URL. If the link matches an app key whose offer is CPI, that offer gets
     * status 1 and its row is redrawn.
     */
    private void handleInstalled(TextInfo info) {
        if (info == null) {
            return;
        }

        OfferwallUtils.openUrl(context, info.getTitle());

        int index = indexOfOffer(info.getLink());
        if (index > -1
                && getOffers().get(index).getAdFlag().equals("CPI")) {
            getOffers().get(index).setStatus(1);

            if (adapter != null){
                adapter.onItemChanged(index);
            }
        }
    }

    /**
     * Shows the extra text as a toast when present, then launches the package of the offer whose
     * app key equals the link. When no offer matches, the host is told the list is empty.
     */
    private void onOfferOpened(TextInfo callback) {
        if (callback == null) {
            return;
        }

        if (!TextUtils.isEmpty(callback.getExtra())) {
            ToastUtils.makeShortToast(
                    context,
                    callback.getExtra()
            ).show();
        }

        int index = indexOfOffer(callback.getLink());
        if (index > -1
                && getOffers().get(index) != null) {
            OfferItem item = getOffers().get(index);
            if (item != null){
                OfferwallUtils.launchApp(context, item.getPackageName());
            }
        } else {
            notifyEmpty();
        }
    }

    /**
     * The loading flag shows or hides the host's dialog; without a host nothing happens.
     */
    private void applyFlag(Boolean flag) {
        if (host != null) {
            if (flag) {
                OfferwallUtils.showDialogSafely(host.getDialog());
            } else {
                OfferwallUtils.dismissSafely(host.getDialog());
            }
        }
    }

    /**
     * The key is added to host history before removal, so history keeps the key even if the
     * removal throws. Exceptions are printed and swallowed, and empty or unknown keys change
     * nothing.
     */
    private void removeOfferAndNotify(String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            return;
        }

        int index = indexOfOffer(appKey);
        if (index > -1) {
            try {
                addHistory(appKey);

                getOffers().remove(index);

                if (adapter != null) {
                    adapter.onItemRemoved(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void notifyEmpty() {
        if (host != null) {
            host.onEmpty();
        }
    }

    /**
     * Linear scan for the first offer with an equal app key. It returns -1 for an empty key, a
     * null or empty list, or no match.
     */
    private int indexOfOffer(String appKey) {
        if (TextUtils.isEmpty(appKey)
                || getOffers() == null
                || getOffers().size() <= 0) {
            return -1;
        }

        for (int position = 0; position < getOffers().size(); position++) {
            if (getOffers().get(position).getAppKey().equals(appKey)) {
                return position;
            }
        }
        return -1;
    }

    private void addHistory(String key) {
        if (host != null) {
            host.getHistory().add(key);
        }
    }

    private void saveOffer(OfferItem item) {
        OfferwallUtils.dispatchAction(storage, context, getProvider(), item.getAppKey());
    }

    private void trackOffer(String appKey) {
        storage.requestSuc(context, getProvider(), appKey);
    }

    private void removeOffer(String appKey) {
        removeOfferAndNotify(appKey);
    }

    private void dismissAndClose(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        closeHost();
    }

    /**
     * Larger orderBy comes first: with a = 5 and b = 3, compare(3, 5) is negative, so 5 sorts
     * before 3.
     */
    private static int compareByRank(OfferItem a, OfferItem b) {
        return Integer.compare(b.getOrderBy(), a.getOrderBy());
    }

    /**
     * Largest success count first, the same order sortDescending gives.
     */
    private static int compareByCount(OfferItem a, OfferItem b) {
        return Integer.compare(b.getSuccessCount(), a.getSuccessCount());
    }

    /** Entry points of the shared observers, which reach the private handlers through these. */
    public static void onActivityResult(BaseOfferList list, ActivityResult result) {
        list.onActivityResult(result);
    }

    public static void applyFlagStatic(BaseOfferList list, Boolean flag) {
        list.applyFlag(flag);
    }

    public static void dispatchAction(BaseOfferList list, OfferwallError error) {
        list.handleAction(error);
    }

    public static void onInstalledStatic(BaseOfferList list, TextInfo info) {
        list.handleInstalled(info);
    }

    public static void onInstalledCallback(BaseOfferList list, TextInfo info) {
        list.onOfferOpened(info);
    }

    public static void removeOfferStatic(BaseOfferList list, String appKey) {
        list.removeOfferAndNotify(appKey);
    }
}
