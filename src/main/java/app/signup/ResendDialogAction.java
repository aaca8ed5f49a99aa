/*
 * Handed to the expiry dialog that ExpiredDialogRunnable shows. Invoking it calls
 * EmailAuthFragment.switchAuthMode with false, true and null, and returns Unit.
 */
package app.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResendDialogAction extends Lambda implements Function0 {
    public final EmailAuthFragment owner;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.owner.switchAuthMode(false, true, null);
        return Unit.INSTANCE;
    }

    public ResendDialogAction(EmailAuthFragment emailAuthFragment) {
        super(0);
        this.owner = emailAuthFragment;
    }
}
