/*
 * Base screen for a single offer's detail. onCreate reads the offer, app key and bridge price from
 * saved state or the intent; init gives up without an offer or app key, measures the screen, binds
 * views, wires clicks and observes a detail view model and a bridge view model. Every resume
 * requests the detail again. A delivered detail is drawn by bindDetail, and the confirm button's
 * label, color and click action all follow getButtonState. Static dispatch methods forward to the
 * private handlers so callers outside the class can reach them. Both loading streams drive one
 * shared progress dialog, and participation results end the screen with a toast and a result
 * carrying the app key.
 */
package com.eltetec.offerwall.ui.base;

import listener.EditorActionListener;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.ActivityObserver;
import com.eltetec.offerwall.core.ObserverDispatcher;
import com.eltetec.offerwall.core.TicketObserver;
import com.eltetec.offerwall.core.AdNetworkChecks;
import com.eltetec.offerwall.core.Constants;
import com.eltetec.offerwall.core.DetailViewModel;
import com.eltetec.offerwall.core.DialogUtils;
import com.eltetec.offerwall.core.NetworkHolder;
import com.eltetec.offerwall.core.OfferwallError;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.EltetecPrefs;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.core.SdkViewModel;
import com.eltetec.offerwall.core.TextInfo;
import com.eltetec.offerwall.core.ThemeInfo;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.UserInfo;
import com.eltetec.offerwall.ui.contact.EltetecContactActivity;
import com.eltetec.offerwall.ui.contact.EltetecContactLandscapeActivity;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;
import com.eltetec.offerwall.util.network.tools.ImageLoader;
import com.eltetec.offerwall.util.network.tools.NetworkImageView;


public abstract class EltetecBaseDetailActivity extends androidx.appcompat.app.AppCompatActivity {
    public UserInfo offer;
    /**
     * The detail last delivered; null until the first detail arrives, and the click handler and
     * bindDetail skip all work while it is null.
     */
    public ThemeInfo offerDetail;
    private RelativeLayout footerContainer, typeContainer, bannerLayout;
    private FrameLayout contactButton, bridgeMoreButton;
    private AppCompatImageButton backButton;
    private AppCompatTextView headerTitle, confirmText, titleText, typeText, explanationText, contentText, rewardText, bannerTitle, bannerContent;
    private NetworkImageView bannerImage, iconImage;
    private CardView confirmCard;
    /**
     * Default display width in pixels, measured once in init and used to size the banner.
     */
    private int screenWidth;
    private String appKey;

    /**
     * Set at the end of init and settable from outside; bindDetail tints the reward text only once
     * it is true.
     */
    private boolean initialized;
    private ImageLoader imageLoader;
    private SdkViewModel bridgeViewModel;
    private DetailViewModel detailViewModel;
    /**
     * From the intent or saved state, defaulting to 0. A positive value shows the more button, is
     * written into the offer's coin info when that button is pressed, and makes cancelBridge act.
     */
    private int bridgePrice;


    /**
     * One dialog is shared by both the detail and the bridge loading states.
     */
    private Dialog loadingDialog;


    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    private void bindViews() {
        backButton = findViewById(R.id.eltetec_back);
        typeContainer = findViewById(R.id.eltetec_type_container);
        headerTitle = findViewById(R.id.eltetec_header_title);
        typeText = findViewById(R.id.eltetec_type);
        titleText = findViewById(R.id.eltetec_title);
        contentText = findViewById(R.id.eltetec_content);
        bannerImage = findViewById(R.id.eltetec_banner);
        iconImage = findViewById(R.id.eltetec_image_icon);
        rewardText = findViewById(R.id.eltetec_reward);
        confirmCard = findViewById(R.id.eltetec_confirm);
        confirmText = findViewById(R.id.eltetec_confirm_text);
        explanationText = findViewById(R.id.eltetec_explanation);
        contactButton = findViewById(R.id.eltetec_contact);
        bannerLayout = findViewById(R.id.eltetec_layout_banner);
        bannerTitle = findViewById(R.id.eltetec_banner_title);
        bannerContent = findViewById(R.id.eltetec_banner_content);
        bridgeMoreButton = findViewById(R.id.eltetec_bridge_more);
        footerContainer = findViewById(R.id.eltetec_footer_container);

        // The dialog and both view models are created here, so they exist before observeViewModels
        // registers observers on them.
        loadingDialog = DialogUtils.createProgressDialog(this);

        imageLoader = NetworkHolder.getInstance(this);
        bridgeViewModel = new SdkViewModel(this);
        detailViewModel = new DetailViewModel(this);

        // These run after all lookups because they touch headerTitle and footerContainer.
        // setupLayout is the subclass hook and comes last.
        applyTitleGravity();
        applyFooterColor();
        setupLayout();
    }

