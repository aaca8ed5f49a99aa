/*
 * Handles the reply to an email check for EmailAuthFragment. Both paths set the fragment's
 * emailValid flag, ask it to refresh its confirm button, and then restyle the errorMessage label
 * under the email field. An error gives red text with no icon. A success gives blue text, a pass
 * icon and the ok field background. The binding must be set before a reply arrives, or an
 * exception is thrown.
 */
package app.signup;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import app.databinding.EditFormBaseBinding;
import app.databinding.EditTextAuthBaseBinding;
import app.network.ApiCallback;

import com.gallario.dailycafe.R;
import com.gallario.dailycafe.model.ResponseNewModel;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;
import android.view.View;

public final class EmailCheckCallback extends ApiCallback {
    public final EmailAuthFragment owner;

    /**
     * Both arguments go to ApiCallback first; a null context fails checkNotNull only after super
     * has already received it.
     */
    public EmailCheckCallback(EmailAuthFragment emailAuthFragment, Context context) {
        super(context);
        this.owner = emailAuthFragment;
        Intrinsics.checkNotNull(context);
    }

    @Override // app.network.ApiCallback
    public final void onError(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onError(call, response);
        this.owner.emailValid = false;
        this.owner.updateConfirmButton();
        EditTextAuthBaseBinding editTextAuthBaseBinding = this.owner.binding;
        if (editTextAuthBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = editTextAuthBaseBinding.titleBinding.form.errorMessage;
        textView.setVisibility(View.VISIBLE);
        // Clears any icon that an earlier successful check put on the label.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        textView.setTextColor(Color.parseColor("#ED6F6A"));
        ResponseNewModel responseNewModel = (ResponseNewModel) response.body();
        // ERR_1110 gets a fixed already-registered notice. A null body or any other result code
        // falls through to the server's own message.
        if (Intrinsics.areEqual(responseNewModel != null ? responseNewModel.getResultCode() : null, "ERR_1110")) {
            textView.setText("이미 가입한 이메일입니다. 로그인 하거나 본인이 가입하지 않은 경우 고객센터로 문의해 주세요.");
            return;
        }
        ResponseNewModel responseNewModel2 = (ResponseNewModel) response.body();
        // With no body this sets null, which leaves the label empty.
        textView.setText(responseNewModel2 != null ? responseNewModel2.getMsg() : null);
    }

    @Override // app.network.ApiCallback
    public final void onSuccess(Call call, Response response, Object obj) {
        ResponseNewModel body = (ResponseNewModel) obj;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(call, response, body);
        this.owner.emailValid = true;
        this.owner.updateConfirmButton();
        EditTextAuthBaseBinding editTextAuthBaseBinding = this.owner.binding;
        if (editTextAuthBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditFormBaseBinding editFormBaseBinding = editTextAuthBaseBinding.titleBinding.form;
        TextView textView = editFormBaseBinding.errorMessage;
        textView.setVisibility(View.VISIBLE);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pwd_pass, 0, 0, 0);
        textView.setTextColor(Color.parseColor("#4F5DDD"));
        textView.setText("사용 가능한 이메일입니다.");
        // Only the success path changes the field background; the error path leaves it as it was.
        editFormBaseBinding.editorLayout.setBackgroundResource(R.drawable.ed_text_ok_bg);
    }
}
