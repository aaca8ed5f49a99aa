/*
 * Keeps a JoinFragment with a path code, an id and two extra strings. Invoking it forwards them to
 * JoinFragment.startSocialLogin and returns Unit.
 */
package app.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProcessRequestLambdaE extends Lambda implements Function0 {
    public final String $extraOne;
    public final String $extraTwo;
    public final String $id;
    public final String $pathCode;
    public final JoinFragment owner;

    public ProcessRequestLambdaE(JoinFragment joinFragment, String str, String str2, String str3, String str4) {
        super(0);
        this.owner = joinFragment;
        this.$pathCode = str;
        this.$id = str2;
        this.$extraOne = str3;
        this.$extraTwo = str4;
    }

    /**
     * No argument is null-checked here; whatever the constructor received is passed on, on each
     * call.
     */
    @Override
    public final Object invoke() {
        JoinFragment.startSocialLogin(this.owner, this.$pathCode, this.$id, this.$extraOne, this.$extraTwo);
        return Unit.INSTANCE;
    }
}
