/*
 * Null check for a bridge job's argument: requireNotNull throws IllegalArgumentException with a
 * fixed message.
 */
package app.bridge

/** Checks the slots a bridge job is handed before the job reads them. */
object BridgeHelper {
    /** A job started without its argument fails here, naming the cause, rather than later on a cast. */
    fun checkType(value: Any?) {
        requireNotNull(value) { "bridge job started without its argument" }
    }
}
