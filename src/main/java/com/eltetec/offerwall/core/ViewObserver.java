/*
 * Routes a LiveData change to one of several static handlers, picked by the number fixed at
 * construction; its numbering is separate from that of ActivityObserver and TicketObserver. Most
 * cases take a Boolean, and the others take an OfferwallError or an OfferSection. The target and
 * the value are cast to what the chosen case expects, so a mismatch throws ClassCastException when
 * a change arrives.
 */
package com.eltetec.offerwall.core;

public final class ViewObserver implements androidx.lifecycle.Observer {

	/**
	 * Values 0 to 10 pick the listed cases; any other value, including negative ones, reaches the
	 * default branch.
	 */
	public final int type;
	/**
	 * Object the handler acts on; its runtime class must match the case chosen by type.
	 */
	public final Object target;

	public ViewObserver(final Object target, final int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onChanged(final Object value) {
		switch (this.type) {
			case 0: BaseOfferList.dispatchAction((BaseOfferList) this.target, (com.eltetec.offerwall.core.OfferwallError) value); return;
			case 1: ContactHistoryFragment.setLoading((ContactHistoryFragment) this.target, (java.lang.Boolean) value); return;
			case 2: ContactFragment.forwardSubmitResult((ContactFragment) this.target, (java.lang.Boolean) value); return;
			case 3: TmonetPointView.updateDialog((TmonetPointView) this.target, (java.lang.Boolean) value); return;
			case 4: com.eltetec.offerwall.ui.base.OfferwallBaseView.setLoading((com.eltetec.offerwall.ui.base.OfferwallBaseView) this.target, (java.lang.Boolean) value); return;
			case 5: com.eltetec.offerwall.ui.bridge.base.EltetecBaseBridgeActivity.onLoadingChanged((com.eltetec.offerwall.ui.bridge.base.EltetecBaseBridgeActivity) this.target, (java.lang.Boolean) value); return;
			case 6: com.eltetec.offerwall.ui.custom.kbpay.KbPayAdapter.setFavoriteStatic((com.eltetec.offerwall.ui.custom.kbpay.KbPayAdapter) this.target, (java.lang.Boolean) value); return;
			case 7: com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketAuthActivity.invokeFinishWithResult((com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketAuthActivity) this.target, (java.lang.Boolean) value); return;
			case 8: com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketCouponActivity.invokeSetLoading((com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketCouponActivity) this.target, (java.lang.Boolean) value); return;
			case 9: com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketHistoryActivity.forwardHistory((com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketHistoryActivity) this.target, (com.eltetec.offerwall.core.OfferSection) value); return;
			case 10: com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketTermActivity.updateLoadingDialogFor((com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketTermActivity) this.target, (java.lang.Boolean) value); return;
			// The default branch expects an EltetecKtTicketCouponBoxActivity target and an
			// OfferwallError value.
			default: com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketCouponBoxActivity.showErrorFor((com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketCouponBoxActivity) this.target, (com.eltetec.offerwall.core.OfferwallError) value); return;
		}
	}
}