    private void setupListeners() {
        backButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                finish();
            }
        });
        // State 0 (an active offer) does nothing on click. The title is used as a package name for
        // the install checks. Example: a CPI offer in state 1 whose app is already installed only
        // shows a toast, while a CPI offer in state 2 whose app is installed starts the alternate
        // participation.
        confirmCard.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (offerDetail != null) {
                    switch (getButtonState()) {
                        case 1:
                            if (offerDetail.getBadgeText().equals("CPI") && OfferwallUtils.isPackageInstalled(EltetecBaseDetailActivity.this, offerDetail.getTitle())) {
                                ToastUtils.makeShortToastRes(EltetecBaseDetailActivity.this, R.string.eltetec_offerwall_already_installed).show();
                                break;
                            } else {
                                startParticipation();
                            }
                            break;
                        case 2:
                            if (!offerDetail.getBadgeText().equals("CPI")) {
                                startAltParticipation();
                            } else if (!OfferwallUtils.isPackageInstalled(EltetecBaseDetailActivity.this, offerDetail.getTitle())) {
                                // the app is not installed yet, so the participation starts again
                                ToastUtils.makeShortToastRes(EltetecBaseDetailActivity.this, R.string.eltetec_offerwall_not_installed).show();
                                startParticipation();
                            } else {
                                startAltParticipation();
                            }
                    }
                }
            }
        });
        // Contact and more buttons are optional in the bound layout; findViewById returns null
        // when the layout lacks them.
        if (contactButton != null) {
            contactButton.setOnClickListener(new EditorActionListener(this, 5));
        }
        if (bridgeMoreButton != null) {
            bridgeMoreButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Rewrites this activity's own offer object in place, turning it into a list
                    // view in bridge mode priced at bridgePrice, before passing it to the default
                    // list screen. Because the same object is kept, a later save of this screen
                    // stores the changed offer.
                    offer.getCoinInfo().setType(bridgePrice);
                    offer.getCoinInfo().setFlagged(false);
                    offer.getViewInfo().setBackVisible(true);
                    offer.getViewInfo().setShown(false);
                    offer.getViewInfo().setHeaderVisible(true);
                    offer.getViewInfo().setBridgeMode(true);
                    offer.getViewInfo().setCategoryVisible(true);
                    offer.getViewInfo().setPointVisible(true);
                    offer.getViewInfo().setListType(2);
                    offer.getViewInfo().setViewType(2);
                    Intent intent = new Intent(EltetecBaseDetailActivity.this, EltetecDefaultActivity.class);
                    intent.putExtra(UserInfo.TAG, offer);
                    startActivity(intent);
                }
            });
        }

    }

    private void observeViewModels() {
        // Registering with this activity as lifecycle owner makes the observers receive values
        // only while the screen is started and drops them on destroy.
        detailViewModel.getDetailResult().observe(this, new DetailDataObserver(this, 0));
        detailViewModel.getDetailErrorLiveData().observe(this, new DetailStateObserver(this, 0));
        detailViewModel.getLoadingLiveData().observe(this, new ActivityObserver(this, 3));
        bridgeViewModel.getAttpResult().observe(this, new ObserverDispatcher(this, 4));
        bridgeViewModel.getCompResult().observe(this, new TicketObserver(this, 3));
        bridgeViewModel.getErrorResult().observe(this, new DetailDataObserver(this, 1));
        bridgeViewModel.getLoadingFlag().observe(this, new DetailStateObserver(this, 1));
    }

    private void init() {
        // The app key is sent with every detail request and participation and returned in the
        // result, so an empty key ends the screen before any view is bound.
        if (offer == null || TextUtils.isEmpty(appKey)) {
            finish();
            return;
        }
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        bindViews();
        setupListeners();
        observeViewModels();
        headerTitle.setText(R.string.eltetec_offerwall_detail_title);
        initialized = true;
    }

    /**
     * Shows the optional extra text as a toast and then tries to open the app whose package is the
     * detail title. Any exception from the launch is caught, so a failing launch leaves the screen
     * open.
     */
    private void handleError(TextInfo textInfo) {
        if (textInfo != null) {
            if (!TextUtils.isEmpty(textInfo.getExtra())) {
                ToastUtils.makeShortToast(this, textInfo.getExtra()).show();
            }
            try {
                OfferwallUtils.launchApp(this, offerDetail.getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // The caller receives the app key of the offer that produced the result.
        intent.putExtra("ELTETEC_OFFERWALL_APP_KEY", appKey);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void setDetail(ThemeInfo detail) {
        this.offerDetail = detail;
        bindDetail();
    }

    private void showMessage(TextInfo textInfo) {
        if (textInfo != null) {
            OfferwallUtils.openUrl(this, textInfo.getTitle());
        }
    }

    private void showOfferInfo() {
        OfferwallUtils.applyUiModeFromOffer(this, offer);
    }

    /**
     * This and setBridgeLoadingState show and hide the same dialog, so a false from either view
     * model hides it while the other may still be loading.
     */
    private void setLoadingState(Boolean loading) {
        if (loading) {
            OfferwallUtils.showDialogSafely(loadingDialog);
        } else {
            OfferwallUtils.dismissSafely(loadingDialog);
        }
    }

    private void setBridgeLoadingState(Boolean loading) {
        if (loading) {
            OfferwallUtils.showDialogSafely(loadingDialog);
        } else {
            OfferwallUtils.dismissSafely(loadingDialog);
        }
    }

    private void openContact(View view) {
        Intent intent;
        // Landscape-only offers get the landscape contact screen; either way the offer travels as
        // the UserInfo extra.
        if (OfferwallUtils.isLandscapeOnly(offer)) {
            intent = new Intent(this, EltetecContactLandscapeActivity.class);
        } else {
            intent = new Intent(this, EltetecContactActivity.class);
        }
        intent.putExtra(UserInfo.TAG, offer);
        startActivity(intent);
    }

    private void startParticipation() {
        // The confirm click chooses between this and startAltParticipation by button state and
        // install status; both pass the bridge view model, the offer and the app key.
        OfferwallUtils.handleAction(bridgeViewModel, this, offer, appKey);
    }

    private void startAltParticipation() {
        OfferwallUtils.dispatchAction(bridgeViewModel, this, offer, appKey);
    }

    /**
     * Finishes without setting a result, unlike finishWithResult; the toast appears only for a
     * non-empty message.
     */
    private void showResultAndFinish(OfferwallError result) {
        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
            ToastUtils.makeShortToast(this, result.getMessage()).show();
        }
        finish();
    }

    /**
     * Dismisses the dialog first, then ends the screen with RESULT_OK and the app key.
     */
    private void dismissAndFinish(DialogInterface dialog, int which) {
        dialog.dismiss();
        finishWithResult();
    }

    /**
     * A null or empty message skips all handling, but finishWithResult still runs in every case
     * except code 9999, where the dialog's button finishes the screen.
     */
    private void handleResultAction(OfferwallError validationErrorInfo) {
        if (validationErrorInfo != null && !TextUtils.isEmpty(validationErrorInfo.getMessage())) {
            if (validationErrorInfo.isKnownCode(validationErrorInfo.getCode())) {
                // A special code records the detail as a completed app key and an auth code
                // records it as a daily app key; both then fall through to the toast.
                if (validationErrorInfo.isSpecialCode(validationErrorInfo.getCode())) {
                    EltetecPrefs.getInstance().addCompletedAppKey(EltetecBaseDetailActivity.this, validationErrorInfo.getDetail());
                } else if (validationErrorInfo.isAuthCode(validationErrorInfo.getCode())) {
                    EltetecPrefs.getInstance().addDailyAppKey(EltetecBaseDetailActivity.this, validationErrorInfo.getDetail());
                }
                ToastUtils.makeShortToast(this, validationErrorInfo.getMessage()).show();
            } else if (validationErrorInfo.getCode() == 9999) {
                // code 9999 shows its message in a dialog instead of a toast
                DialogUtils.createSimpleDialog(this, validationErrorInfo.getMessage(), new BaseDialogClickHandler(this, 0)).show();
                return;
            } else {
                ToastUtils.makeShortToast(this, validationErrorInfo.getMessage()).show();
            }
        }
        finishWithResult();
    }

    /**
     * These static methods only forward to the matching private handler of the given activity.
     */
    public static void dispatchDetail(EltetecBaseDetailActivity activity, ThemeInfo detail) {
        activity.setDetail(detail);
    }

    public static void dispatchLoading(EltetecBaseDetailActivity activity, Boolean loading) {
        activity.setLoadingState(loading);
    }

    public static void dispatchCompleteResult(EltetecBaseDetailActivity activity, TextInfo textInfo) {
        activity.handleError(textInfo);
    }

    public static void dispatchResultAction(EltetecBaseDetailActivity activity, OfferwallError error) {
        activity.handleResultAction(error);
    }

    public static void dispatchDetailError(EltetecBaseDetailActivity activity, OfferwallError error) {
        activity.showResultAndFinish(error);
    }

    public static void dispatchMessage(EltetecBaseDetailActivity activity, TextInfo textInfo) {
        activity.showMessage(textInfo);
    }

    public static void dispatchDialogClick(EltetecBaseDetailActivity activity, DialogInterface dialog, int which) {
        activity.dismissAndFinish(dialog, which);
    }

    public static void dispatchContactClick(EltetecBaseDetailActivity activity, View view) {
        activity.openContact(view);
    }

    public static void dispatchBridgeLoading(EltetecBaseDetailActivity activity, Boolean loading) {
        activity.setBridgeLoadingState(loading);
    }

    public abstract String getButtonLabel();

    public abstract void applyButtonStyle(AppCompatTextView text);

    /**
     * Nothing is drawn until a detail exists. The theme color is applied before any view reads
     * offerDetail's color, so the reward text and button style see the replaced color.
     */
    public void bindDetail() {
        if (offerDetail != null) {
            if (OfferwallUtils.hasDetail(offer)) {
                // The same value strokes the more button even when it is 0 or the default theme
                // color.
                int color = OfferwallUtils.getOfferId(offer.getViewInfo());
                // The offerwall's own theme color replaces the offer's for the button and the
                // reward text.
                if (color != 0 && color != Constants.DEFAULT_THEME_COLOR) {
                    offerDetail.setColor(color);
                }
                if (bridgeMoreButton != null) {
                    if (bridgePrice > 0) {
                        bridgeMoreButton.setVisibility(View.VISIBLE);
                        ((GradientDrawable) bridgeMoreButton.getBackground())
                                .setStroke(OfferwallUtils.dpToPx(this, 1.0f), color);
                    } else {
                        bridgeMoreButton.setVisibility(View.GONE);
                    }
                }
            }
            // The caption is loaded as the banner image URL. The banner appears only for auto-play
            // details on non-basic offers, and otherwise it is hidden.
            if (!TextUtils.isEmpty(offerDetail.getCaption()) && offerDetail.isAutoPlay() && !OfferwallUtils.isTypeBasic(offer)) {
                // the banner height follows the screen width with a fixed ratio
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = bannerLayout.getLayoutParams();
                    int width = screenWidth;
                    // Example: a 1080 px screen in group C or D at density 3 loses 96 px, giving
                    // 984 × 1.083 = 1065 px after truncation; otherwise it is 1080 × 1.083 = 1169
                    // px.
                    if (AdNetworkChecks.isGroupD(this) || AdNetworkChecks.isGroupC(this)) {
                        width -= OfferwallUtils.dpToPx(this, 32.0f);
                    }
                    layoutParams.height = (int) (width * 1.083f);
                    bannerLayout.setLayoutParams(layoutParams);
                } else {
                    // Without a banner layout, the image itself gets the full-width height.
                    ViewGroup.LayoutParams layoutParams = bannerImage.getLayoutParams();
                    layoutParams.height = (int) (screenWidth * 1.083f);
                    bannerImage.setLayoutParams(layoutParams);
                }
                bannerImage.setVisibility(View.VISIBLE);
                bannerImage.setImageUrl(offerDetail.getCaption(), imageLoader);
            } else {
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(View.GONE);
                }
                bannerImage.setVisibility(View.GONE);
            }
            iconImage.setImageUrl(offerDetail.getSortLabel(), imageLoader);
            // The border width selects the type color, which is used for both the badge stroke and
            // its text.
            int typeColor = OfferwallUtils.getOfferTypeColor(this, offerDetail.getBorderWidth());
            ((GradientDrawable) typeContainer.getBackground())
                    .setStroke(OfferwallUtils.dpToPx(this, 1.0f), typeColor);
            typeText.setTextColor(typeColor);
            typeText.setText(offerDetail.getButtonLabel());
            // Auto-play details on type-three offers take the CTA text as their title, and all
            // others use the hint; the banner title mirrors the main title.
            if (offerDetail.isAutoPlay() && OfferwallUtils.isTypeThree(offer)) {
                if (bannerTitle != null) {
                    bannerTitle.setText(offerDetail.getCtaText());
                }
                titleText.setText(offerDetail.getCtaText());
            } else {
                if (bannerTitle != null) {
                    bannerTitle.setText(offerDetail.getHint());
                }
                titleText.setText(offerDetail.getHint());
            }
            // An empty body hides the content views; nothing in this method makes them visible
            // again.
            if (!TextUtils.isEmpty(offerDetail.getBackgroundUrl())) {
                if (bannerContent != null) {
                    bannerContent.setText(offerDetail.getBackgroundUrl());
                }
                contentText.setText(offerDetail.getBackgroundUrl());
            } else {
                if (bannerContent != null) {
                    bannerContent.setVisibility(View.GONE);
                }
                contentText.setVisibility(View.GONE);
            }
            if (rewardText != null) {
                // The reward label comes from the subclass, and its color is the possibly replaced
                // detail color.
                rewardText.setText(getButtonLabel());
                if (initialized) {
                    rewardText.setTextColor(offerDetail.getColor());
                }
            }
            explanationText.setText(offerDetail.getFooterLabel());
            // The subclass styles the confirm label last, after every detail field is bound.
            applyButtonStyle(confirmText);
        }
    }

    /**
     * offerDetail must be non-null. The label and color follow getButtonState: state 1 uses the
     * detail description or the complete string; state 2 uses the icon-URL text or the confirm
     * string for CPI offers and the complete string otherwise; state 0 shows the complete string
     * on gray.
     */
    public void updateButtonText(AppCompatTextView buttonTextView) {
        String text;
        int color;
        switch (getButtonState()) {
            case 1:
                if (!TextUtils.isEmpty(offerDetail.getDescription())) {
                    text = offerDetail.getDescription();
                } else {
                    text = getString(R.string.eltetec_offerwall_participation_complete);
                }
                color = offerDetail.getColor();
                break;
            case 2:
                if (TextUtils.equals(offerDetail.getBadgeText(), "CPI")) {
                    if (!TextUtils.isEmpty(offerDetail.getIconUrl())) {
                        text = offerDetail.getIconUrl();
                    } else {
                        text = getString(R.string.eltetec_offerwall_participation_confirm);
                    }
                } else {
                    text = getString(R.string.eltetec_offerwall_participation_complete);
                }
                color = offerDetail.getColor();
                break;
            default:
                text = getString(R.string.eltetec_offerwall_participation_complete);
                color = ContextCompat.getColor(this, R.color.eltetec_offerwall_gray_04);
        }
        buttonTextView.setText(text);
        confirmCard.setCardBackgroundColor(color);
    }

    /**
     * An active offer yields 0 and, as a side effect, saves the app key on every call. Otherwise a
     * column count of 1 yields 2 and any other count yields 1; for example, 0 gives 1 and 3 gives
     * 1.
     */
    public int getButtonState() {
        int buttonState;
        buttonState = 0;
        if (offerDetail.isActive()) {
            EltetecPrefs.getInstance().saveAttpAppKey(EltetecBaseDetailActivity.this, appKey);
        } else {
            if (offerDetail.getColumnCount() == 0) {
                buttonState = 1;
            } else if (offerDetail.getColumnCount() == 1) {
                buttonState = 2;
            } else {
                buttonState = 1;
            }
        }
        return buttonState;
    }

    private void applyTitleGravity() {
        if (OfferwallUtils.isRewardReady(offer)) {
            headerTitle.setGravity(Gravity.START);
        }
    }

    public abstract int getFooterColor();

    public abstract void setupLayout();

    /**
     * It runs on destroy and changes the UI mode only for offers opened with a positive bridge
     * price.
     */
    public void cancelBridge() {
        if (offer != null && bridgePrice > 0) {
            OfferwallUtils.applyUiModeByType(offer);
        }
    }

    private void applyFooterColor() {
        // A footer color of 0 keeps the layout's own background.
        if (getFooterColor() != 0 && footerContainer != null) {
            footerContainer.setBackgroundColor(getFooterColor());
        }
    }

    public String getBridgeKey() {
        // offerDetail must be non-null; its corner radius is formatted as plus points for the
        // offer.
        return OfferwallUtils.formatPlusPoints(this, offerDetail.getCornerRadius(), offer);
    }

    public int getLayoutId() {
        return OfferwallUtils.isTypeTwo(offer) ? R.layout.eltetec_detail_activity_bar_premium : R.layout.eltetec_detail_activity_default;
    }

    private void resumeTracking() {
        // detailViewModel is created only in bindViews, so it is null when init stopped early.
        if (detailViewModel != null) {
            detailViewModel.requestDetail(this, offer, appKey);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is preferred over the intent; a missing bridge price reads as 0 in both
        // paths.
        if (savedInstanceState != null) {
            offer = (UserInfo) savedInstanceState.getSerializable(UserInfo.TAG);
            appKey = savedInstanceState.getString("ELTETEC_OFFERWALL_APP_KEY");
            bridgePrice = savedInstanceState.getInt("ELTETEC_OFFERWALL_BRIDGE_PRICE");
        } else if (getIntent() != null) {
            offer = (UserInfo) getIntent().getSerializableExtra(UserInfo.TAG);
            appKey = getIntent().getStringExtra("ELTETEC_OFFERWALL_APP_KEY");
            bridgePrice = getIntent().getIntExtra("ELTETEC_OFFERWALL_BRIDGE_PRICE", 0);
        }
        // It runs before setContentView, so anything it changes on the activity is in place before
        // the layout is inflated.
        showOfferInfo();
        setContentView(getContentLayoutId());
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelBridge();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The close flag is only read here, not reset, so a set flag finishes this screen on every
        // resume until it is cleared.
        if (EltetecPrefs.getInstance().isOfferwallClosed(this)) {
            finish();
        } else {
            resumeTracking();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (offer != null) {
            outState.putSerializable(UserInfo.TAG, offer);
        }
        // The app key and bridge price are saved even when the offer is null, so a recreated
        // screen still has them.
        outState.putString("ELTETEC_OFFERWALL_APP_KEY", appKey);
        outState.putInt("ELTETEC_OFFERWALL_BRIDGE_PRICE", bridgePrice);
    }

    public abstract int getContentLayoutId();
}
