/*
 * Presents the offer list. createView builds the subclass's layout, observes the view model's
 * loading, error, offer and CPC LiveData with the activity as lifecycle owner, and starts the
 * first request. When the offer list arrives it is stored and the CPC list is asked for; each
 * arrival merges both stored lists and hands the copy to showOffers. eventInfo is the event sent
 * with every request: pages change it through attachListener, which reloads. A failed load opens
 * one retry-or-leave dialog, and leaving goes to the close listener. Nothing is requested before
 * createView has built rootView.
 */
package com.eltetec.offerwall.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.ActivityObserver;
import com.eltetec.offerwall.core.ObserverDispatcher;
import com.eltetec.offerwall.core.TicketObserver;
import com.eltetec.offerwall.core.ViewObserver;
import com.eltetec.offerwall.core.DialogUtils;
import com.eltetec.offerwall.core.KbPayInfo;
import com.eltetec.offerwall.core.OfferItem;
import com.eltetec.offerwall.core.OfferListViewModel;
import com.eltetec.offerwall.core.OfferWallHost;
import com.eltetec.offerwall.core.OfferwallError;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.ProfileData;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.UserInfo;
import com.eltetec.offerwall.ui.common.impl.EltetecCloseImpl;

import java.util.ArrayList;

/**
 * The offerwall's presenter: loads the offer list (and the CPC list beside it) through
 * OfferListViewModel, builds the view that shows it, and is the host its list pages call back.
 * Subclasses lay the offers out; this class keeps the data and the network state.
 */
public abstract class OfferwallBaseView implements OfferWallHost {

    /** Told when the server's settings of the list (title, colour, points) have arrived. */
    public interface Callback {
        void onSettingsLoaded();
    }

    public final FragmentActivity activity;
    public final Context context;
    public final UserInfo userInfo;
    public View rootView;
    private final OfferListViewModel viewModel;
    /**
     * Sent with every offer-list request. getController hands out this same object and
     * attachListener rewrites its info, so a change is seen by the next request.
     */
    private final KbPayInfo eventInfo = new KbPayInfo();
    /** App keys of the offers joined while this view was open. */
    private final ArrayList<String> history = new ArrayList<>();
    /**
     * The last offer list. It is null until the first one arrives, and clearData empties it in
     * place.
     */
    private ArrayList<OfferItem> offers;
    /**
     * Null both before the CPC answer and when that answer is null; mergeAndShow then adds nothing
     * for it.
     */
    private ArrayList<OfferItem> cpcOffers;
    /**
     * Set in createView. close does nothing while it is null.
     */
    private EltetecCloseImpl closeListener;
    private Callback callback;
    /**
     * Made in createView, so it is null before then; hosts reach it through getDialog.
     */
    private Dialog loadingDialog;
    /**
     * At most one is shown: a new error dismisses the previous dialog before replacing it.
     */
    private Dialog errorDialog;

