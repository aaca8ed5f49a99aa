/*
 * Adapts an untyped callback value to a handler for a chosen ImageSelectDialog.SelectItem.
 */
package callback;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class CallbackHolder {
	public final Function1<ImageSelectDialog.SelectItem, Unit> handler;

	public final void dispatch(Object value) {
		// Any value that is not a SelectItem raises ClassCastException before the handler runs.
		ImageSelectDialog.SelectItem selection = (ImageSelectDialog.SelectItem) value;
		handler.invoke(selection);
	}

	public CallbackHolder(Function1<? super ImageSelectDialog.SelectItem, Unit> handler) {
		this.handler = (Function1<ImageSelectDialog.SelectItem, Unit>) handler;
	}
}
