/*
 * Adapts an untyped accept call to a typed callback: the argument is cast to GalleryCursorModel,
 * throwing ClassCastException for other types, and passed on unchanged.
 */
package dialog;

import com.gallario.dailycafe.model.GalleryCursorModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GalleryCursorHandler {

    public final Function1<GalleryCursorModel, Unit> callback;

    public GalleryCursorHandler(Function1<? super GalleryCursorModel, Unit> callback) {
        this.callback = (Function1<GalleryCursorModel, Unit>) callback;
    }

    public final void accept(Object obj) {
        GalleryCursorModel model = (GalleryCursorModel) obj;
        this.callback.invoke(model);
    }
}
