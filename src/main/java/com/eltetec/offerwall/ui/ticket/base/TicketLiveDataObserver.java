/*
 * Adapts LiveData updates to the static forwarding methods of several ticket activities. The index
 * given at construction picks one target, and onChanged casts both the stored activity and the new
 * value to the types that target expects. Indexes 0 to 4 each name one target, and any other index
 * goes to the coupon-box loading handler. The index must therefore match both the activity's class
 * and the value type of the LiveData it observes, because the casts are unchecked.
 */
package com.eltetec.offerwall.ui.ticket.base;

import androidx.lifecycle.Observer;

import com.eltetec.offerwall.core.OfferwallData;
import com.eltetec.offerwall.core.OfferwallError;
import com.eltetec.offerwall.core.OfferwallTicketCoupon;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;
import com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketActivity;
import com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketCouponBoxActivity;

public final class TicketLiveDataObserver implements Observer {
    public final int index;
    public final EltetecCommonTicketActivity activity;

    public TicketLiveDataObserver(EltetecCommonTicketActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Because index is final, one instance always takes the same branch.
        switch (this.index) {
            case 0:
                EltetecBaseTicketActivity.applyTicketDataFor((EltetecBaseTicketActivity) this.activity, (OfferwallData) obj);
                return;
            case 1:
                EltetecBaseTicketAuthActivity.invokeShowError((EltetecBaseTicketAuthActivity) this.activity, (OfferwallError) obj);
                return;
            case 2:
                EltetecBaseTicketCouponDetailActivity.forwardCoupon((EltetecBaseTicketCouponDetailActivity) this.activity, (OfferwallTicketCoupon) obj);
                return;
            case 3:
                EltetecBaseTicketHistoryActivity.forwardError((EltetecBaseTicketHistoryActivity) this.activity, (OfferwallError) obj);
                return;
            case 4:
                EltetecKtTicketActivity.requestFeeUrl((EltetecKtTicketActivity) this.activity, (String) obj);
                return;
            // Every index outside 0 to 4, for example 5 or -1, lands here, and the value is
            // treated as a Boolean loading flag.
            default:
                EltetecKtTicketCouponBoxActivity.setLoadingFor((EltetecKtTicketCouponBoxActivity) this.activity, (Boolean) obj);
                return;
        }
    }
}
