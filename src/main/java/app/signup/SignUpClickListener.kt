/*
 * Click handler for TermsFragment. Kind 0 resets the check state. Any other kind builds a
 * JoinFragment from the current consent choices and the activity's SNS extras, then asks
 * SignUpActivity to show it.
 */
package app.signup

import android.os.Bundle
import android.view.View
import com.gallario.dailycafe.login.view.signup.SignUpActivity

internal class SignUpClickListener(
    private val owner: TermsFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = owner
                // This does the same work as SelectAllClickListener's non-zero branch.
                fragment.updateCheckState(false)
            }

            else -> {
                val fragment = owner
                val signUpActivity = fragment.requireContext() as SignUpActivity
                val signupPathCode = fragment.arguments?.getString("signupPathCode")
                // For example, a ticked notification box is stored as "y" and an unticked one as
                // "n".
                val isReceive_yn = if (fragment.binding.notiServiceCheck.isChecked) "y" else "n"
                val locServiceYn = if (fragment.binding.locationServiceCheck.isChecked) "y" else "n"
                val googleLoginUtil = signUpActivity.googleLoginUtil

                val targetFragment = JoinFragment()
                // The login helper is set as a property on the new fragment; it does not travel in
                // the bundle.
                targetFragment.googleLoginUtil = googleLoginUtil
                targetFragment.arguments = Bundle().apply {
                    putString("signupPathCode", signupPathCode)
                    putString("benefitReceive_yn", isReceive_yn)
                    putString("locServiceYn", locServiceYn)
                    // Any missing intent extra is stored as a null entry. The photo extra is read
                    // as snsPhotoUri but stored under snsProfilePhoto.
                    putString("snsId", signUpActivity.intent.getStringExtra("snsId"))
                    putString("snsName", signUpActivity.intent.getStringExtra("snsName"))
                    putString("snsProfilePhoto", signUpActivity.intent.getStringExtra("snsPhotoUri"))
                }

                signUpActivity.showFragment(targetFragment)
            }
        }
    }
}
