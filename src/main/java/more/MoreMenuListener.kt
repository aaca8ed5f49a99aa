/*
 * Wraps a one-argument Kotlin lambda; onSelect passes the item through and discards whatever the
 * callback returns.
 */
package more

/** Hands the entry picked in a menu (or the result of a dialog) to the screen's callback. */
class MoreMenuListener(private val callback: (Any) -> Any?) {
    fun onSelect(item: Any) {
        callback(item)
    }
}
