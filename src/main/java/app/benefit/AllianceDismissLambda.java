/*
 * Zero-argument callback that closes the held AllianceActivity by calling finish and then returns
 * Unit; it keeps no state besides that reference.
 */
package app.benefit;

import com.gallario.dailycafe.benefit.ui.AllianceActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AllianceDismissLambda extends Lambda<Unit> implements Function0<Unit> {
    public final AllianceActivity activity;

    public AllianceDismissLambda(AllianceActivity allianceActivity) {
        super(0);
        this.activity = allianceActivity;
    }

    @Override
    public final Unit invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
