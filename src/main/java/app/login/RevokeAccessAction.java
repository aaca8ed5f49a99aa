/*
 * Revokes access through snsAccount's client when invoked; with a null helper it does nothing. The
 * outcome of the revoke call is neither awaited nor checked here.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RevokeAccessAction extends Lambda implements Function0 {
    public final GoogleSignInHelper snsAccount;

    public RevokeAccessAction(GoogleSignInHelper googleSignInHelper) {
        super(0);
        this.snsAccount = googleSignInHelper;
    }

    @Override
    public final Object invoke() {
        final GoogleSignInHelper googleSignInHelper = snsAccount;
        if (googleSignInHelper != null) {
            googleSignInHelper.client.revokeAccess();
        }
        return Unit.INSTANCE;
    }
}
