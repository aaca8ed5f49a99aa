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
                // Kind 0 must be attached to a CheckBox; any other view throws ClassCastException
                // on this cast.
                val allChecked = (view as CheckBox).isChecked
                fragment.binding.c.isChecked = allChecked
                fragment.binding.k.isChecked = allChecked
                fragment.binding.i.isChecked = allChecked
                fragment.binding.e.isChecked = allChecked
                fragment.binding.h.isChecked = allChecked
                // g's enabled state follows the select-all value, so unchecking it disables g.
                fragment.binding.g.isEnabled = allChecked
            }

            else -> {
                val fragment = owner
                fragment.updateCheckState(false)
            }
        }
    }
}
