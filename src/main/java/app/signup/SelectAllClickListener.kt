/*
 * Click handler for TermsFragment whose behaviour depends on kind: 0 copies a clicked checkbox's
 * state to every terms box and the next button, and any other value resets through
 * updateCheckState(false).
 */
package app.signup

import android.view.View
import android.widget.CheckBox

internal class SelectAllClickListener(
    private val owner: TermsFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = owner
                // This cast requires the clicked view to be a CheckBox. Ticking it ticks all five
                // boxes and enables next; unticking clears them and disables next.
                val allChecked = (view as CheckBox).isChecked
                fragment.binding.adultCheck.isChecked = allChecked
                fragment.binding.useTermCheck.isChecked = allChecked
                fragment.binding.privacyPolicyCheck.isChecked = allChecked
                fragment.binding.notiServiceCheck.isChecked = allChecked
                fragment.binding.locationServiceCheck.isChecked = allChecked
                fragment.binding.nextBtn.isEnabled = allChecked
            }

            else -> {
                // Every non-zero kind lands here.
                val fragment = owner
                fragment.updateCheckState(false)
            }
        }
    }
}
