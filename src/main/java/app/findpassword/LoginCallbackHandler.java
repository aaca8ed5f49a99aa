/*
 * Kotlin four-argument function that passes a path code, id, refresh token and login id straight
 * to FindIdFragment.requestFindId.
 */
package app.findpassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginCallbackHandler extends Lambda implements Function4 {
    public final FindIdFragment fragment;

    public LoginCallbackHandler(FindIdFragment findIdFragment) {
        super(4);
        this.fragment = findIdFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((String) obj, (String) obj2, (String) obj3, (String) obj4);
        return Unit.INSTANCE;
    }

    public final void invoke(String pathCode, String id, String refreshToken, String loginId) {
        // A null pathCode or id throws here; the last two arguments are not checked and may be
        // null.
        Intrinsics.checkNotNullParameter(pathCode, "pathCode");
        Intrinsics.checkNotNullParameter(id, "id");
        FindIdFragment.requestFindId(this.fragment, pathCode, id, refreshToken, loginId);
    }
}
