/*
 * Five stateless singletons implementing the Kotlin function types a header view's callbacks use,
 * so one default is shared instead of allocating a lambda per view.
 */
package widgets

import android.view.View

// HeaderScrollView's listeners until a screen sets its own: each does nothing.

object DefaultHeaderHeightListener : (Float) -> Unit {
    override fun invoke(height: Float) {}
}

object DefaultStickListener : (View) -> Unit {
    override fun invoke(header: View) {}
}

object DefaultFreeListener : (View) -> Unit {
    override fun invoke(header: View) {}
}

object DefaultDrawUpListener : () -> Unit {
    override fun invoke() {}
}

object DefaultDrawDownListener : () -> Unit {
    override fun invoke() {}
}
