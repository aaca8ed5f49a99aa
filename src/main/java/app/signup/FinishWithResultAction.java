/*
 * Sets result code 102 on JoinFragment's hosting activity and then finishes it; the order matters
 * because a result set after finish is not delivered.
 */
package app.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishWithResultAction extends Lambda implements Function0 {
    public final JoinFragment owner;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.owner.requireActivity().setResult(102);
        this.owner.requireActivity().finish();
        return Unit.INSTANCE;
    }

    public FinishWithResultAction(JoinFragment joinFragment) {
        super(0);
        this.owner = joinFragment;
    }
}