    public OfferwallBaseView(FragmentActivity activity, UserInfo userInfo) {
        this.activity = activity;
        this.context = activity;
        this.userInfo = userInfo;
        this.viewModel = new OfferListViewModel(activity);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Context getHostContext() {
        return context;
    }

    /** Builds the view, then loads the offers into it; null when there is nothing to show. */
    public View createView(EltetecCloseImpl listener) {
        this.closeListener = listener;
        // Without detail in the user info nothing is built, no LiveData is observed and no request
        // is sent, so the caller gets null and refreshOffers stays inert.
        if (!OfferwallUtils.hasDetail(userInfo)) {
            return null;
        }
        // Made before observing. A LiveData that already holds a value delivers it on observe, and
        // the loading, error and list handlers all act on this dialog.
        loadingDialog = DialogUtils.createProgressDialog(context);
        // rootView is set before the first request, so refreshOffers and the scroll-top button can
        // find it.
        rootView = onCreateView();
        viewModel.getLoadingState().observe(activity, new ViewObserver(this, 4));
        viewModel.getErrorLiveData().observe(activity, new TicketObserver(this, 4));
        viewModel.getOfferList().observe(activity, new ActivityObserver(this, 4));
        viewModel.getCpcList().observe(activity, new ObserverDispatcher(this, 5));
        // The first load; its results come back through the observers registered just above.
        requestOffers();
        return rootView;
    }

    private void requestOffers() {
        viewModel.requestOfferList(context, userInfo, eventInfo);
    }

    /** Loads the offers again, as when the screen comes back to the front. */
    public void refreshOffers() {
        // Skipped until createView has built the view, including when it returned null, because no
        // observer would receive the answer.
        if (rootView != null) {
            requestOffers();
        }
    }

    /** Drops the loaded offers and closes the dialogs this view opened. */
    public void clearData() {
        // Emptied in place; the next mergeAndShow adds nothing from it until applyItems stores a
        // new list.
        if (offers != null) {
            offers.clear();
        }
        cpcOffers = null;
        // The app keys of joined offers start over, and hosts holding this list see it empty.
        history.clear();
        OfferwallUtils.dismissSafely(loadingDialog);
        OfferwallUtils.dismissSafely(errorDialog);
    }

    /** The layout of the view: tabs, pages and footer. */
    public abstract View onCreateView();

    /** Shows the given offers, the CPC offers after the others. */
    public abstract void showOffers(ArrayList<OfferItem> offers);

    private void mergeAndShow() {
        // A fresh list is built on each call, so the subclass never holds the stored lists. The
        // order is offers first, then CPC offers: for example, 3 offers and 2 CPC give 5 items,
        // with the CPC ones at indices 3 and 4.
        ArrayList<OfferItem> all = new ArrayList<>();
        if (offers != null) {
            all.addAll(offers);
        }
        if (cpcOffers != null) {
            all.addAll(cpcOffers);
        }
        // Runs on each arrival, so one load shows the list twice. The first showing comes when the
        // offers arrive, still with whatever cpcOffers held before; the second comes when the CPC
        // answer arrives.
        showOffers(all);
    }

    /** The offer list arrived: the header learns the server's settings, the CPC list is asked for. */
    public static void applyItems(OfferwallBaseView view, ArrayList<OfferItem> items) {
        // The settings callback runs after the offers are stored and before they are shown.
        view.offers = items;
        if (view.callback != null) {
            view.callback.onSettingsLoaded();
        }
        view.mergeAndShow();
        // The CPC list is asked for only after the offer list has arrived, so the two answers come
        // in that order. Every load, including a retry or refresh, asks for it again.
        view.viewModel.requestCpcList(view.context, view.userInfo);
    }

    /** The CPC list arrived (null when there is none). */
    public static void applyPendingItems(OfferwallBaseView view, ArrayList<OfferItem> items) {
        // The loading dialog stays up until the CPC answer, the later of the two loads.
        OfferwallUtils.dismissSafely(view.loadingDialog);
        view.cpcOffers = items;
        view.mergeAndShow();
    }

    public static void setLoading(OfferwallBaseView view, Boolean loading) {
        if (loading) {
            OfferwallUtils.showDialogSafely(view.loadingDialog);
        } else {
            OfferwallUtils.dismissSafely(view.loadingDialog);
        }
    }

    /** A failed load asks whether to try again; leaving closes the offerwall. */
    public static void showNoticeFor(OfferwallBaseView view, OfferwallError error) {
        // Null stands for no error, and nothing happens.
        if (error == null) {
            return;
        }
        OfferwallUtils.dismissSafely(view.loadingDialog);
        // This one code is not offered for retry: its message is shown as a toast and the
        // offerwall closes at once, without the dialog.
        if (error.getCode() == OfferwallError.CODE_TYPE_1008) {
            ToastUtils.makeShortToast(view.context, error.getMessage()).show();
            view.close();
            return;
        }
        // Any earlier error dialog is dismissed first, so only one is open at a time.
        OfferwallUtils.dismissSafely(view.errorDialog);
        view.errorDialog = DialogUtils.createOkCancelDialog(view.context, error.getMessage(),
                new ChatDialogClickHandler(view, 0), new SettingsDialogClickHandler(view, 0));
        view.errorDialog.show();
    }

    /**
     * Dismisses the dialog and sends the same request again, with the same user and current event.
     */
    public static void onRetryDialogClick(OfferwallBaseView view, DialogInterface dialog, int which) {
        dialog.dismiss();
        view.requestOffers();
    }

    /**
     * Dismisses the dialog and then closes through the close listener, if one is set.
     */
    public static void onCancelDialogClick(OfferwallBaseView view, DialogInterface dialog, int which) {
        dialog.dismiss();
        view.close();
    }

    @Override
    public KbPayInfo getController() {
        return eventInfo;
    }

    @Override
    public void close() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public Dialog getDialog() {
        return loadingDialog;
    }

    /** The event the user picked on a page becomes the list's event. */
    @Override
    public void attachListener(ProfileData data) {
        // The event is stored before the request, because requestOffers reads eventInfo.
        eventInfo.setInfo(data);
        requestOffers();
    }

    /** A joined offer that is no longer listed: the list is loaded again. */
    @Override
    public void onEmpty() {
        requestOffers();
    }

    @Override
    public ArrayList<String> getHistory() {
        // The live list is returned, not a copy: callers' additions show here, and clearData
        // empties it for them too.
        return history;
    }

    /** Scrolling down shows the scroll-to-top button, where the settings enable it. */
    @Override
    public void showLoading() {
        // The isDismissible flag of the user's view info decides; when it is false the button
        // stays hidden even while scrolling down.
        setScrollTopVisible(userInfo.getViewInfo().isDismissible());
    }

    /** Scrolling up hides it. */
    @Override
    public void refresh() {
        setScrollTopVisible(false);
    }

    private void setScrollTopVisible(boolean visible) {
        // Does nothing before the view exists or when the layout has no such button.
        View button = rootView == null ? null : rootView.findViewById(R.id.eltetec_scroll_top);
        if (button != null) {
            button.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
