/*
 * As a fun interface with one method, it can be passed as a Kotlin lambda or a Java lambda.
 */
package helper

import chatting.ChatMenuAction

/** Hears which action was picked in a message's menu. */
fun interface ConfirmListener {
    fun onConfirm(action: ChatMenuAction)
}
