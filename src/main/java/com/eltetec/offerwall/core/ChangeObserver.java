/*
 * Adapts one LiveData Observer to two static handlers, picked by the type code fixed at
 * construction.
 */
package com.eltetec.offerwall.core;

import androidx.lifecycle.Observer;

/**
 * Observer that forwards changes to the target selected by {@code type}.
 */
public final class ChangeObserver implements Observer {
    public final int type;
    public final Object target;

    public ChangeObserver(Object target,int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object message){
        // Type 0 removes the offer named by a String message from a BaseOfferList; any other
        // value, not only 1, applies an OfferwallPoint message to a TmonetPointView.
        switch (type){
            case 0:
                BaseOfferList.removeOfferStatic((BaseOfferList) target,(String) message);
                return;
            case 1:
            default:
                TmonetPointView.applyPointInfo((TmonetPointView) target,(OfferwallPoint) message);
        }
    }
}
