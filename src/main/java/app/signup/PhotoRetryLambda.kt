/*
 * Holds a JoinFragment and a photo Uri; when invoked, it hands them to the hosting
 * SignUpActivity's continueSignUp along with the locServiceYn and benefitReceive_yn arguments.
 */
package app.signup

import android.net.Uri
import com.gallario.dailycafe.login.view.signup.SignUpActivity
import kotlin.jvm.internal.Lambda

internal class PhotoRetryLambda(
    private val fragment: JoinFragment,
    private val photoUri: Uri
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        val signUpActivity = fragment.requireContext() as SignUpActivity
        // With no arguments bundle, both flags reach continueSignUp as null.
        val isSelected = fragment.arguments?.getString("locServiceYn")
        val targetBoolean = fragment.arguments?.getString("benefitReceive_yn")
        signUpActivity.continueSignUp(photoUri, isSelected, targetBoolean)
        return Unit
    }
}
