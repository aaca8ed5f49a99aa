/*
 * Adapts a stored target and argument to a sort-selection listener and an error listener. A sort
 * selection always goes to the sort callback, with the argument cast to a text view. An error is
 * routed by the integer type to one of three static handlers. The casts happen at call time, so
 * target and argument must match the chosen type or a ClassCastException is thrown.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.eltetec.offerwall.core.LpointListAdapter.LpointSortCallback;

public final class CallbackDispatcher implements SortSelectListener,
        Result.ErrorListener {
	public final int type;
	public final Object target;
	public final Object argument;

	public CallbackDispatcher(Object target, Object argument, int type) {
		super();
		this.type = type;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void onSelected(int position) {
		 LpointSortCallback.dispatchSortSelected(((LpointSortCallback)this.target), ((AppCompatTextView)this.argument), position);
	}

	@Override
	public final void onError(ApiException2 error) {
		// Type 1 goes to the offer request manager and type 2 to the Tmonet presenter. Every other
		// value, 0 included, goes to the view model's CPC error path with the argument used as a
		// Context.
		switch(this.type) {
			case 1: {
				OfferRequestManager.handleRequestError(((OfferRequestManager)this.target), ((Context)this.argument), error);
				return;
			}
			case 2: {
				TmonetPresenter.handleRequestError(((TmonetPresenter)this.target), ((Context)this.argument), error);
				return;
			}
			default: {
				OfferListViewModel.forwardCpcError(((OfferListViewModel)this.target), ((Context)this.argument), error);
				return;
			}
		}
	}
}
