/*
 * Adjusts layout once a global layout pass has finished, choosing the work by kind. Kind 0 passes
 * the target to YouTubeVideoView; any other value treats the target as a LoginActivity. In that
 * case it sets the bottom area's top margin from measured view positions, then unregisters the
 * activity's listener.
 */
package app.layoutlistener

import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.LinearLayoutCompat
import com.tnkfactory.ad.rwd.YouTubeVideoView
import com.gallario.dailycafe.login.view.LoginActivity

class GlobalLayoutAdjuster (
   private val target: Any,
   private val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

   override fun onGlobalLayout() {
      when (kind) {
         0 -> YouTubeVideoView.c(target as YouTubeVideoView)

         else -> {
            (target as LoginActivity).run {
               // Example: root 1000, scroll view top 100, sns area bottom 300, bottom area 150
               // tall with a 50 bottom margin gives a top margin of 400.
               val header = binding.scrollView.top
               val footer = binding.snsArea.bottom
               val bottomAreaHeight = binding.bottomArea.height
               val bottomAreaMargin = binding.bottomArea.layoutParams.let {
                  if (it is ViewGroup.MarginLayoutParams) it.bottomMargin else 0
               }

               // Push the bottom area down so it fills the space left in the root view
               val recompute =
                  binding.root.height - header - footer - bottomAreaHeight - bottomAreaMargin
               val param = (binding.bottomArea.layoutParams as LinearLayoutCompat.LayoutParams)
               param.topMargin = recompute
               binding.bottomArea.layoutParams = param
               // Setting layout params requests a new layout, so the listener is removed here to
               // stop the margin from being recomputed on each later pass.
               binding.root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            }
         }
      }
   }

}
