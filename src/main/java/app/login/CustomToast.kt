/*
 * Shows a message in a short Snackbar whose default content is replaced by an inflated toast
 * layout, and runs an optional callback when it is dismissed. All setup happens in init, so show
 * can be called right after construction. The padding margin is read from resources once and
 * cached in LoginUtil.toastMargin, where -1 means not loaded yet.
 */
package app.login

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.gallario.dailycafe.R

/** A snackbar styled as a toast for displaying a text message. */
class CustomToast(
  val anchorView: View,
  val message:  String,
  val callback: (() -> Unit)?
) {
  val context: Context       = anchorView.context
  /**
   * The text is empty because the message is shown in the custom layout instead.
   */
  val snackbar: Snackbar = Snackbar.make(anchorView, "", Snackbar.LENGTH_SHORT)

  init {
    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
    // Inflated without a parent so it can be added to the snackbar layout below.
    val toastView = LayoutInflater.from(context).inflate(R.layout.custom_toast, null, false)
    val messageView = toastView.findViewById<TextView>(R.id.toast_msg)
      ?: throw NullPointerException(
        "Missing required view with ID: " + toastView.resources.getResourceName(R.id.toast_msg))
    val toastRoot = toastView as ConstraintLayout
    callback?.let {
      snackbar.addCallback(object: BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
          // onDismissed fires for every dismiss event, so the callback runs however the snackbar
          // closes.
          callback.invoke()
        }
      })
    }
    // Replace the default snackbar content with the custom toast layout.
    snackbarLayout.removeAllViews()
    if (LoginUtil.toastMargin == -1) {
      LoginUtil.toastMargin = context.resources.getDimensionPixelSize(R.dimen.customToastMargin)
    }
    // The margin pads the left, right and bottom; the top stays 0.
    LoginUtil.toastMargin.also { p -> snackbarLayout.setPadding(p, 0, p, p) }
    // Transparent so that only the custom layout's own background shows.
    snackbarLayout.setBackgroundColor(ContextCompat.getColor(snackbarLayout.context, android.R.color.transparent))
    snackbarLayout.addView(toastRoot, 0)
    message.also(messageView::setText)
  }

  fun show() = snackbar.show()
}
