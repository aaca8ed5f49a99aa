/*
 * Invoking this forwards the URI and the fragment's two string arguments to the hosting
 * SignUpActivity's completeSignUp, so the fragment's context must be that activity.
 */
package app.signup

import android.net.Uri
import com.gallario.dailycafe.login.view.signup.SignUpActivity

class SignUpCompleteAction(private val fragment: JoinFragment, private val uri: Uri) : () -> Unit {
    override fun invoke() {
        val signUpActivity = fragment.requireContext() as SignUpActivity
        signUpActivity.completeSignUp(
            uri,
            fragment.arguments?.getString("locServiceYn"),
            fragment.arguments?.getString("benefitReceive_yn")
        )
    }
}
