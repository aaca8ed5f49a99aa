package app.signup

import android.view.View
import android.widget.EditText
import app.databinding.EditFormBaseBinding
import app.login.LoginUtil

/*
 * LoginUtil's field binders under the named and default arguments the sign-up screens pass them
 * (Kotlin can't name the arguments of a Java method).
 */

/** A form field's watchers: maxLength (-1 none), isPassword (masked, with the eye button), isPasswordCheck (errors shown in red). */
fun bindField(
    binding: EditFormBaseBinding,
    maxLength: Int = -1,
    isPassword: Boolean = false,
    isPasswordCheck: Boolean = false,
    onFocusChanged: (EditFormBaseBinding, String, Boolean) -> String?,
    onTextChanged: (EditFormBaseBinding, String) -> String?
) = LoginUtil.`bindField$default`(binding, maxLength, isPassword, isPasswordCheck, onFocusChanged, onTextChanged, 0)

/** A plain field's watchers; the text watcher only reacts, it shows no message. */
fun bindFieldWatchers(
    field: EditText,
    inputLayout: View,
    deleteIcon: View,
    focusErrorProvider: (String, Boolean) -> String?,
    textChangeErrorProvider: (String) -> Unit
) = LoginUtil.bindFieldWatchers(field, inputLayout, deleteIcon, focusErrorProvider) { text: String -> textChangeErrorProvider(text); null }
