/*
 * Gives the login form two click actions, picked by kind. Kind 0 reads the email and password
 * fields from the activity's binding and trims surrounding whitespace. It passes both to the view
 * model's login, and the activity handles the response through a LoginResponseCallback. Any other
 * kind opens LoginWebViewActivity with navigation, title and url extras.
 */
package app.login.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.databinding.SignInBindingBase;

import com.gallario.dailycafe.login.view.LoginActivity;
import com.gallario.dailycafe.login.view.LoginResponseCallback;
import com.gallario.dailycafe.login.view.LoginWebViewActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LoginFormListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity activity;

    public LoginFormListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                LoginActivity activity = this.activity;
                int classInit = LoginActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SignInBindingBase binding = activity.binding;
                // The binding is read once per field. Each read throws
                // UninitializedPropertyAccessException if it is unset, so clicks must come after
                // the activity assigns it.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String id = StringsKt.trim(binding.emailField.editText.getText().toString()).toString();
                SignInBindingBase currentBinding = activity.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String password = StringsKt.trim(currentBinding.passwordField.editText.getText().toString()).toString();
                activity.handleResponse(activity.getViewModel().login(id, password), new LoginResponseCallback(activity));
                return;
            }
            default: {
                Context context = this.activity;
                int classInit = LoginActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(context, "this$0");
                Intent intent = new Intent(context, LoginWebViewActivity.class);
                // The extras are keyed by literal strings, so any renamed key must also change
                // wherever the intent is read.
                intent.putExtra("navigation", true);
                intent.putExtra("title", "비회원용 고객센터");
                intent.putExtra("url", "https://help.example/");
                context.startActivity(intent);
                return;
            }
        }
    }
}
