/*
 * Base screen for offer lists. It reads the offer from saved state or the launching intent,
 * inflates the subclass layout, and then init runs in order: screen orientation, view lookup with
 * a subclass-supplied header, the presenter's content view, and the back button. refresh re-shows
 * the header and redraws its title and background from the offer. Resume and destroy are tied to a
 * shared close flag and to the presenter: later resumes reload offers, and destroy clears
 * presenter data for single-step offers.
 */
package com.eltetec.offerwall.ui.base;

import callbacks.ContentViewCallback;
import callbacks.PresenterCallback;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.BaseDialogFragment;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.EltetecPrefs;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.core.UserInfo;


public abstract class EltetecBaseActivity extends androidx.appcompat.app.AppCompatActivity {
    private LinearLayoutCompat container;
    private LinearLayoutCompat header;
    private RelativeLayout headerContainer;
    private AppCompatTextView titleView;
    private AppCompatImageView titleImage;
    private AppCompatImageButton backButton;
    /**
     * Public so subclasses and helpers can read it; it is restored in onCreate and must be
     * non-null before init goes past its first check.
     */
    public UserInfo offer;
    /**
     * Distinguishes the resume that directly follows onCreate from later returns to this screen.
     */
    private boolean resumedBefore;
    private OfferwallBaseView presenter;

    public abstract int getContentLayoutId();

    private void setupContent() {
        // setupContent runs after bindViews because the presenter's view is added to container,
        // which bindViews looks up.
        presenter = createPresenter();
        presenter.setCallback(new PresenterCallback(this, 7));
        View view = presenter.createView(new ContentViewCallback(this, 7));
        // A presenter that yields no view ends the screen with the not-found toast instead of
        // showing an empty container.
        if (view != null) {
            // -1 is MATCH_PARENT, so the content fills the container in both directions.
            view.setLayoutParams(new LinearLayoutCompat.LayoutParams(-1, -1));
            container.addView(view);
        } else {
            exitOnError();
        }
    }

    private void bindViews() {
        container = findViewById(R.id.eltetec_container);
        header = findViewById(R.id.eltetec_header);
        // The header is added before the header container, title, image and back-button lookups,
        // so that views inflated by createHeader can be found by them.
        addHeaderView();
        headerContainer = findViewById(R.id.eltetec_header_container);
        titleView = findViewById(R.id.eltetec_header_title);
        titleImage = findViewById(R.id.eltetec_header_image_title);
        backButton = findViewById(R.id.eltetec_back);
        applyTitleGravity();
        // initViews is the subclass hook and runs only after every field above is bound.
        initViews();
    }

    private void applyTitleGravity() {
        if (OfferwallUtils.isRewardReady(offer)) {
            titleView.setGravity(Gravity.START);
        }
    }

    private void setupBackButton() {
        if (hasBackButton()) {
            backButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    finish();
                }
            });
        }
    }

    public abstract boolean hasBackButton();

    private void updateTitle() {
        // The title image exists only in some header layouts. When present, a non-zero value is
        // shown as an image resource and the method returns before any text is set. Zero switches
        // back to the text title.
        if (titleImage != null) {
            int amount = OfferwallUtils.getOfferAmount(offer);
            if (amount != 0) {
                titleView.setVisibility(View.GONE);
                titleImage.setVisibility(View.VISIBLE);
                titleImage.setImageResource(amount);
                return;
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleImage.setVisibility(View.GONE);
            }
        }
        // The subclass title wins. Otherwise the offer's view-info label is used if the offer has
        // detail. If neither applies, the text already in the view stays.
        if (!TextUtils.isEmpty(getTitleText())) {
            titleView.setText(getTitleText());
        } else if (OfferwallUtils.hasDetail(offer) && !TextUtils.isEmpty(offer.getViewInfo().getLabel())) {
            titleView.setText(offer.getViewInfo().getLabel());
        }
    }

    private void updateBackground() {
        // The header is tinted only for subclasses that ask for it and only when the offer yields
        // a non-zero value. That value is then used directly as the color.
        if (usesColoredHeader() && OfferwallUtils.getOfferIdOrZero(offer) != 0) {
            headerContainer.setBackgroundColor(OfferwallUtils.getOfferId(offer.getViewInfo()));
        }
    }

    public boolean isHeaderEnabled() {
        return true;
    }

    public abstract String getTitleText();

    public abstract OfferwallBaseView createPresenter();

    public abstract void initViews();

    public abstract View createHeader(LayoutInflater inflater);

    public int getDefaultLayout() {
        return R.layout.eltetec_activity_default;
    }

    public boolean isStandardLayout() {
        return !OfferwallUtils.isTypeTwo(offer);
    }

    public abstract boolean usesColoredHeader();

    private void addHeaderView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        header.addView(createHeader(inflater));
    }

    public View createHeaderView(LayoutInflater inflater) {
        int layout = OfferwallUtils.isTypeTwo(offer) ? R.layout.eltetec_header_bar_premium : R.layout.eltetec_header_default;
        return inflater.inflate(layout, null, false);
    }

    public OfferwallBaseView createDefaultPresenter() {
        return new BaseDialogFragment(this,offer);
    }

    private void exitOnError() {
        OfferwallUtils.showNotFoundToast(this);
        finish();
    }

    /**
     * Depth 0 or 1 counts as single-step, for example depth 1 gives true and depth 2 gives false.
     */
    private boolean isSingleStepOffer() {
        return OfferwallUtils.hasDetail(offer) && offer.getViewInfo().getDepth() <= 1;
    }

    private void refreshHeader() {
        // The container may be hidden by the layout; refreshing always makes it visible before
        // updating.
        if (headerContainer.getVisibility() == View.GONE) {
            headerContainer.setVisibility(View.VISIBLE);
        }
        updateTitle();
        updateBackground();
    }

    public static void refresh(EltetecBaseActivity activity) {
        activity.refreshHeader();
    }

    private void initOffer() {
        OfferwallUtils.applyOrientation(this, offer);
    }

    public void init() {
        // A missing offer stops before any view is bound, so none of the later steps can
        // dereference it.
        if (offer == null) {
            exitOnError();
            return;
        }
        initOffer();
        bindViews();
        setupContent();
        setupBackButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Saved state is preferred, so a recreated activity keeps the offer it saved rather
            // than re-reading the intent.
            offer = (UserInfo) savedInstanceState.getSerializable(UserInfo.TAG);
        } else if (getIntent() != null) {
            offer = (UserInfo) getIntent().getSerializableExtra(UserInfo.TAG);
        }
        // The layout must be set before init, because bindViews resolves views from it.
        setContentView(getContentLayoutId());
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null when init stopped early.
        if (presenter != null && isSingleStepOffer()) {
            presenter.clearData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (EltetecPrefs.getInstance().isOfferwallClosed(this)) {
            // The flag is reset here, so it finishes one screen; EltetecBaseDetailActivity only
            // reads it.
            EltetecPrefs.getInstance().saveOfferwallClose(this, false);
            finish();
            return;
        }
        // the first resume follows onCreate; later ones reload the offers
        if (resumedBefore) {
            if (presenter != null) {
                presenter.refreshOffers();
            }
        } else {
            resumedBefore = true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null offer is not saved; onCreate then falls back to the intent.
        if (offer != null) {
            outState.putSerializable(UserInfo.TAG, offer);
        }
    }
}
