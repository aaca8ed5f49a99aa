/*
 * Chooses the message from joinPathCode once, at construction, and wires the single button to
 * onLogin, whose return value is ignored; any code other than "1", "2" or "3", null included, gets
 * the last message.
 */
package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.gallario.dailycafe.R

/**
 * Tells a member who looked for an email account that the account joined by an SNS
 * (joinPathCode "1" Kakao, "2" Google, "3" Facebook, "4" Apple); the button runs onLogin, which
 * signs in with that SNS (or, for Facebook, which can no longer sign in, closes the screen).
 */
class JoinPathDialog(context: Context, joinPathCode: String?, onLogin: Function0<*>) : AlertDialog(context) {
    init {
        setMessage(context.getString(when (joinPathCode) {
            "1" -> R.string.join_path_kakao
            "2" -> R.string.join_path_google
            "3" -> R.string.join_path_facebook
            else -> R.string.join_path_apple
        }))
        setButton(BUTTON_POSITIVE, context.getString(R.string.join_path_login)) { _, _ -> onLogin() }
    }
}
