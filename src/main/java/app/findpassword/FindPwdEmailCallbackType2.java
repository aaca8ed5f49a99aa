/*
 * Sign-in listener for the find-password-by-email screen. A sign-in with a non-null first value is
 * passed to requestFindPassword with type "2" and the three received strings. Non-null messages
 * are shown as a toast on the screen's root view.
 */
package app.findpassword;

import androidx.databinding.ViewDataBinding;

import app.login.CustomToast;
import app.login.SignInListener;
import com.gallario.dailycafe.login.view.find.FindPwdByEmailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FindPwdEmailCallbackType2 implements SignInListener {

    public final FindPwdByEmailActivity activity;

    public FindPwdEmailCallbackType2(FindPwdByEmailActivity findPwdByEmailActivity) {
        this.activity = findPwdByEmailActivity;
    }

    @Override // app.login.SignInListener
    public void showMessage(String str) {
        // Null messages are dropped. A non-null message needs binding to be set, or
        // UninitializedPropertyAccessException is thrown.
        if (str != null) {
            ViewDataBinding viewDataBinding = this.activity.binding;
            if (viewDataBinding != null) {
                new CustomToast(viewDataBinding.getRoot(), str, null).show();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override // app.login.SignInListener
    public void onSignedIn(String str, String str2, String str3) {
        // With a null first value no request is made. The other two values are passed on as given,
        // null included.
        if (str != null) {
            FindPwdByEmailActivity.requestFindPassword(this.activity, "2", str, str2, str3);
        }
    }
}
