/*
 * Shows one history list on the contact screen. The fragment reads its request and tab from its
 * arguments, builds a HistoryViewModel once its view exists, and asks it for either point or
 * reward history. The model's list, error and loading LiveData reach the fragment through shared
 * observer classes. Those classes call the static entry points below, which route to the private
 * show methods. Loading is shown with a dialog owned by the hosting activity, and errors appear as
 * short toasts.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import java.util.List;

/**
 * History tab of the contact screen. The point tab (ContactType.point) lists the Tmonet point
 * uses, any other type the rewards the user was given (HistoryViewModel picks the endpoint).
 */
public class ContactHistoryFragment extends Fragment {

    private HistoryViewModel viewModel;
    private RecyclerView recyclerView;
    private View emptyView;

    /**
     * Kept from onAttach and used later for the layout manager, the view model, the request and
     * the toasts.
     */
    private Context context;
    private UserInfo request;
    /**
     * An ordinal of ContactType. It is 0 (non) when the argument is missing, which means reward
     * history.
     */
    private int contactType;
    private DialogHandle host;

    /** The request and the contact type travel in the arguments. */
    public static ContactHistoryFragment newInstance(UserInfo request, int contactType) {
        ContactHistoryFragment fragment = new ContactHistoryFragment();
        Bundle args = new Bundle();
        args.putSerializable(UserInfo.TAG, request);
        args.putInt("ELTETEC_OFFERWALL_CONTACT_TYPE", contactType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Without a DialogHandle host the loading dialog is not shown.
        if (context instanceof DialogHandle) {
            this.host = (DialogHandle) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments leave request null, and onViewCreated then makes no request. The
            // key UserInfo.TAG must match the one newInstance writes.
            request = (UserInfo) getArguments().getSerializable(UserInfo.TAG);
            contactType = getArguments().getInt("ELTETEC_OFFERWALL_CONTACT_TYPE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.eltetec_fragment_contact_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.eltetec_recycler);
        emptyView = view.findViewById(R.id.eltetec_not_found);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new model is built each time the view is created, so a rebuilt view sends a fresh
        // history request.
        viewModel = new HistoryViewModel(context);
        // The observers use the view's lifecycle, so they stop when the view is destroyed and are
        // not doubled when it is rebuilt.
        viewModel.getHistoryList().observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 1));
        viewModel.getError().observe(getViewLifecycleOwner(), new TicketObserver(this, 1));
        viewModel.getLoading().observe(getViewLifecycleOwner(), new ViewObserver(this, 1));
        if (request != null) {
            viewModel.requestHistory(context, request, isPointHistory());
        }
    }

    private boolean isPointHistory() {
        // This compares ordinals, so the order of ContactType's constants must stay as it is.
        // Reordering them would change which tab loads point history.
        return contactType == ContactType.point.ordinal();
    }

    /** An empty or missing list shows the not-found view. */
    private void showHistory(List<TicketInfo> items) {
        if (items != null && items.size() > 0) {
            // A new adapter is made on every load. It also gets isPointHistory, so its rows match
            // the endpoint that was called.
            recyclerView.setAdapter(new HistoryAdapter(request, items, isPointHistory()));
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void showErrorMessage(OfferwallError error) {
        // An error without a message shows nothing.
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.makeShortToast(context, error.getMessage()).show();
        }
    }

    private void showLoading(Boolean visible) {
        if (host != null) {
            if (visible) {
                OfferwallUtils.showDialogSafely(host.getDialog());
            } else {
                OfferwallUtils.dismissSafely(host.getDialog());
            }
        }
    }

    /** Entry points of the shared observers (ObserverDispatcher, TicketObserver and ViewObserver kind 1). */
    public static void onHistoryLoaded(ContactHistoryFragment fragment, List<TicketInfo> items) {
        fragment.showHistory(items);
    }

    public static void showError(ContactHistoryFragment fragment, OfferwallError error) {
        fragment.showErrorMessage(error);
    }

    public static void setLoading(ContactHistoryFragment fragment, Boolean visible) {
        fragment.showLoading(visible);
    }
}
