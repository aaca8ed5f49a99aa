/*
 * Completes a server call by logging in: a successful reply with a body calls
 * SignUpFragment.loginWithEmail with the two strings given at construction. Errors get only
 * ApiCallback's own handling, so on failure the login does not start.
 */
package app.signup;

import android.content.Context;

import com.gallario.dailycafe.model.ResponseNewModel;

import app.network.ApiCallback;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

public final class RetrySaveCallback extends ApiCallback {
    public final SignUpFragment owner;
    public final String primary;
    public final String secondary;

    /**
     * primary and secondary are passed to loginWithEmail unchanged and unchecked, so null values
     * reach it as they are.
     */
    public RetrySaveCallback(SignUpFragment signUpFragment, String str, String str2, Context context) {
        super(context);
        this.owner = signUpFragment;
        this.primary = str;
        this.secondary = str2;
        Intrinsics.checkNotNull(context);
    }

    @Override // app.network.ApiCallback
    public final void onError(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onError(call, response);
    }

    @Override // app.network.ApiCallback
    public final void onSuccess(Call call, Response response, Object obj) {
        ResponseNewModel body = (ResponseNewModel) obj;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(call, response, body);
        // A success without a body also skips the login.
        if (body != null) {
            SignUpFragment.loginWithEmail(this.owner, this.primary, this.secondary);
        }
    }
}
