/*
 * Switches the hosting FindActivity to its second tab when invoked, and throws if the fragment is
 * not attached to a FindActivity.
 */
package app.findpassword

import com.gallario.dailycafe.login.view.find.FindActivity

class FindActivityShowAction(private val fragment: FindIdFragment) : () -> Unit {
    override fun invoke() {
        (fragment.activity as FindActivity).showSecondTab()
    }
}
