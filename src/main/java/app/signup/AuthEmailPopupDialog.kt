/*
 * As a DialogFragment, the fragment manager rebuilds it after a configuration change; the close
 * button has a null listener, so it only dismisses.
 */
package app.signup

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.gallario.dailycafe.R

/** Explains, from the email step, what to do when the code's mail does not arrive. */
class AuthEmailPopupDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.signup_email_help)
            .setPositiveButton(R.string.close, null)
            .create()
}
