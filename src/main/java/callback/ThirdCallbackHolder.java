/*
 * Passes an untyped callback value to a handler for the chosen SelectDialog.PesterType.
 */
package callback;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ThirdCallbackHolder {

	public final Function1<SelectDialog.PesterType, Unit> handler;

	public final void dispatch(Object value) {
		// A non-PesterType value raises ClassCastException before the handler runs.
		SelectDialog.PesterType pesterType = (SelectDialog.PesterType) value;
		handler.invoke(pesterType);
	}

	public ThirdCallbackHolder(Function1<? super SelectDialog.PesterType, Unit> handler) {
		this.handler = (Function1<SelectDialog.PesterType, Unit>) handler;
	}
}
