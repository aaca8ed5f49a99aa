/*
 * A four-argument callback that casts its inputs to String and forwards pathCode, id, profileImage
 * and a fourth string, in that order, to SignUpFragment.signUpWithEmail.
 */
package app.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveCredentialsAction extends Lambda implements Function4 {
    public final SignUpFragment owner;

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        String pathCode = (String) obj;
        String encodedId = (String) obj2;
        String profileImage = (String) obj3;
        String str = (String) obj4;
        // Only pathCode and id must be non-null; profileImage and the fourth value may be null and
        // pass through unchanged.
        Intrinsics.checkNotNullParameter(pathCode, "pathCode");
        Intrinsics.checkNotNullParameter(encodedId, "id");
        SignUpFragment.signUpWithEmail(this.owner, pathCode, encodedId, profileImage, str);
        return Unit.INSTANCE;
    }

    public SaveCredentialsAction(SignUpFragment signUpFragment) {
        super(4);
        this.owner = signUpFragment;
    }
}
