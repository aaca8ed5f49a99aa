/*
 * One click listener class serves many screens. Each instance holds a target object and a kind
 * number, and onClick casts the target to the screen type that kind expects and calls a single
 * action on it: closing the screen, starting a login, switching a policy tab, finishing a search,
 * loading more stores, retrying the location, refreshing, or loading YouTube data. The kind and
 * target pairing is fixed at construction. A mismatched pair only fails on click, with a
 * ClassCastException. Kinds 0 to 8 have named cases, and every other value goes to the default
 * branch.
 */
package app.findpassword;

import android.view.View;

import app.databinding.PolicyTabsBinding;
import app.signup.EmailAuthFragment;
import app.talk.handlers.SearchActivityBase;
import app.talk.handlers.YoutubeThumbnailLoader2;
import com.gallario.dailycafe.login.view.find.FindPwdActivity;
import com.gallario.dailycafe.login.view.policy.PolicyActivity;
import com.gallario.dailycafe.talk.ui.SearchBrandStoreActivity;
import com.gallario.dailycafe.talk.ui.SearchNearByBrandStoreActivity;
import com.gallario.dailycafe.talk.ui.YoutubeApiTestActivity;
import com.gallario.dailycafe.talk.ui.YoutubeChannelActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityClickDispatcher implements View.OnClickListener {

    // selects which click handler runs for the target
    public final int kind;

    /**
     * The screen or fragment the click acts on. Its runtime type must match the class that the
     * case for kind casts it to.
     */
    public final Object target;

    /**
     * The caller picks kind to match target. Nothing here checks that the pair fits.
     */
    public ActivityClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                FindPwdActivity findPwdActivity = (FindPwdActivity) this.target;
                int findPwdValue = FindPwdActivity.DEFAULT_VALUE;
                findPwdActivity.finish();
                return;
            case 1:
                FindSnsFragment findSnsFragment = (FindSnsFragment) this.target;
                int findSnsValue = FindSnsFragment.ZERO;
                findSnsFragment.startLoginTypeFour();
                return;
            case 2:
                PolicyActivity policyActivity = (PolicyActivity) this.target;
                int policyValue = PolicyActivity.DEFAULT_VALUE;
                // Marks tab 1 as selected, then moves the pager to the page for that tab.
                // toPageIndex also takes isOldPolicy, so the page index depends on that flag as
                // well as on the tab number.
                policyActivity.updateTabSelection(1);
                PolicyTabsBinding policyTabsBinding = policyActivity.binding;
                // binding is a late-set property. A click that arrives before it is set ends in
                // UninitializedPropertyAccessException, and the pager does not move.
                if (policyTabsBinding != null) {
                    policyTabsBinding.pager.setCurrentItem(policyActivity.toPageIndex(1, policyActivity.isOldPolicy));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 3:
                EmailAuthFragment.handleButtonClick((EmailAuthFragment) this.target);
                return;
            case 4:
                SearchActivityBase searchActivity = (SearchActivityBase) this.target;
                int searchTypeValue = SearchActivityBase.DEFAULT_SEARCH_TYPE;
                searchActivity.onSearchDone();
                return;
            case 5:
                SearchBrandStoreActivity searchBrandStoreActivity = (SearchBrandStoreActivity) this.target;
                int searchBrandStoreValue = SearchBrandStoreActivity.DEFAULT_VALUE;
                // getValue can return null before any value is set. Null and false both make the
                // click do nothing; only true loads more stores.
                Boolean hasMoreValue = searchBrandStoreActivity.hasMore.getValue();
                if (hasMoreValue != null) {
                    if (hasMoreValue.booleanValue()) {
                        searchBrandStoreActivity.loadStores();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                SearchNearByBrandStoreActivity nearByActivity = (SearchNearByBrandStoreActivity) this.target;
                int nearByValue = SearchNearByBrandStoreActivity.LOCATION_RETRY_CODE;
                nearByActivity.receiveMyPosition();
                return;
            case 7:
                // Fully qualified because the imported app.talk.handlers.SearchActivityBase, which
                // case 4 uses, has the same simple name.
                com.gallario.dailycafe.talk.ui.SearchActivityBase talkScreen = (com.gallario.dailycafe.talk.ui.SearchActivityBase) this.target;
                int talkScreenValue = com.gallario.dailycafe.talk.ui.SearchActivityBase.DEFAULT_CODE;
                talkScreen.onRefresh();
                return;
            case 8:
                YoutubeApiTestActivity youtubeApiTestActivity = (YoutubeApiTestActivity) this.target;
                int youtubeApiTestValue = YoutubeApiTestActivity.DEFAULT_VALUE;
                // Builds and starts a new loader on every click. Nothing here stops a loader
                // started by an earlier click.
                new YoutubeThumbnailLoader2(youtubeApiTestActivity).start();
                return;
            // Handles kind 9 and any other value outside 0 to 8, so the target must then be a
            // YoutubeChannelActivity.
            default:
                YoutubeChannelActivity youtubeChannelActivity = (YoutubeChannelActivity) this.target;
                int youtubeChannelValue = YoutubeChannelActivity.DEFAULT_VALUE;
                youtubeChannelActivity.loadChannels();
                return;
        }
    }
}
