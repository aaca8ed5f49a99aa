/*
 * Handles a server call whose success triggers SignUpFragment.signUpWithEmail with four stored
 * strings. On error, the server's message is shown in a MessageDialog if the body has one.
 */
package app.signup;

import android.content.Context;

import app.dialog.MessageDialog;
import app.network.ApiCallback;

import com.gallario.dailycafe.model.ResponseNewModel;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

public final class ReportMessageCallback extends ApiCallback {
    public final SignUpFragment owner;
    public final String primary;
    public final String quaternary;
    public final String secondary;
    public final String tertiary;

    /**
     * The strings arrive out of field order. The first two become primary and secondary, and the
     * two after the fragment become tertiary and quaternary; signUpWithEmail receives them in that
     * same primary-to-quaternary order.
     */
    public ReportMessageCallback(String str, String str2, SignUpFragment signUpFragment, String str3, String str4, Context context) {
        super(context);
        this.primary = str;
        this.secondary = str2;
        this.owner = signUpFragment;
        this.tertiary = str3;
        this.quaternary = str4;
        Intrinsics.checkNotNull(context);
    }

    @Override // app.network.ApiCallback
    public final void onError(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onError(call, response);
        ResponseNewModel responseNewModel = (ResponseNewModel) response.body();
        // With no body, nothing is shown beyond ApiCallback's own handling.
        if (responseNewModel != null) {
            Context contextRequireContext = this.owner.requireContext();
            Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
            new MessageDialog(contextRequireContext, responseNewModel.getMsg(), null, 12).show();
        }
    }

    @Override // app.network.ApiCallback
    public final void onSuccess(Call call, Response response, Object obj) {
        ResponseNewModel body = (ResponseNewModel) obj;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(call, response, body);
        if (body != null) {
            // Sign-up needs primary and secondary, while tertiary and quaternary may be null. A
            // null body or a missing first pair ends the flow without any further call.
            if (this.primary != null && this.secondary != null) {
                SignUpFragment.signUpWithEmail(this.owner, this.primary, this.secondary, this.tertiary, this.quaternary);
            }
        }
    }
}
