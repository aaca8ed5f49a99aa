/*
 * Forwards a value from an untyped callback to a handler that takes the selected
 * SelectionDialog.CouponSortType.
 */
package callback;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class SecondCallbackHolder {
    public final Function1<SelectionDialog.CouponSortType, Unit> handler;

    public final void dispatch(Object value) {
        // A value of any other type raises ClassCastException here, and the handler is not called.
        SelectionDialog.CouponSortType sortType = (SelectionDialog.CouponSortType) value;
        handler.invoke(sortType);
    }

    public SecondCallbackHolder(Function1<? super SelectionDialog.CouponSortType, Unit> handler) {
        this.handler = (Function1<SelectionDialog.CouponSortType, Unit>) handler;
    }
}
