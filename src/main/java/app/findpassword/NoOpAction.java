/*
 * Shared no-argument callback that does nothing and returns Unit, used where a dialog needs a
 * dismiss handler but no action.
 */
package app.findpassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class NoOpAction extends Lambda<Object>
        implements Function0<Object> {

    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @NotNull
    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
