/*
 * Ticket menu screen with five included rows, each given a title string and an icon; the first two
 * icons are tinted with the ticket's color value. The first two rows open the coupon list and
 * history screens supplied by the subclass. The third and fourth open terms and privacy web pages
 * chosen by the stored publisher key, and the fifth starts the contact intent. onCreate binds the
 * rows, which also sets the titles, icons and screen title, and then installs the click listeners,
 * which need the rows to be bound.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.EltetecPrefs;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

public abstract class EltetecBaseTicketMenuActivity extends EltetecCommonTicketActivity {
    /**
     * Each row is an included layout holding an eltetec_title text and an eltetec_icon image, both
     * looked up inside the row.
     */
    private View menuItem1;
    private View menuItem2;
    private View menuItem3;
    private View menuItem4;
    private View menuItem5;

    public abstract Intent createCouponListIntent(Context context);

    public abstract Intent createHistoryIntent(Context context);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must run before setupClickListeners, because the listeners are set on the row
        // fields it assigns.
        bindViews();
        setupClickListeners();
    }

    @Override
    public boolean requiresUser() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.eltetec_activity_ticket_menu;
    }

    @Override
    public void setupClickListeners() {
        super.setupClickListeners();
        menuItem1.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                Intent intent = EltetecBaseTicketMenuActivity.this.createCouponListIntent(EltetecBaseTicketMenuActivity.this);
                EltetecBaseTicketMenuActivity.this.startActivityWith(intent);
            }
        });
        menuItem2.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                Intent intent = createHistoryIntent(EltetecBaseTicketMenuActivity.this);
                EltetecBaseTicketMenuActivity.this.startActivityWith(intent);
            }
        });
        menuItem3.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The terms page depends on the publisher key
                String pubKey = EltetecPrefs.getInstance().getPubKey(EltetecBaseTicketMenuActivity.this);
                String webUrl;
                // Only an exact match of the stored key with the first key constant selects that
                // key's page; any other value gets the second key's page.
                if (pubKey.equals("YOUR_PUB_KEY_1")) {
                    webUrl = String.format("https://terms.example/etc/%s/agree.html", "YOUR_PUB_KEY_1");
                } else {
                    webUrl = String.format("https://terms.example/etc/%s/agree.html", "YOUR_PUB_KEY_2");
                }
                // The page opens through OfferwallUtils.openWebView rather than through an
                // activity intent.
                OfferwallUtils.openWebView(EltetecBaseTicketMenuActivity.this, webUrl);
            }
        });
        menuItem4.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The privacy page depends on the publisher key
                String pubKey = EltetecPrefs.getInstance().getPubKey(EltetecBaseTicketMenuActivity.this);
                String webUrl;
                // The privacy page uses the same key rule as the terms row.
                if (pubKey.equals("YOUR_PUB_KEY_1")) {
                    webUrl = String.format("https://terms.example/etc/%s/privacy.html", "YOUR_PUB_KEY_1");
                } else {
                    webUrl = String.format("https://terms.example/etc/%s/privacy.html", "YOUR_PUB_KEY_2");
                }
                OfferwallUtils.openWebView(EltetecBaseTicketMenuActivity.this, webUrl);
            }
        });
        menuItem5.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                Intent contactIntent = EltetecBaseTicketMenuActivity.this.createContactIntent();
                // This row starts with plain startActivity, unlike the other rows, which go
                // through startActivityWith.
                EltetecBaseTicketMenuActivity.this.startActivity(contactIntent);
            }
        });
    }

    @Override
    public void bindViews() {
        super.bindViews();
        menuItem1 = findViewById(R.id.eltetec_include1);
        menuItem2 = findViewById(R.id.eltetec_include2);
        menuItem3 = findViewById(R.id.eltetec_include3);
        menuItem4 = findViewById(R.id.eltetec_include4);
        menuItem5 = findViewById(R.id.eltetec_include5);
        setTitles();
        setIcons();
        // The screen title comes from getTicketTitle instead of a fixed string.
        titleView.setText(getTicketTitle());
    }

    private void setTitles() {
        ((AppCompatTextView) menuItem1.findViewById(R.id.eltetec_title)).setText(R.string.eltetec_offerwall_ticket_menu_category1);
        ((AppCompatTextView) menuItem2.findViewById(R.id.eltetec_title)).setText(R.string.eltetec_offerwall_ticket_menu_category2);
        ((AppCompatTextView) menuItem3.findViewById(R.id.eltetec_title)).setText(R.string.eltetec_offerwall_ticket_menu_category3);
        ((AppCompatTextView) menuItem4.findViewById(R.id.eltetec_title)).setText(R.string.eltetec_offerwall_ticket_menu_category4);
        ((AppCompatTextView) menuItem5.findViewById(R.id.eltetec_title)).setText(R.string.eltetec_offerwall_ticket_menu_category5);
    }

    private void setIcons() {
        AppCompatImageView icon1 = menuItem1.findViewById(R.id.eltetec_icon);
        icon1.setImageResource(R.drawable.ic_eltetec_ticket_menu1);
        // Only the first two icons are tinted; the other three keep their drawable colors.
        tintIcon(icon1);
        AppCompatImageView icon2 = menuItem2.findViewById(R.id.eltetec_icon);
        icon2.setImageResource(R.drawable.ic_eltetec_ticket_menu2);
        tintIcon(icon2);
        ((AppCompatImageView) menuItem3.findViewById(R.id.eltetec_icon)).setImageResource(R.drawable.ic_eltetec_ticket_menu3);
        ((AppCompatImageView) menuItem4.findViewById(R.id.eltetec_icon)).setImageResource(R.drawable.ic_eltetec_ticket_menu4);
        ((AppCompatImageView) menuItem5.findViewById(R.id.eltetec_icon)).setImageResource(R.drawable.ic_eltetec_ticket_menu5);
    }

    private void tintIcon(AppCompatImageView icon) {
        // The value from getOfferIdOrDefault is used as the tint color, the same value the other
        // ticket screens apply to their cards.
        int offerId = OfferwallUtils.getOfferIdOrDefault(ticket);
        OfferwallUtils.tintImage(icon, offerId);
    }
}
