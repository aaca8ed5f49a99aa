/*
 * Routes a LiveData change to one of several static handlers, picked by the number given at
 * construction. It works like ActivityObserver and ViewObserver but keeps its own numbering: type
 * 0 here calls BaseOfferList.onInstalledCallback with a TextInfo, while in ViewObserver type 0
 * calls dispatchAction with an OfferwallError. The target and the value are cast to what the
 * chosen case expects, so a mismatch in either throws ClassCastException when the LiveData changes
 * rather than at construction.
 */
package com.eltetec.offerwall.core;

public final class TicketObserver implements androidx.lifecycle.Observer {

	/**
	 * Values 0 to 12 pick the listed cases; any other value, including negative ones, reaches the
	 * default branch.
	 */
	public final int type;
	/**
	 * Object the handler acts on; its runtime class must match the case chosen by type.
	 */
	public final Object target;

	public TicketObserver(final Object target, final int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onChanged(final Object value) {
		switch (this.type) {
			case 0: BaseOfferList.onInstalledCallback((BaseOfferList) this.target, (com.eltetec.offerwall.core.TextInfo) value); return;
			case 1: ContactHistoryFragment.showError((ContactHistoryFragment) this.target, (com.eltetec.offerwall.core.OfferwallError) value); return;
			case 2: ContactFragment.forwardMessage((ContactFragment) this.target, (com.eltetec.offerwall.core.OfferwallError) value); return;
			case 3: com.eltetec.offerwall.ui.base.EltetecBaseDetailActivity.dispatchCompleteResult((com.eltetec.offerwall.ui.base.EltetecBaseDetailActivity) this.target, (com.eltetec.offerwall.core.TextInfo) value); return;
			case 4: com.eltetec.offerwall.ui.base.OfferwallBaseView.showNoticeFor((com.eltetec.offerwall.ui.base.OfferwallBaseView) this.target, (com.eltetec.offerwall.core.OfferwallError) value); return;
			case 5: com.eltetec.offerwall.ui.bridge.base.EltetecBaseBridgeActivity.onErrorChanged((com.eltetec.offerwall.ui.bridge.base.EltetecBaseBridgeActivity) this.target, (com.eltetec.offerwall.core.OfferwallError) value); return;
			case 6: com.eltetec.offerwall.ui.custom.kbpay.KbPayAdapter.handleErrorStatic((com.eltetec.offerwall.ui.custom.kbpay.KbPayAdapter) this.target, (com.eltetec.offerwall.core.OfferwallError) value); return;
			case 7: com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketAuthActivity.invokeOnAuthSent((com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketAuthActivity) this.target, (java.lang.Boolean) value); return;
			case 8: com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketCouponActivity.invokeShowError((com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketCouponActivity) this.target, (com.eltetec.offerwall.core.OfferwallError) value); return;
			// The only case here whose value is an Integer.
			case 9: com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketHistoryActivity.forwardPoint((com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketHistoryActivity) this.target, (java.lang.Integer) value); return;
			case 10: com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketTermActivity.showErrorAndFinishFor((com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketTermActivity) this.target, (com.eltetec.offerwall.core.OfferwallError) value); return;
			case 11: com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketCouponBoxActivity.updateListFor((com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketCouponBoxActivity) this.target, (java.util.List) value); return;
			case 12: com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketMobileCouponExchangeActivity.openCouponResultFor((com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketMobileCouponExchangeActivity) this.target, (com.eltetec.offerwall.core.CouponItem) value); return;
			// The default branch expects a TnkEmbedNewList target and a Boolean value.
			default: com.tnkfactory.ad.basic.TnkEmbedNewList.a((com.tnkfactory.ad.basic.TnkEmbedNewList) this.target, (java.lang.Boolean) value); return;
		}
	}
}
