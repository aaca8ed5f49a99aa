/*
 * Builds a KB Pay offer list page and routes its clicks. The constructor creates a
 * CheckInViewModel and at once observes its loading, result and error LiveData. Loading shows or
 * hides the host dialog, a result goes to the host through attachListener, and an error becomes a
 * short toast. In the view factory, vote clicks open a URL or the KB detail screen. Level-2 banner
 * clicks request a check-in, whose outcome returns through those observers.
 */
package com.eltetec.offerwall.ui.custom.kbpay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.CheckInViewModel;
import com.eltetec.offerwall.core.OfferItem;
import com.eltetec.offerwall.core.OfferWallHost;
import com.eltetec.offerwall.core.OfferwallConstants;
import com.eltetec.offerwall.core.OfferwallError;
import com.eltetec.offerwall.core.OfferwallFragmentPage;
import com.eltetec.offerwall.core.OfferwallListAdapter;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.OfferwallViewFactory;
import com.eltetec.offerwall.core.Logger2;
import com.eltetec.offerwall.core.ProfileData;
import com.eltetec.offerwall.core.ServerConfig;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.UserInfo;

import java.util.ArrayList;

public class KbPayAdapter extends OfferwallFragmentPage {
    /**
     * Host screen. It may be null, so each use of the field checks it; bindContent instead uses
     * its own parameter.
     */
    private final OfferWallHost callback;
    /**
     * Lifecycle owner that bounds the three observers registered in registerListeners.
     */
    private final LifecycleOwner lifecycleOwner2;
    private final CheckInViewModel actionHandler;

    public KbPayAdapter(Fragment fragment, UserInfo offer, ArrayList<OfferItem> offers, int position,
                          OfferWallHost callback, LifecycleOwner lifecycleOwner) {
        super(fragment, offer, offers, position);

        this.callback = callback;
        this.lifecycleOwner2 = lifecycleOwner;
        // Uses the context that the super constructor has already set up.
        this.actionHandler = new CheckInViewModel(context);
        // Must come after both fields above are assigned, since registerListeners dereferences
        // actionHandler and lifecycleOwner2.
        registerListeners();
    }

    @Override
    public OfferwallViewFactory getItemCallbacks() {
        return new OfferwallViewFactory() {

            @Override
            public View createHeaderView(ViewGroup parent) {
                return KbPayAdapter.this.createDividerView(parent);
            }

            @Override
            public View createItemView(ViewGroup parent) {
                return KbPayAdapter.this.createTitleView(parent);
            }

            @Override
            public void onTextClick(AppCompatTextView v) {
                KbPayAdapter.this.cycleSort(v);
            }

            @Override
            public void onItemClick(OfferItem item) {
                KbPayAdapter.this.onOfferOpen(item);
            }

            @Override
            public void onVoteClick(ServerConfig config) {
                if (config == null) {
                    return;
                }

                // An enabled config opens its path only when it is an HTTP URL and returns either
                // way, so it never reaches the detail screen below.
                if(config.isEnabled()){
                    if(OfferwallUtils.isHttpUrl(config.getPath())) {
                        OfferwallUtils.openUrl(context, config.getPath());
                    }
                    return;
                }

                // A disabled config with a non-empty key opens the KB detail screen, passing the
                // provider under UserInfo.TAG and the key as the app key extra. An empty or null
                // key does nothing.
                if (!TextUtils.isEmpty(config.getKey())) {
                    Intent intent = new Intent(context, EltetecKbPayDetailActivity.class);
                    intent.putExtra(UserInfo.TAG, getProvider());
                    intent.putExtra("ELTETEC_OFFERWALL_APP_KEY", config.getKey());
                    context.startActivity(intent);
                }
            }

            @Override
            public void onBannerClick(ProfileData profile) {
                if (profile == null) {
                    return;
                }

                // Every non-null profile is logged, but only level 2 requests a check-in; other
                // levels are dropped.
                Logger2.logInfo(OfferwallConstants.TAG, "selectEvent : " + profile.getLevel());
                if (profile.getLevel() == 2) {
                    handleClick(profile);
                }
            }
        };
    }

    private void handleClick(ProfileData data){
        if (actionHandler != null) {
            // The check-in outcome is not returned here; it arrives through the loading, result
            // and error observers set in registerListeners.
            actionHandler.requestCheckIn(context, getProvider(), data);
        }
    }

    private void onItemSelected(ProfileData data){
        if (callback != null) {
            callback.attachListener(data);
        }
    }

    private void setFavorite(Boolean show) {
        if(callback != null) {
            // True shows the host dialog while check-in is loading, and false dismisses it.
            if (show) {
                OfferwallUtils.showDialogSafely(callback.getDialog());
            } else {
                OfferwallUtils.dismissSafely(callback.getDialog());
            }
        }
    }

    /** ViewObserver kind 6's entry point. */
    public static void setFavoriteStatic(KbPayAdapter adapter, Boolean show) {
        adapter.setFavorite(show);
    }

    private void registerListeners(){
        actionHandler.getLoading().observe(lifecycleOwner2, loading->
                setFavorite(loading));

        actionHandler.getCheckInResult().observe(lifecycleOwner2, data ->
                onItemSelected(data));

        actionHandler.getError().observe(lifecycleOwner2, this::showErrorDialog);
    }

    private void showErrorDialog(OfferwallError error){
        // Null errors and errors with an empty message are ignored.
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.makeShortToast(context, error.getMessage()).show();
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void bindContent(Context context, OfferwallListAdapter adapter, OfferWallHost callback) {
        // The callback parameter shadows the field, so the list listener comes from the host
        // passed here, and a null adapter is skipped. The full notify redraws every row under the
        // new listener, which the SuppressLint covers.
        if (adapter != null) {
            adapter.setListener(callback.getController());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Intent createLaunchIntent() {
        return new Intent(context, EltetecKbPayDetailActivity.class);
    }

    @Override
    public View createDividerView(ViewGroup parent) {
        // Passes parent for its layout parameters but does not attach, leaving the caller to add
        // the view.
        return LayoutInflater.from(parent.getContext()).inflate(
                R.layout.eltetec_list_header_view_kb, parent, false);
    }

    /** Entry points of TicketObserver kind 6 and ObserverDispatcher kind 7. */
    public static void handleErrorStatic(KbPayAdapter adapter, OfferwallError error) {
        adapter.showErrorDialog(error);
    }

    public static void handleSelect(KbPayAdapter adapter, ProfileData data) {
        // Static bridge to the private onItemSelected. The adapter is dereferenced directly, so it
        // must not be null.
        adapter.onItemSelected(data);
    }
}
