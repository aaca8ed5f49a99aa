/*
 * Kotlin four-argument function that hands a path code, id, refresh token and login id straight to
 * FindSnsFragment.startSnsLogin.
 */
package app.findpassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KakaoLoginCallbackHandler extends Lambda implements Function4 {
    public final FindSnsFragment fragment;

    public KakaoLoginCallbackHandler(FindSnsFragment fragment) {
        super(4);
        this.fragment = fragment;
    }

    /**
     * Untyped entry point reached through Function4; it casts each argument to String, delegates
     * to the typed invoke, and returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((String) obj, (String) obj2, (String) obj3, (String) obj4);
        return Unit.INSTANCE;
    }

    public final void invoke(String pathCode, String id, String refreshToken, String loginId) {
        // Only pathCode and id are checked for null, so refreshToken and loginId may pass through
        // as null.
        Intrinsics.checkNotNullParameter(pathCode, "pathCode");
        Intrinsics.checkNotNullParameter(id, "id");
        FindSnsFragment.startSnsLogin(this.fragment, pathCode, id, refreshToken, loginId);
    }
}
