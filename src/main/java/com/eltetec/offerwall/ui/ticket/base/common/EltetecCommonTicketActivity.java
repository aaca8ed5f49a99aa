/*
 * Base activity for ticket screens; it carries a UserInfo object named ticket through the screen
 * flow. onCreate reads it from saved state or else from the launching intent, starts an
 * asynchronous device-id lookup, applies the offer UI mode when requiresUser says so, and inflates
 * the subclass layout. onSaveInstanceState writes ticket back. onCreate does not call bindViews or
 * setupClickListeners, so subclasses call them after it. startActivityWith and createContactIntent
 * put ticket into outgoing intents so the next screen reads it the same way.
 */
package com.eltetec.offerwall.ui.ticket.base.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.ContactType;
import com.eltetec.offerwall.core.DeviceIdProvider;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.core.UserInfo;
import com.eltetec.offerwall.ui.contact.EltetecContactActivity;

public abstract class EltetecCommonTicketActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final String TAG = "EltetecCommonTicketActivity";

    public AppCompatImageButton backButton;
    public AppCompatImageButton menuButton;
    public AppCompatTextView titleView;
    public UserInfo ticket;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the intent, so ticket survives recreation; if neither carries it,
        // ticket stays null.
        if (savedInstanceState != null) {
            ticket = (UserInfo) savedInstanceState.getSerializable(UserInfo.TAG);
        } else if (getIntent() != null) {
            ticket = (UserInfo) getIntent().getSerializableExtra(UserInfo.TAG);
        }
        new DeviceIdProvider().fetchAdInfoAsync(this, ticket, null);
        // prepareUser runs before setContentView, so the UI mode is in place when the layout is
        // inflated.
        prepareUser();
        setContentView(getLayoutId());
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // A null ticket is not written, which matches the read path leaving it null.
        if (ticket != null) {
            bundle.putSerializable(UserInfo.TAG, ticket);
        }
    }

    private void prepareUser() {
        if (requiresUser()) {
            OfferwallUtils.applyUiModeFromOffer(this, ticket);
        }
    }

    public abstract int getLayoutId();

    /**
     * Views are looked up by id and may be null when a layout lacks them, which is why
     * updateTitle, setTitleText and setupClickListeners check for null.
     */
    public void bindViews() {
        backButton = findViewById(R.id.eltetec_back);
        menuButton = findViewById(R.id.eltetec_menu);
        titleView = findViewById(R.id.eltetec_title);
    }

    public void setupClickListeners() {
        if (backButton != null) {
            backButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    finish();
                }
            });
        }

    }

    public void updateTitle() {
        if (titleView != null) {
            titleView.setText(getTicketTitle());
        }
    }

    public abstract boolean requiresUser();

    public String getTicketTitle() {
        return OfferwallUtils.getOfferTitle(this, ticket);
    }

    public void setTitleText(int id) {
        if (titleView != null) {
            titleView.setText(id);
        }
    }

    /**
     * Inflates the shared coupon item with attachToRoot false, so the caller adds it to parent
     * itself, for example through a RecyclerView adapter.
     */
    public View createCouponView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_ticket_coupon, parent, false);
    }

    public void startActivityWith(Intent intent) {
        // A null intent, such as one a subclass factory returns, is ignored instead of starting
        // anything.
        if (intent == null) {
            return;
        }
        intent.putExtra(UserInfo.TAG, ticket);
        startActivity(intent);
    }

    public Intent createContactIntent() {
        Intent intent = new Intent(this, EltetecContactActivity.class);
        intent.putExtra(UserInfo.TAG, ticket);
        intent.putExtra("ELTETEC_OFFERWALL_CONTACT_TITLE", getString(R.string.eltetec_offerwall_customer_service));
        // The contact type travels as its enum ordinal, so the reader must map the int back using
        // the same enum order.
        intent.putExtra("ELTETEC_OFFERWALL_CONTACT_TYPE", ContactType.contact.ordinal());
        return intent;
    }
}
