/*
 * Collects an email and a second text field for password recovery. onCreate sets the input types
 * and attaches watchers that run updateSubmitEnabled on every edit, so the submit button follows
 * the validity of both fields. The static requestFindPassword sends the first two values through
 * the lazily built requester and passes the call to enqueueCall with a LoginApiCallback. That
 * callback also receives the result launcher, the Google helper, the root view and all four
 * values. The launcher is registered in the constructor, before onCreate, as the activity-result
 * API requires.
 */
package com.gallario.dailycafe.login.view.find;

import app.databinding.AbstractIncludedBinding;
import app.databinding.EditFormBaseBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.tabs3.ScreenLockActivity;

import com.gallario.dailycafe.base.BaseApplication;

import app.login.GoogleSignInHelper;
import app.login.LoginUtil;
import app.login.LoginApiCallback;

import app.findpassword.ClickDispatcher;
import app.network.ApiFactory;
import app.network.DailyCafeRequester;
import app.findpassword.LoginTokenAction;
import app.findpassword.PathCodeAction;

import listener.ClickListenerWrapper;

import java.util.regex.Pattern;

import retrofit2.Call;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.callback.ResultDispatcher;

public final class FindPwdByEmailActivity extends ScreenLockActivity {

    public FindPwdByEmailActivity() {
        super();
        ActivityResultLauncher<Intent> callbackResult = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ResultDispatcher(this, 13));

        resultCallback = callbackResult;
    }

    public static final int DEFAULT_VALUE = 0;
    /** Read by the merged click dispatchers before they touch the activity. */
    public static final int $stable = 0;
    /**
     * Stays null until getRequester first runs, so read it only through that getter.
     */
    private DailyCafeRequester requester;
    public GoogleSignInHelper googleLoginUtil;
    public AbstractIncludedBinding binding;
    public final ActivityResultLauncher<Intent> resultCallback;

    public static final void requestFindPassword(FindPwdByEmailActivity activity, String firstValue,
            String secondValue, String thirdValue, String fourthValue) {
        // Only the first two values go into the request itself; the third and fourth reach only
        // the callback.
        Call call = activity.getRequester().loginBySns(firstValue, secondValue);
        BaseApplication application = activity.getApp();
        View root = activity.binding.getRoot();
        ActivityResultLauncher<Intent> launcher = activity.resultCallback;
        GoogleSignInHelper loginUtil = activity.googleLoginUtil;
        LoginTokenAction loginTokenAction = new LoginTokenAction(activity);
        PathCodeAction pathCodeAction = new PathCodeAction(activity);
        activity.enqueueCall(call, new LoginApiCallback(activity, application, loginTokenAction, firstValue,
                launcher, pathCodeAction, root, loginUtil, secondValue, thirdValue, fourthValue));
    }

    // Enables the submit button only when the email is valid and the other field is not empty.
    public static final void updateSubmitEnabled(FindPwdByEmailActivity activity) {
        TextView submitButton = activity.binding.subTitle;
        String email = activity.binding.headerBinding.form.editText.getText().toString();
        Pattern pattern = Pattern.compile("^[A-Za-z0-9+_.-]+@([A-Za-z0-9.-]+\\.[A-Za-z]{2,}|[\uac00-\ud7a3]+\\.[\uac00-\ud7a3]{2,}|[A-Za-z0-9.-]+\\.[\uac00-\ud7a3]{2,}|[\uac00-\ud7a3]+\\.[A-Za-z]{2,})$");
        boolean matches = pattern.matcher(email).matches();
        boolean enabled = true;
        if (matches) {
            if (activity.binding.footerBinding.form.editText.getText().toString().length() == 0) {
                enabled = false;
            }
        } else {
            enabled = false;
        }
        submitButton.setEnabled(enabled);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate binding and set the root view.
        binding = AbstractIncludedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Initialize the Google login helper.
        googleLoginUtil = new GoogleSignInHelper(this);

        // Set up the input fields and the submit button.
        TextView submitButton = binding.subTitle;
        binding.iconView.setOnClickListener(new ClickListenerWrapper(this, 29));

        EditFormBaseBinding textField = binding.footerBinding.form;
        // 1 is InputType.TYPE_CLASS_TEXT, plain single-line text.
        textField.editText.setInputType(1);

        EditFormBaseBinding emailField = binding.headerBinding.form;
        // 32 is the InputType value of the email-address text variation.
        emailField.editText.setInputType(32);

        // A Kotlin lambda of arity two that ignores its field and text arguments. Every edit
        // re-runs the whole check, so a change in either field can enable or disable the button.
        final class TextInputWatcher extends Lambda implements Function2 {
            public TextInputWatcher() {
                super(2);
            }

            @Override
            public final Object invoke(Object field, Object text) {
                FindPwdByEmailActivity.updateSubmitEnabled(FindPwdByEmailActivity.this);
                return null;
            }
        }

        // Mask 14 sets bits one to three. Under Kotlin's default-argument convention, the 0,
        // false, false placeholders are therefore replaced by the callee's defaults.
        LoginUtil.bindField$default(
                textField,
                0,
                false,
                false,
                IgnoreFirstInputHandler.INSTANCE,
                new TextInputWatcher(),
                14);

        final class EmailInputWatcher extends Lambda implements Function2 {
            public EmailInputWatcher() {
                super(2);
            }

            @Override
            public final Object invoke(Object field, Object text) {
                FindPwdByEmailActivity.updateSubmitEnabled(FindPwdByEmailActivity.this);
                return null;
            }
        }

        // Same binding as the second field, but with the other no-op handler and its own watcher.
        LoginUtil.bindField$default(
                emailField,
                0,
                false,
                false,
                IgnoreSecondInputHandler.INSTANCE,
                new EmailInputWatcher(),
                14);

        submitButton.setOnClickListener(new ClickDispatcher(this, 3));
    }

    /** The member API's requester, made on first use. */
    public final DailyCafeRequester getRequester() {
        // Built once with this activity and the member API, then kept for the activity's lifetime
        // so repeated requests reuse it.
        if (requester == null) {
            requester = new DailyCafeRequester(this, ApiFactory.memberApi());
        }
        return requester;
    }
}
