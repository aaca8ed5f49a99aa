/*
 * Runs a two-step SMS check for one coupon of a ticket: the user first enters a phone number, then
 * the code that was texted to it. The confirm card reads authSent to pick the step. A successful
 * send arrives from ProductViewModel through its sms-sent data, switches the screen to the code
 * step and starts a three-minute countdown. A successful check arrives through its sms-auth data
 * and ends the screen by opening the subclass's createIntent target, while errors and loading
 * state are shown as dialogs.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.AuthDialogListener;
import com.eltetec.offerwall.core.DialogUtils;
import com.eltetec.offerwall.core.OfferwallError;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.OpenCloseListener;
import com.eltetec.offerwall.core.EltetecPrefs;
import com.eltetec.offerwall.core.ProductViewModel;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

public abstract class EltetecBaseTicketAuthActivity extends EltetecCommonTicketActivity {

    /**
     * Index of the coupon being claimed, sent with both SMS requests; taken from saved state
     * first, else from the launch intent, and 0 when the extra is missing.
     */
    private int couponIndex;
    private Dialog loadingDialog;
    private ProductViewModel viewModel;
    private AppCompatEditText editText;
    private AppCompatTextView titleText;
    private AppCompatTextView confirmText;
    private CardView confirmCard;
    private CardView cancelCard;
    private CountDownTimer countDownTimer;
    /**
     * False while the phone step applies and true once a send succeeds; the confirm card branches
     * on it, and showPhoneStep sets it back to false.
     */
    private boolean authSent = false;
    /**
     * Set only by the countdown's onFinish and cleared when a countdown starts or the phone step
     * is shown; while true, confirming a code offers a resend instead of verifying it.
     */
    private boolean timerExpired = false;
    /**
     * Each holds the last input that passed its validator; both validators clear their own field
     * first, so a failed check leaves an empty string rather than the earlier input.
     */
    private String phoneNumber;
    private String authNumber;

    /**
     * Errors with no message are dropped, so only non-empty messages reach a confirm dialog.
     */
    private void showErrorDialog(OfferwallError offerwallError) {
        if (offerwallError != null && !TextUtils.isEmpty(offerwallError.getMessage())) {
            DialogUtils.createConfirmDialog(this, ticket, offerwallError.getMessage()).show();
        }
    }
    
    /**
     * authSent must be true before the next confirm click so that it validates a code, and the
     * timer starts here so expiry counts from the moment the send succeeded. The Boolean payload
     * is not read.
     */
    private void onAuthSent(Boolean value) {
        authSent = true;
        ToastUtils.makeShortToastRes(this, R.string.eltetec_offerwall_ticket_auth_sent).show();
        startCountdown();
        showAuthNumberStep();
    }

    /**
     * Both request helpers do nothing until bindViews has created the view model; their results
     * come back only through the observers set in observeViewModel.
     */
    private void requestAuth(String phoneNumber) {
        if (viewModel != null) {
            viewModel.requestSmsSend(this, ticket, couponIndex, phoneNumber);
        }
    }

    private void verifyAuth(String phoneNumber, String authNumber) {
        if (viewModel != null) {
            viewModel.requestSmsAuth(this, ticket, couponIndex, phoneNumber, authNumber);
        }
    }

    /**
     * Cancels the countdown first so its onFinish cannot run after the screen is gone, then opens
     * the subclass's next screen and closes this one. The Boolean payload is not read.
     */
    private void finishWithResult(Boolean value) {
        cancelTimer();
        Intent intent = createIntent(this);
        startActivityWith(intent);
        finish();
    }

    private void setLoadingVisible(Boolean visible) {
        if (visible) {
            OfferwallUtils.showDialogSafely(loadingDialog);
        } else {
            OfferwallUtils.dismissSafely(loadingDialog);
        }
    }

    /**
     * Reuses the same input field for the code by clearing it and swapping the title, hint and
     * button label; phoneNumber is kept so verifyAuth can send it with the code.
     */
    private void showAuthNumberStep() {
        titleText.setText(R.string.eltetec_offerwall_ticket_auth_number);
        editText.setText(null);
        editText.setHint(R.string.eltetec_offerwall_ticket_auth_number_edit_hint);
        confirmText.setText(R.string.eltetec_offerwall_ticket_auth_exchange);
    }

    /**
     * Puts the last phone number back into the field before clearing the stored copy, so the user
     * sees it again but must pass validatePhone to store it anew; clearing both flags makes the
     * next confirm take the phone branch.
     */
    private void showPhoneStep() {
        titleText.setText(R.string.eltetec_offerwall_ticket_auth_phone);
        editText.setText(phoneNumber);
        editText.setHint(R.string.eltetec_offerwall_ticket_auth_phone_edit_hint);
        confirmText.setText(R.string.eltetec_offerwall_ticket_auth_number_next);
        timerExpired = false;
        authSent = false;
        authNumber = "";
        phoneNumber = "";
    }

    /**
     * Any non-empty text is accepted as a code, with no length or format check here. An empty
     * field shows warning 3 and leaves authNumber empty, and a null Editable returns false with no
     * dialog.
     */
    private boolean validateAuthNumber() {
        authNumber = "";
        if (editText.getText() == null) {
            return false;
        }

        String value = editText.getText().toString();
        if (TextUtils.isEmpty(value)) {
            final Dialog errorDialog = DialogUtils.createConfirmDialog(this,
                    ticket,
                    R.string.eltetec_offerwall_ticket_auth_number_waring3);

            errorDialog.show();
            return false;

        } else {
            authNumber = value;
            return true;
        }
    }

    /**
     * Shows one warning per failure: empty text gives warning 3 and fewer than 8 characters gives
     * warning 2, so "1234567" is rejected while "12345678" is stored as phoneNumber. A null
     * Editable returns false with no dialog.
     */
    private boolean validatePhone() {
        phoneNumber = "";
        if (editText.getText() == null) {
            return false;
        }

        int res = -1;
        String value = editText.getText().toString();
        if (TextUtils.isEmpty(value)) {
            res = R.string.eltetec_offerwall_ticket_auth_phone_waring3;
        } else if (value.length() < 8) {
            res = R.string.eltetec_offerwall_ticket_auth_phone_waring2;
        } else {
            phoneNumber = value;
            return true;
        }

        final Dialog errorDialog = DialogUtils.createConfirmDialog(this,
                ticket,
                res);

        errorDialog.show();
        return false;
    }

    /**
     * The null check covers the time before the first successful send, when no timer exists yet.
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean requiresUser() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.eltetec_activity_ticket_auth;
    }

    /**
     * Looks up the views and creates the loading dialog and view model before resetViews and
     * observeViewModel, which need confirmCard and the view model respectively.
     */
    @Override
    public void bindViews() {
        super.bindViews();
        confirmCard = findViewById(R.id.eltetec_confirm);
        cancelCard = findViewById(R.id.eltetec_cancel);
        editText = findViewById(R.id.eltetec_edit);
        titleText = findViewById(R.id.eltetec_auth_title);
        confirmText = findViewById(R.id.eltetec_confirm_text);
        loadingDialog = DialogUtils.createProgressDialog(this);
        viewModel = new ProductViewModel(this);

        resetViews();
        observeViewModel();
    }

    @Override
    public void setupClickListeners() {
        super.setupClickListeners();
        // Cancel closes the screen without opening the next screen.
        cancelCard.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                finish();
            }
        });
        // Confirm runs the phone step while authSent is false and the code step afterwards; in the
        // code step, timerExpired decides between verifying and offering a resend.
        confirmCard.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (!authSent) {
                    if (validatePhone()) {
                        requestAuth(phoneNumber);
                    }
                } else {
                    if (validateAuthNumber()) {
                        Dialog nextDialog;
                        // Before expiry, a confirmation dialog is shown and only its confirm
                        // button sends the phone number and code for checking; its terms link
                        // opens a privacy page in a web view.
                        if (!timerExpired) {
                            nextDialog = DialogUtils.createAuthDialog(EltetecBaseTicketAuthActivity.this, ticket, new AuthDialogListener() {
                                @Override
                                public void onCancel() {
                                    // nothing
                                }

                                @Override
                                public void onConfirm() {
                                    verifyAuth(phoneNumber, authNumber);
                                }

                                @Override
                                public void onTermClick() {
                                    final EltetecPrefs prefs = EltetecPrefs.getInstance();
                                    final String appKey = prefs.getPubKey(EltetecBaseTicketAuthActivity.this);
                                    final String url;
                                    // The stored pub key selects which of the two fixed keys goes
                                    // into the privacy page path; any key other than the first
                                    // gets the second.
                                    if (appKey.equals("YOUR_PUB_KEY_A")) {
                                        url = String.format("https://offerwall.vendor.example/etc/%s/privacy.html", "YOUR_PUB_KEY_A");
                                    } else {
                                        url = String.format("https://offerwall.vendor.example/etc/%s/privacy.html", "YOUR_PUB_KEY_B");
                                    }
                                    OfferwallUtils.openWebView(EltetecBaseTicketAuthActivity.this, url);
                                }

                            });
                        } else {
                            // After the three minutes the code is not sent: the dialog's open
                            // action returns to the phone step, and its close action asks for a
                            // new SMS to the stored phoneNumber, which starts a fresh countdown if
                            // it succeeds.
                            nextDialog = DialogUtils.createAuthDialogWithTitle(EltetecBaseTicketAuthActivity.this, ticket, R.string.eltetec_offerwall_ticket_auth_re_phone, R.string.eltetec_offerwall_ticket_auth_re_auto, EltetecBaseTicketAuthActivity.this.getString(R.string.eltetec_offerwall_ticket_auth_re_try), new OpenCloseListener() {
                                @Override
                                public void onOpen() {
                                    showPhoneStep();
                                }

                                @Override
                                public void onClose() {
                                    requestAuth(phoneNumber);
                                }
                            });
                        }

                        nextDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Clears the inherited title view and tints the confirm card with a color derived from the
     * ticket.
     */
    private void resetViews() {
        titleView.setText(null);
        int color = OfferwallUtils.getOfferIdOrDefault(ticket);
        confirmCard.setCardBackgroundColor(color);
    }

    /**
     * Each view-model stream maps to one handler, and each is tied to this activity's lifecycle,
     * so callbacks stop once the activity is destroyed.
     */
    private void observeViewModel() {
        viewModel.getSmsSentData().observe(this, value -> onAuthSent(value));

        viewModel.getSmsAuthData().observe(this, value -> finishWithResult(value));

        viewModel.getErrorData().observe(this, value -> showErrorDialog(value));

        viewModel.getLoadingData().observe(this, value -> setLoadingVisible(value));
    }

    /**
     * A 180000 ms timer with 1000 ms ticks gives three minutes; ticks are ignored and only expiry
     * matters. Each successful send replaces the reference with a new timer.
     */
    private void startCountdown() {
        timerExpired = false;
        countDownTimer = new CountDownTimer(180000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Do nothing
            }

            @Override
            public void onFinish() {
                timerExpired = true;
            }
        };
        countDownTimer.start();
    }

    /**
     * Only couponIndex is saved; the int is boxed by putSerializable and read back with getInt in
     * onCreate. Entered text and step flags are not saved, so after recreation the next confirm is
     * handled as the phone step.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", couponIndex);
    }

    /**
     * Saved state takes priority over the intent extra, which uses the same key the coupon list
     * puts on its auth intent; bindViews must run before setupClickListeners because the listeners
     * go on the cards it looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            couponIndex = savedInstanceState.getInt("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX");
        } else if (getIntent() != null) {
            couponIndex = getIntent().getIntExtra("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", 0);
        }
        bindViews();
        setupClickListeners();
    }

    public abstract Intent createIntent(Context ctx);

    /** Entry points of TicketLiveDataObserver kind 1 and ViewObserver kind 7. */
    public static void invokeShowError(EltetecBaseTicketAuthActivity activity, OfferwallError error) {
        activity.showErrorDialog(error);
    }

    public static void invokeFinishWithResult(EltetecBaseTicketAuthActivity activity, Boolean value) {
        activity.finishWithResult(value);
    }

    /**
     * Cancels the countdown after the default back handling, so expiry cannot set timerExpired
     * once the user has left.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelTimer();
    }

    /** Entry points of ActivityObserver kind 6 and TicketObserver kind 7. */
    public static void invokeSetLoading(EltetecBaseTicketAuthActivity activity, Boolean visible) {
        activity.setLoadingVisible(visible);
    }

    public static void invokeOnAuthSent(EltetecBaseTicketAuthActivity activity, Boolean value) {
        activity.onAuthSent(value);
    }
}
