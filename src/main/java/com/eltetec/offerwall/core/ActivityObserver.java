/*
 * Routes a LiveData change to one of several static handlers, picked by the number given at
 * construction. Each instance binds one target object and one case. On each change, the target and
 * the new value are cast to the types that case expects and passed on. The number, the target
 * class and the type of value the LiveData emits must therefore agree, or the cast throws
 * ClassCastException.
 */
package com.eltetec.offerwall.core;

import com.tnkfactory.ad.ext.LiveDatasKt;

public final class ActivityObserver implements androidx.lifecycle.Observer {

	/**
	 * Selects the handler. Values 0 to 11 pick the listed cases, and any other value, including
	 * negative ones, falls to the default branch.
	 */
	public final int type;
	/**
	 * Receiver handed to the chosen handler; its runtime class must match the case picked by type.
	 */
	public final Object target;

	public ActivityObserver(final Object target, final int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onChanged(final Object value) {
		switch (this.type) {
			case 0: BaseOfferList.applyFlagStatic((BaseOfferList) this.target, (java.lang.Boolean) value); return;
			case 1: ContactFragment.forwardItems((ContactFragment) this.target, (java.util.List) value); return;
			case 2: TmonetPointView.handleSubmitResult((TmonetPointView) this.target, (com.eltetec.offerwall.core.UserPoint) value); return;
			case 3: com.eltetec.offerwall.ui.base.EltetecBaseDetailActivity.dispatchLoading((com.eltetec.offerwall.ui.base.EltetecBaseDetailActivity) this.target, (java.lang.Boolean) value); return;
			case 4: com.eltetec.offerwall.ui.base.OfferwallBaseView.applyItems((com.eltetec.offerwall.ui.base.OfferwallBaseView) this.target, (java.util.ArrayList) value); return;
			case 5: com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketActivity.showErrorFor((com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketActivity) this.target, (com.eltetec.offerwall.core.OfferwallError) value); return;
			case 6: com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketAuthActivity.invokeSetLoading((com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketAuthActivity) this.target, (java.lang.Boolean) value); return;
			case 7: com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketCouponDetailActivity.forwardError((com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketCouponDetailActivity) this.target, (com.eltetec.offerwall.core.OfferwallError) value); return;
			case 8: com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketHistoryActivity.forwardLoading((com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketHistoryActivity) this.target, (java.lang.Boolean) value); return;
			case 9: com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketCouponBoxActivity.checkSdkKeyFor((com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketCouponBoxActivity) this.target, (java.lang.String) value); return;
			case 10: com.tnkfactory.ad.basic.TnkBasicHeaderNoTitle.a((com.tnkfactory.ad.basic.TnkBasicHeaderNoTitle) this.target, (java.lang.Boolean) value); return;
			case 11: com.tnkfactory.ad.basic.TnkCpsSearchDialog.a((com.tnkfactory.ad.basic.TnkCpsSearchDialog) this.target, (java.lang.Boolean) value); return;
			// The default branch expects a MediatorLiveData target and passes the value on without
			// casting it.
			default: LiveDatasKt.a((androidx.lifecycle.MediatorLiveData) this.target, value); return;
		}
	}
}
