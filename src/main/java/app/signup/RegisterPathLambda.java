/*
 * Four-argument function that takes a path code, an id and two extras and passes them straight to
 * JoinFragment.startSocialLogin for its owner fragment.
 */
package app.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegisterPathLambda extends Lambda implements Function4 {
    public final JoinFragment owner;

    public RegisterPathLambda(JoinFragment joinFragment) {
        super(4);
        this.owner = joinFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        String pathCode = (String) obj;
        String id = (String) obj2;
        String extraOne = (String) obj3;
        String extraTwo = (String) obj4;
        // Only pathCode and id are checked; extraOne and extraTwo may be null and are passed on as
        // they are.
        Intrinsics.checkNotNullParameter(pathCode, "pathCode");
        Intrinsics.checkNotNullParameter(id, "id");
        JoinFragment.startSocialLogin(this.owner, pathCode, id, extraOne, extraTwo);
        return Unit.INSTANCE;
    }
}
