/*
 * A process-wide mutable slot that stays null until something assigns it, read from Java as a
 * plain static field.
 */
package placement

import com.tapjoy.TJPlacement

/** The Tapjoy offerwall placement, once the connect has made one; the menu shows it when its content is ready. */
object TapjoyHolder {
    @JvmField
    var placement: TJPlacement? = null
}
