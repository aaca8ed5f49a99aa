/*
 * Callback that resumes sign-up in the host SignUpActivity with the held photo Uri and the
 * fragment's two stored flag strings.
 */
package app.signup

import android.net.Uri
import com.gallario.dailycafe.login.view.signup.SignUpActivity
import kotlin.jvm.internal.Lambda

internal class PhotoUploadLambda(
    private val fragment: JoinFragment,
    private val photoUri: Uri
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        val signUpActivity = fragment.requireContext() as SignUpActivity
        val isSelected = fragment.arguments?.getString("locServiceYn")
        // SignUpClickListener stores these as "y" or "n" when it builds a JoinFragment.
        val isTrue = fragment.arguments?.getString("benefitReceive_yn")
        signUpActivity.continueSignUp(photoUri, isSelected, isTrue)
        return Unit
    }
}
