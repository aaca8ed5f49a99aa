/*
 * Builds and drives a point-exchange screen inside a fragment. createView inflates the layout;
 * setupView then binds the widgets, creates a TmonetPresenter, asks it to load point info, and
 * subscribes to its point-info, exchange and error states through the fragment's view lifecycle.
 * onResume adds a loading-state subscription. Observer and listener objects call back through the
 * static entry points, which update pointInfo and the widgets, show or dismiss the host dialog,
 * apply a submit result or toast an error. The confirm button validates the typed amount, asks for
 * confirmation in a choice dialog, then has the presenter submit it.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import app.tabs.ViewClickListener;
import com.eltetec.offerwall.R;
import androidx.core.content.ContextCompat;
import com.eltetec.offerwall.ui.contact.EltetecContactActivity;
import com.eltetec.offerwall.ui.contact.EltetecContactLandscapeActivity;
import listener.ClickListenerWrapper;

public class TmonetPointView {
    /**
     * Taken from the fragment's view lifecycle, so the fragment's view must exist when this object
     * is constructed; it stays null when the fragment is null.
     */
    private LifecycleOwner lifecycleOwner;
    private boolean observing = false;
    private TmonetPresenter presenter;
    /**
     * Host whose dialog is closed on error and shown or dismissed by updateDialog; every use
     * checks it for null, so it may stay unset.
     */
    private OfferWallHost dialog;
    private final UserInfo offerwall;
    /**
     * Null until the presenter delivers point info; validatePoint returns -1 and the amount
     * watcher and handleSubmitResult skip their work while it is null.
     */
    private OfferwallPoint pointInfo;
    private AppCompatTextView nameView;
    private AppCompatTextView pointView;
    private AppCompatTextView pointStateView;
    private AppCompatTextView warningView1;
    private AppCompatTextView warningView2;
    private FrameLayout historyButton;
    private FrameLayout pointHistoryButton;
    private AppCompatTextView historyTextView;
    private AppCompatTextView pointHistoryTextView;
    private CardView confirmButton;
    private AppCompatEditText editText;
    private Context context;

    public TmonetPointView(Fragment fragment, UserInfo userInfo) {
        if(fragment != null) {
            context = fragment.getContext();
            lifecycleOwner = fragment.getViewLifecycleOwner();
        }
        offerwall = userInfo;
    }

    private void observePresenter() {
        presenter.getPointInfoState().observe(lifecycleOwner, new ChangeObserver(this, 1));
        presenter.getExchangeState().observe(lifecycleOwner, new ActivityObserver(this, 2));
        presenter.getErrorState().observe(lifecycleOwner, new ObserverDispatcher(this, 3));
    }

    private void onHistoryClick(View view) {
        openContact(R.string.eltetec_offerwall_tmonet_history, ContactType.history.ordinal());
    }

    private void tintDrawables(int color) {
        // SRC_IN replaces each drawable's colour with the given one while keeping its alpha shape;
        // any failure is printed and ignored.
        try {
            for(Drawable drawable : editText.getCompoundDrawables()) {
                if(drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void onPointHistoryClick(View view) {
        openContact(R.string.eltetec_offerwall_tmonet_point_history, ContactType.point.ordinal());
    }

    private void closeOnError() {
        OfferwallUtils.showNotFoundToast(context);
        closeDialog();
    }

    // Returns the entered point amount, or -1 after showing why it is not valid
    private int validatePoint() {
        // Examples with a total of 5000: empty or non-numeric text such as 12a shows the not-found
        // toast; 950 fails the 1000 minimum; 1050 leaves remainder 50 and fails the 100-unit
        // check; 6000 exceeds the total; 1200 is returned. A null text or missing pointInfo
        // returns -1 without a toast.
        if(editText.getText() == null || pointInfo == null) return -1;
        String pointString = editText.getText().toString();
        int point;
        if(TextUtils.isEmpty(pointString)) {
            ToastUtils.makeShortToastRes(context, R.string.eltetec_offerwall_tmonet_point_not_found).show();
            return -1;
        }
        try {
            point = Integer.parseInt(pointString);
        } catch(NumberFormatException nfe) {
            ToastUtils.makeShortToastRes(context, R.string.eltetec_offerwall_tmonet_point_not_found).show();
            return -1;
        }
        if(point < 1000) {
            ToastUtils.makeShortToastRes(context, R.string.eltetec_offerwall_tmonet_point_min_error).show();
            return -1;
        }
        if(point % 100 > 0) {
            ToastUtils.makeShortToastRes(context, R.string.eltetec_offerwall_tmonet_point_invalide_unit).show();
            return -1;
        }
        if(point > pointInfo.getTotalPoint()) {
            ToastUtils.makeShortToastRes(context, R.string.eltetec_offerwall_tmonet_point_over).show();
            return -1;
        }
        return point;
    }

    private void bindPointInfo() {
        // The state line starts at 0 against the total, and the colour from getOfferIdOrDefault is
        // applied to the state text, both history buttons' outlines and labels, and the confirm
        // card.
        nameView.setText(context.getString(R.string.eltetec_offerwall_tmonet_point_name, pointInfo.getUserKey()));
        pointView.setText(formatPoint(pointInfo.getTotalPoint()));
        showPointState(0);
        warningView1.setText(pointInfo.getDescription1());
        warningView2.setText(pointInfo.getDescription2());
        final int color = OfferwallUtils.getOfferIdOrDefault(offerwall);
        pointStateView.setTextColor(color);
        // Both history buttons need GradientDrawable backgrounds; any other background type throws
        // ClassCastException here.
        GradientDrawable drawable = (GradientDrawable) historyButton.getBackground();
        drawable.setStroke(OfferwallUtils.dpToPx(context, 1.0F), color);
        drawable = (GradientDrawable) pointHistoryButton.getBackground();
        drawable.setStroke(OfferwallUtils.dpToPx(context, 1.0F), color);
        historyTextView.setTextColor(color);
        pointHistoryTextView.setTextColor(color);
        confirmButton.setCardBackgroundColor(color);
    }

    private void setupView(View view) {
        // Without user info nothing is bound, and a not-found toast is shown before the host
        // dialog is closed.
        if(offerwall == null) {
            closeOnError();
            return;
        }
        // bindViews creates the presenter that initPresenter and observePresenter then use, so
        // this order must hold.
        bindViews(view);
        initPresenter();
        observePresenter();
    }

    private void bindViews(View view) {
        nameView = view.findViewById(R.id.eltetec_name);
        pointView = view.findViewById(R.id.eltetec_point);
        pointStateView = view.findViewById(R.id.eltetec_point_state);
        warningView1 = view.findViewById(R.id.eltetec_point_warning1);
        warningView2 = view.findViewById(R.id.eltetec_point_warning2);
        historyButton = view.findViewById(R.id.eltetec_history);
        pointHistoryButton = view.findViewById(R.id.eltetec_point_history);
        historyTextView = view.findViewById(R.id.eltetec_history_text);
        pointHistoryTextView = view.findViewById(R.id.eltetec_point_history_text);
        confirmButton = view.findViewById(R.id.eltetec_confirm);
        editText = view.findViewById(R.id.eltetec_edit);
        // The presenter is created only here, so initPresenter, loadPoints and onResume do nothing
        // before createView has run.
        presenter = new TmonetPresenter(context);
        addAmountWatcher();
        bindClickListeners();
    }

    private void initPresenter() {
        if(presenter != null) {
            presenter.loadPointInfo(context, offerwall);
        }
    }

    private void handleSubmitResult(UserPoint result) {
        if(result != null && pointInfo != null) {
            // The total is replaced before showPointState so the state line shows the new balance;
            // clearing the input re-runs the amount watcher with empty text, and the result's name
            // is then opened as a URL.
            pointInfo.setTotalPoint(result.getValue());
            showPointState(0);
            editText.setText(null);
            OfferwallUtils.openUrl(context, result.getName());
        }
    }

    private void addAmountWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if(text == null) return;
                // Tinting happens only when getOfferIdOrZero is non-zero: gray for empty input,
                // otherwise the value from getOfferId.
                if(OfferwallUtils.getOfferIdOrZero(offerwall) != 0) {
                    int point = OfferwallUtils.getOfferId(offerwall.getViewInfo());
                    if(text.length() == 0) {
                        tintDrawables(ContextCompat.getColor(context, R.color.eltetec_offerwall_gray_05));
                    } else {
                        tintDrawables(point);
                    }
                }
                if(text.length() > 0 && pointInfo != null) {
                    // Text that fails to parse leaves point at 0, so the state line shows 0.
                    // Example: typing 9, 95, 950 and 9500 updates the state line each time; 95000
                    // is then cleared with a toast.
                    int point = 0;
                    try {
                        point = Integer.parseInt(text.toString());
                    } catch(NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }
                    // Amounts above the upper limit are rejected and the input is cleared
                    if(point > 90000) {
                        showPointState(0);
                        // setText(null) re-enters this watcher with empty text, which only
                        // re-tints and skips this branch.
                        editText.setText(null);
                        ToastUtils.makeShortToastRes(context, R.string.eltetec_offerwall_tmonet_point_max_error).show();
                    } else {
                        showPointState(point);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void openContact(int resId, int type) {
        final Intent i;
        // The landscape-only contact screen is used when the user info asks for it; the title, the
        // ContactType ordinal and the user info travel as extras.
        if(OfferwallUtils.isLandscapeOnly(offerwall)) {
            i = new Intent(context, EltetecContactLandscapeActivity.class);
        } else {
            i = new Intent(context, EltetecContactActivity.class);
        }
        i.putExtra("ELTETEC_OFFERWALL_CONTACT_TITLE", context.getString(resId));
        i.putExtra("ELTETEC_OFFERWALL_CONTACT_TYPE", type);
        i.putExtra(UserInfo.TAG, offerwall);
        context.startActivity(i);
    }

    private void loadPoints(int point) {
        if(presenter != null) {
            presenter.submitPoint(context, offerwall, point);
        }
    }

    private void showMessage(OfferwallError error) {
        if(error != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.makeShortToast(context, error.getMessage()).show();
        }
    }

    private void bindClickListeners() {
        historyButton.setOnClickListener(new ClickListenerWrapper(this, 5));
        pointHistoryButton.setOnClickListener(new ViewClickListener(this, 3));
        confirmButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Nothing is submitted until the amount validates and the choice dialog calls
                // onStop; onStart does nothing.
                final int point = validatePoint();
                if(point != -1) {
                    DialogUtils.createChoiceDialog(context,
                            offerwall,
                            new OfferCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onStop() {
                                    loadPoints(point);
                                }
                            }).show();
                }
            }
        });
    }

    private String formatPoint(int totalPoint) {
        return OfferwallUtils.formatPoints(totalPoint, pointInfo.getPointUnit());
    }

    private void showPointState(int point) {
        // Needs pointInfo, since both amounts are formatted with its point unit; the chosen amount
        // is shown against the current total.
        pointStateView.setText(context.getString(R.string.eltetec_offerwall_tmonet_point_state, formatPoint(point), formatPoint(pointInfo.getTotalPoint())));
    }

    private void closeDialog() {
        if(dialog != null) {
            dialog.close();
        }
    }

    private void updateDialog(Boolean recycler) {
        if(dialog != null) {
            // true shows the host's dialog and false dismisses it; nothing happens while no host
            // is set.
            if(recycler) {
                OfferwallUtils.showDialogSafely(dialog.getDialog());
            } else {
                OfferwallUtils.dismissSafely(dialog.getDialog());
            }
        }
    }

    /** Entry points of ChangeObserver kind 1, ViewObserver kind 3 and ClickListenerWrapper kind 5. */
    public static void applyPointInfo(TmonetPointView view, OfferwallPoint pointInfo) {
        view.applyPointInfo(pointInfo);
    }

    public static void updateDialog(TmonetPointView view, Boolean show) {
        view.updateDialog(show);
    }

    public static void onHistoryClick(TmonetPointView view, View clicked) {
        view.onHistoryClick(clicked);
    }

    public void setDialog(OfferWallHost dialog) {
        this.dialog = dialog;
    }

    private void applyPointInfo(OfferwallPoint pointInfo) {
        // A null value is ignored, keeping any earlier point info on screen.
        if(pointInfo != null) {
            this.pointInfo = pointInfo;
            bindPointInfo();
        }
    }

    public View createView() {
        // Returns null when the fragment or its context was null; the layout is inflated without a
        // parent.
        if(context == null) return null;
        final View view = LayoutInflater.from(context).inflate(R.layout.eltetec_point_view_tmonet, null, false);
        setupView(view);
        return view;
    }

    public void onResume() {
        // initPresenter runs on every call, so point info is requested again each time this method
        // runs.
        initPresenter();
        // The result observer is registered only once
        if(presenter == null || observing) return;
        observing = true;
        presenter.getLoadingState().observe(lifecycleOwner, new ViewObserver(this, 3));
    }

    /** Entry points of ActivityObserver kind 2 and ObserverDispatcher kind 3. */
    public static void handleSubmitResult(TmonetPointView view, UserPoint result) {
        view.handleSubmitResult(result);
    }

    public static void showMessage(TmonetPointView view, OfferwallError error) {
        view.showMessage(error);
    }
}
