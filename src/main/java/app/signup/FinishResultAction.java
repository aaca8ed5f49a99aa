/*
 * Closes the hosting activity with result code 102. setResult comes before finish so that the code
 * is delivered to whoever started the activity for a result.
 */
package app.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishResultAction extends Lambda implements Function0 {
    public final JoinFragment owner;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.owner.requireActivity().setResult(102);
        this.owner.requireActivity().finish();
        return Unit.INSTANCE;
    }

    public FinishResultAction(JoinFragment joinFragment) {
        super(0);
        this.owner = joinFragment;
    }
}
