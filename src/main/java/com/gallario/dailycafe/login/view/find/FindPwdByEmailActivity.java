package com.gallario.dailycafe.login.view.find;

import app.databinding.AbstractIncludedBinding;
import app.databinding.EditFormBaseBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import base.BaseActivity;

import com.gallario.dailycafe.base.BaseApplication;

import app.login.GoogleSignInHelper;
import app.login.LoginUtil;
import login.SnsLoginHandler;

import app.findpassword.ClickDispatcher;
import app.findpassword.LoginTokenAction;
import app.findpassword.PathCodeAction;

import listeners.ClickListenerWrapper;

import java.util.regex.Pattern;

import retrofit2.Call;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.callback.ResultDispatcher;

/**
 * Submit is enabled only while both fields pass updateSubmitEnabled, and that check reruns on
 * every edit of either field.
 */
public final class FindPwdByEmailActivity extends BaseActivity {

    public FindPwdByEmailActivity() {
        super();
        // Registered while constructing, since registerForActivityResult must run before the
        // activity is STARTED.
        ActivityResultLauncher<Intent> callbackResult = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ResultDispatcher(this, 13));

        resultCallback = callbackResult;
    }

    public static final int DEFAULT_VALUE = 0;
    public GoogleSignInHelper googleLoginUtil;
    public AbstractIncludedBinding binding;
    public final ActivityResultLauncher<Intent> resultCallback;

    public static final void requestFindPassword(FindPwdByEmailActivity activity, String firstValue,
            String secondValue, String thirdValue, String fourthValue) {
        // Only the first two values reach the API call. All four, with the launcher, helper and
        // root view, go to the response handler.
        Call call = activity.getApiService().findPassword(firstValue, secondValue);
        BaseApplication application = activity.getBaseApplication();
        View root = activity.binding.getRoot();
        ActivityResultLauncher<Intent> launcher = activity.resultCallback;
        GoogleSignInHelper loginUtil = activity.googleLoginUtil;
        LoginTokenAction loginTokenAction = new LoginTokenAction(activity);
        PathCodeAction pathCodeAction = new PathCodeAction(activity);
        activity.enqueueCall(call, new SnsLoginHandler(activity, application, loginTokenAction, firstValue,
                launcher, pathCodeAction, root, loginUtil, secondValue, thirdValue, fourthValue));
    }

    // Enables the submit button only when the email is valid and the other field is not empty.
    public static final void updateSubmitEnabled(FindPwdByEmailActivity activity) {
        TextView submitButton = activity.binding.labelView;
        String email = activity.binding.headerBinding.inputLayout.editText.getText().toString();
        Pattern pattern = Pattern.compile("^[A-Za-z0-9+_.-]+@([A-Za-z0-9.-]+\\.[A-Za-z]{2,}|[\uac00-\ud7a3]+\\.[\uac00-\ud7a3]{2,}|[A-Za-z0-9.-]+\\.[\uac00-\ud7a3]{2,}|[\uac00-\ud7a3]+\\.[A-Za-z]{2,})$");
        boolean matches = pattern.matcher(email).matches();
        boolean enabled = true;
        if (matches) {
            // Any character counts, so a field holding only spaces still enables submit.
            if (activity.binding.footerBinding.inputLayout.editText.getText().toString().length() == 0) {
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
        TextView submitButton = binding.labelView;
        binding.iconView.setOnClickListener(new ClickListenerWrapper(this, 29));

        EditFormBaseBinding textField = binding.footerBinding.inputLayout;
        // 1 is InputType.TYPE_CLASS_TEXT.
        textField.editText.setInputType(1);

        EditFormBaseBinding emailField = binding.headerBinding.inputLayout;
        // 32 is InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS.
        emailField.editText.setInputType(32);

        // Both watchers recheck the whole form because submit depends on both fields, so an edit
        // to either one alone must refresh it.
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

        LoginUtil.bindField(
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

        LoginUtil.bindField(
                emailField,
                0,
                false,
                false,
                IgnoreSecondInputHandler.INSTANCE,
                new EmailInputWatcher(),
                14);

        submitButton.setOnClickListener(new ClickDispatcher(this, 3));
    }
}
