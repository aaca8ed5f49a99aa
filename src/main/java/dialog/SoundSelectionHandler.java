/*
 * Adapts an untyped accept call to a typed callback: the argument is cast to SoundModel, rejected
 * if null by the parameter check, then passed to the callback.
 */
package dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SoundSelectionHandler {

    public final Function1<SoundPickerDialog.SoundModel, Unit> callback;

    public SoundSelectionHandler(Function1<? super SoundPickerDialog.SoundModel, Unit> callback) {
        this.callback = (Function1<SoundPickerDialog.SoundModel, Unit>) callback;
    }

    public final void accept(Object obj) {
        SoundPickerDialog.SoundModel model = (SoundPickerDialog.SoundModel) obj;
        Intrinsics.checkNotNullParameter(model, "data");
        this.callback.invoke(model);
    }
}
