/*
 * One androidx lifecycle Observer class serves many screens: the id picked at construction selects
 * which static handler onChanged calls, and target is the object that handler acts on. Each case
 * casts target and the emitted value to the types its handler expects, so an id paired with the
 * wrong target or value type fails with ClassCastException when the first value arrives. Ids 0
 * through 13 each have a case; any other id falls to the default branch.
 */
package com.eltetec.offerwall.core;

import com.eltetec.offerwall.ui.base.OfferwallBaseView;
import com.eltetec.offerwall.ui.base.EltetecBaseDetailActivity;
import com.eltetec.offerwall.ui.bridge.base.EltetecBaseBridgeActivity;
import com.eltetec.offerwall.ui.custom.kbpay.KbPayAdapter;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketActivity;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketCouponActivity;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketCouponDetailActivity;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketTermActivity;
import com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketCouponDetailActivity;
import com.tnkfactory.ad.basic.TnkCpsMyDialog;
import com.tnkfactory.ad.basic.TnkEmbedAdList;

import java.util.ArrayList;
import java.util.List;

public final class ObserverDispatcher implements androidx.lifecycle.Observer {
    /**
     * Fixed by the creator; a new handler needs its own case with a fresh id, since the default
     * already catches every id not listed.
     */
    public final int id;
    public final Object target;

    public ObserverDispatcher(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object arg) {
        switch (id) {
            // Each value goes to a static method on the target's class, which receives target as
            // its first argument.
            case 0: BaseOfferList.onInstalledStatic((BaseOfferList) target, (TextInfo) arg); return;
            case 1: ContactHistoryFragment.onHistoryLoaded((ContactHistoryFragment) target, (List)arg); return;
            case 2: ContactFragment.forwardSubmitComplete((ContactFragment) target, (Boolean) arg); return;
            case 3: TmonetPointView.showMessage((TmonetPointView) target, (OfferwallError)arg); return;
            case 4: EltetecBaseDetailActivity.dispatchMessage((EltetecBaseDetailActivity) target, (TextInfo) arg); return;
            case 5: OfferwallBaseView.applyPendingItems((OfferwallBaseView) target, (ArrayList)arg); return;
            case 6: EltetecBaseBridgeActivity.onListsChanged((EltetecBaseBridgeActivity) target, (List) arg); return;
            case 7: KbPayAdapter.handleSelect((KbPayAdapter) target, (ProfileData) arg); return;
            case 8: EltetecBaseTicketActivity.setDialogVisibleFor((EltetecBaseTicketActivity) target, (Boolean) arg); return;
            case 9: EltetecBaseTicketCouponActivity.invokeShowCoupons((EltetecBaseTicketCouponActivity) target, (List)arg); return;
            case 10: EltetecBaseTicketCouponDetailActivity.forwardLoading((EltetecBaseTicketCouponDetailActivity) target, (Boolean)arg); return;
            case 11: EltetecBaseTicketTermActivity.onTermsReadyFor((EltetecBaseTicketTermActivity) target, (Boolean)arg); return;
            case 12: EltetecKtTicketCouponDetailActivity.openCouponResultFor((EltetecKtTicketCouponDetailActivity)target, (CouponItem)arg); return;
            case 13: TnkCpsMyDialog.a((TnkCpsMyDialog)target, (Boolean)arg); return;
            // Reached for id 14 and also for negative or larger ids, so a mistyped id lands here
            // instead of being ignored.
            default: TnkEmbedAdList.a((TnkEmbedAdList)target, (Boolean)arg); return;
        }
    }
}
