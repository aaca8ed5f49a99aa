/*
 * Wraps a no-argument callback that passes the held photo Uri and two flag strings from the
 * fragment's arguments to SignUpActivity.continueSignUp.
 */
package app.signup

import android.net.Uri
import com.gallario.dailycafe.login.view.signup.SignUpActivity
import kotlin.jvm.internal.Lambda

internal class PhotoDoneLambda(
    private val fragment: JoinFragment,
    private val photoUri: Uri
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // This throws if the fragment is detached or if its context is not a SignUpActivity.
        val signUpActivity = fragment.requireContext() as SignUpActivity
        val isSelected = fragment.arguments?.getString("locServiceYn")
        val targetBoolean = fragment.arguments?.getString("benefitReceive_yn")
        signUpActivity.continueSignUp(photoUri, isSelected, targetBoolean)
        return Unit
    }
}
