package app.contacts

import android.widget.Toast

/** Holds the one toast the app shows at a time, so a new message cancels the previous one. */
object ToastHolder {
    @JvmField
    var toast: Toast? = null
}
