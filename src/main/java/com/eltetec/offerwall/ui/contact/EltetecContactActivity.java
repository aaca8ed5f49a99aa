/*
 * Hosts the offerwall customer-service screen. It restores a UserInfo, a title, a ContactType
 * ordinal and a ticket-coupon flag from saved state or from the launching intent, then picks the
 * layout and header from AdNetworkChecks style checks. Without a UserInfo it shows a not-found
 * toast and finishes. The ContactType decides whether the ViewPager2 shows one page with the tab
 * strip hidden, or a contact page and a history page linked to the TabLayout. The back button, the
 * close button and DialogHandle.close all end in onBackPressed, which returns RESULT_OK when the
 * coupon-box flag was passed in.
 */
package com.eltetec.offerwall.ui.contact;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.AdNetworkChecks;
import com.eltetec.offerwall.core.ContactFragment;
import com.eltetec.offerwall.core.ContactHistoryFragment;
import com.eltetec.offerwall.core.ContactType;
import com.eltetec.offerwall.core.DialogHandle;
import com.eltetec.offerwall.core.DialogUtils;
import com.eltetec.offerwall.core.FragmentTabAdapter;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.EltetecPrefs;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.core.UserInfo;

import java.util.ArrayList;
import java.util.Objects;

public class EltetecContactActivity extends androidx.appcompat.app.AppCompatActivity implements DialogHandle {
    private String title;
    private UserInfo contactInfo;
    private AppCompatImageButton backButton;
    private AppCompatImageButton closeButton;
    private View tabLine;
    /**
     * Stored as a ContactType ordinal so it fits into Intent and Bundle ints. It defaults to non,
     * which is also used when the intent lacks the extra.
     */
    private int contactType = ContactType.non.ordinal();
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * When true, leaving the screen hands a result back to the caller instead of doing a plain
     * back.
     */
    private boolean ticketCouponBox;
    private LinearLayoutCompat headerContainer;
    private Dialog dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            contactInfo = (UserInfo) savedInstanceState.getSerializable(UserInfo.TAG);
            title = savedInstanceState.getString("ELTETEC_OFFERWALL_CONTACT_TITLE");
            contactType = savedInstanceState.getInt("ELTETEC_OFFERWALL_CONTACT_TYPE");
            ticketCouponBox = savedInstanceState.getBoolean("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX");
        } else if (getIntent() != null) {
            contactInfo = (UserInfo) getIntent().getSerializableExtra(UserInfo.TAG);
            title = getIntent().getStringExtra("ELTETEC_OFFERWALL_CONTACT_TITLE");
            contactType = getIntent().getIntExtra("ELTETEC_OFFERWALL_CONTACT_TYPE", contactType);
            ticketCouponBox = getIntent().getBooleanExtra("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX", false);
        }

        // The fixed-tab check runs first, so a context that passes both checks gets the _kb
        // layout.
        int layout = R.layout.eltetec_activity_contact;
        if (AdNetworkChecks.isFixedTabStyle(this)) {
            layout = R.layout.eltetec_activity_contact_kb;
        } else if (AdNetworkChecks.isCloseHeaderStyle(this)) {
            layout = R.layout.eltetec_activity_contact_ibk;
        }
        setContentView(layout);

        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // contactInfo is null here only when init has already finished the activity. Leaving the
        // key out means a restored instance reads null and exits again.
        if (contactInfo != null) {
            outState.putSerializable(UserInfo.TAG, contactInfo);
        }
        outState.putString("ELTETEC_OFFERWALL_CONTACT_TITLE", title);
        outState.putInt("ELTETEC_OFFERWALL_CONTACT_TYPE", contactType);
        outState.putBoolean("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX", ticketCouponBox);
    }

    private void init() {
        // Every later setup step dereferences contactInfo, so a missing one ends the screen before
        // any view lookup.
        if (contactInfo == null) {
            exitWithError();
        } else {
            findViews();
            setupHeader();
            setupCloseButtons();
            setupTabs();
        }
    }


    private void findViews() {
        viewPager = findViewById(R.id.eltetec_pager);
        tabLayout = findViewById(R.id.eltetec_tab);
        tabLine = findViewById(R.id.eltetec_tab_line);
        headerContainer = findViewById(R.id.eltetec_header_include);
    }

    private void exitWithError() {
        OfferwallUtils.showNotFoundToast(this);
        finish();
    }

    private void addHeader() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The premium bar is the fallback, and the checks run in order, so the first matching
        // style wins. The fixed-tab style shares the lpoint header with both point styles.
        int layout = R.layout.eltetec_header_bar_premium;
        if (AdNetworkChecks.isPlainHeaderStyle(this)) {
            layout = R.layout.eltetec_header_thessen;
        } else if (AdNetworkChecks.isPointHeaderStyle(this) || AdNetworkChecks.isPointHeaderStyleAlt(this) || AdNetworkChecks.isFixedTabStyle(this)) {
            layout = R.layout.eltetec_header_lpoint;
        } else if (AdNetworkChecks.isCloseHeaderStyle(this)) {
            layout = R.layout.eltetec_header_prev_and_right_close;
        }
        // Inflating with a null parent drops the root layout params of the header layout; the view
        // is then added to the include container that findViews located.
        headerContainer.addView(inflater.inflate(layout, null, false));
    }

    private void setupHeader() {
        // The header is added before the lookups below so that findViewById can reach the views it
        // inflated.
        addHeader();

        View header = findViewById(R.id.eltetec_header_container);
        header.setVisibility(View.VISIBLE);
        header.setBackgroundColor(ContextCompat.getColor(this, R.color.eltetec_white));

        backButton = findViewById(R.id.eltetec_back);
        closeButton = findViewById(R.id.eltetec_close);

        AppCompatTextView textView = findViewById(R.id.eltetec_header_title);
        textView.setText(TextUtils.isEmpty(title) ? getString(R.string.eltetec_offerwall_customer_service) : title);
        // When isRewardReady holds for contactInfo, the title is aligned to the start instead of
        // keeping the layout's own gravity.
        if (OfferwallUtils.isRewardReady(contactInfo)) {
            textView.setGravity(Gravity.START);
        }
    }

    private void setupCloseButtons() {
        backButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                close();
            }
        });

        // The close view may be absent from some header layouts, so it is null-checked. The back
        // button is used without any check.
        if (closeButton != null) {
            closeButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    // Only the close button records the offerwall-closed preference before
                    // leaving; the back button does not.
                    EltetecPrefs.getInstance().saveOfferwallClose(EltetecContactActivity.this, true);
                    close();
                }
            });
        }
    }

    private void setupTabs() {
        ArrayList<Fragment> fragments = new ArrayList<>();

        FragmentTabAdapter pagerAdapter = new FragmentTabAdapter(this, fragments);
        viewPager.setAdapter(pagerAdapter);

        // values()[contactType] throws if the stored ordinal is outside the enum's range. history
        // and point show only the history page, and contact shows only the contact page. Any other
        // constant gets both pages and live tabs.
        switch (ContactType.values()[contactType]) {
            case history:
            case point:
                fragments.add(ContactHistoryFragment.newInstance(contactInfo, contactType));
                hideTabs();
                break;
            case contact:
                fragments.add(ContactFragment.newInstance(contactInfo));
                hideTabs();
                break;
            default:
                fragments.add(ContactFragment.newInstance(contactInfo));
                fragments.add(ContactHistoryFragment.newInstance(contactInfo, contactType));

                // The mediator names each tab through setTabTitle, so position 0 becomes the
                // contact tab and position 1 the history tab.
                TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, EltetecContactActivity::setTabTitle);
                tabLayoutMediator.attach();

                viewPager.setCurrentItem(0);
                // With two pages, a limit of 1 keeps the other page built, so both stay alive
                // while the user switches tabs.
                viewPager.setOffscreenPageLimit(1);
                // Selecting a tab also moves the pager directly, in addition to the mediator's own
                // syncing.
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        viewPager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });

                // Theme colouring applies only when the offer id is non-zero and the style is not
                // fixed-tab. The indicator, the selected tab text and the line under the tabs take
                // the parsed theme colour. Unselected text uses gray_06, or gray_04 for the
                // close-header style.
                if (OfferwallUtils.getOfferIdOrZero(contactInfo) != 0 && !AdNetworkChecks.isFixedTabStyle(this)) {
                    int accentColor = OfferwallUtils.parseColor(contactInfo.getThemeColor());
                    tabLayout.setSelectedTabIndicatorColor(accentColor);
                    int normalTabColor = ContextCompat.getColor(this, R.color.eltetec_offerwall_gray_06);

                    if (AdNetworkChecks.isCloseHeaderStyle(this)) {
                        normalTabColor = ContextCompat.getColor(this, R.color.eltetec_offerwall_gray_04);
                    }
                    tabLayout.setTabTextColors(normalTabColor, accentColor);
                    tabLine.setBackgroundColor(accentColor);
                }
                // This runs after attach, so the tabs it loops over have already been created by
                // the mediator.
                setTabLongClickListeners();
                break;
        }
    }

    private static void setTabTitle(TabLayout.Tab tab, int position) {
        // -1 marks a position with no title. Only positions 0 and 1 get text, so any further page
        // would show an untitled tab.
        int tabTitle = -1;
        switch (position) {
            case 0:
                tabTitle = R.string.eltetec_offerwall_contact_title;
                break;
            case 1:
                tabTitle = R.string.eltetec_offerwall_history;
                break;
        }

        if (tabTitle != -1) {
            tab.setText(tabTitle);
        }
    }

    private void hideTabs() {
        tabLayout.setVisibility(View.GONE);
        // The variable first holds the offer id and serves only as a non-zero test, then is
        // overwritten with the theme colour. With an id of 0 the tab line keeps its layout colour.
        int accentColor = OfferwallUtils.getOfferIdOrZero(contactInfo);
        if (accentColor != 0) {
            accentColor = OfferwallUtils.parseColor(contactInfo.getThemeColor());
            tabLine.setBackgroundColor(accentColor);
        }
    }

    // Consumes long clicks on every tab
    private void setTabLongClickListeners() {
        // The try/catch keeps a failure on one tab from stopping the loop. Each listener returns
        // true, so the long click is consumed.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (tabLayout.getTabAt(i) != null) {
                try {
                    Objects.requireNonNull(tabLayout.getTabAt(i)).view
                            .setOnLongClickListener(tabView -> true);
                } catch (Exception e) {

                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // With the flag set, the caller receives RESULT_OK and an extra under the same key set to
        // true. Otherwise the default back behaviour applies.
        if (ticketCouponBox) {
            Intent intent = new Intent();
            intent.putExtra("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public Dialog getDialog() {
        // The dialog is created on the first request and then reused, so every caller gets the
        // same instance.
        if (dialog == null) {
            dialog = DialogUtils.createProgressDialog(this);
        }
        return dialog;
    }

    @Override
    public void close() {
        // Routing through onBackPressed keeps the coupon-box result in effect for every close
        // path.
        onBackPressed();
    }
}
