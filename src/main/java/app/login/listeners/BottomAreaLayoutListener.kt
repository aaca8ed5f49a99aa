/*
 * Sets a content margin after layout for one of two screens, chosen by kind: 0 treats the target
 * as a RestrictActivity, and any other value treats it as an EmailAuthFragment. The restrict case
 * gives the content the container's leftover height as its top margin, with a 52dp minimum, then
 * unregisters the activity's listener. The fragment case measures against the SignUpActivity
 * header and applies the margin only when it is larger than 24dp.
 */
package app.login.listeners

import android.util.TypedValue
import android.view.ViewTreeObserver
import androidx.appcompat.widget.LinearLayoutCompat
import app.contacts.Utils2
import app.signup.EmailAuthFragment
import com.gallario.dailycafe.login.view.RestrictActivity
import com.gallario.dailycafe.login.view.signup.SignUpActivity

class BottomAreaLayoutListener(
   private val target: Any,
   private val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

   override fun onGlobalLayout() {
      when (kind) {
         0 -> (target as RestrictActivity).run {
            val contentStart = binding.footer.bottom
            val contentHigh = binding.content.height
            // Example: container 1200, footer bottom 400 and content 600 leave 200 pixels; if that
            // is less than 52dp in pixels, 52dp is used instead.
            val recompute = binding.container.height - contentStart - contentHigh

            val param = (binding.content.layoutParams as LinearLayoutCompat.LayoutParams)
            val dp52 = TypedValue.applyDimension(
               /* unit = */ TypedValue.COMPLEX_UNIT_DIP,
               /* value = */ 52f,
               /* metrics = */ resources.displayMetrics
            ).toInt()
            // Keep at least 52dp above the content
            param.topMargin = if (recompute < dp52) dp52 else recompute
            binding.content.layoutParams = param

            binding.rootView.viewTreeObserver.removeOnGlobalLayoutListener(
               globalLayoutListener
            )
         }

         else -> (target as EmailAuthFragment).run {
            // Any exception, such as requireActivity throwing while the fragment is detached or a
            // failed cast, is caught here, so the margin is left as it was.
            runCatching {
               val header = (requireActivity() as SignUpActivity).binding().header.height
               val contentStart = (requireActivity() as SignUpActivity)
                  .binding().contentArea.top + binding.run { scrollView.top + authNoLayout.bottom }
               val contentHigh = binding.emailAuthMsgLayout.height + binding.nextBtn.height
               // Example: header 1500, content start 600 and content height 500 give a 400-pixel
               // margin.
               val recompute = header - contentStart - contentHigh

               val param = (binding.emailAuthMsgLayout.layoutParams as LinearLayoutCompat.LayoutParams)
               // Only apply the margin when the free space exceeds 24dp
               if (recompute > Utils2.dpToPx(requireContext(), 24f)) {
                  param.topMargin = recompute
                  binding.emailAuthMsgLayout.layoutParams = param
               }
            }
         }
      }
   }
}
