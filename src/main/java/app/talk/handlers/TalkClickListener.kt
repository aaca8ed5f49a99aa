/*
 * Handles the two click actions of the talk screen, chosen by the mode value given at
 * construction. Mode 0 shows the type selection popup below the type text view, filled with the
 * activity's current type data. Any other mode starts the coupon search screen for the selected
 * store and routes its result to CouponResultHandler. Both branches do nothing while their
 * LiveData value is null.
 */
package app.talk.handlers

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import callback.ThirdCallbackHolder
import app.talk.handlers.CouponResultHandler
import app.talk.handlers.TalkTypeListener
import com.gallario.dailycafe.talk.ui.SearchCouponActivity
import com.gallario.dailycafe.talk.ui.TalkActivity

/**
 * One instance is bound per button, and mode never changes after construction.
 */
class TalkClickListener (private val talkActivity: TalkActivity, private val mode : Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode){
            0 -> { // 액션아이템
                val activity = talkActivity
                val data = activity.pesterTypeLiveData.value
                if(data!=null){
                    val popup = activity.talkTypeDialog
                    // Every click replaces the popup's listener, so a selection is delivered to
                    // TalkTypeListener for this activity.
                    popup.listener = ThirdCallbackHolder(TalkTypeListener(activity) as (callback.SelectDialog.PesterType) -> Unit)
                    val view: View = activity.binding.txtType

                    // 4.3 데이터 설정 및 보이기
                    popup.show()
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    val content = popup.binding

                    // 팝업 목록을 타입 뷰 부모의 높이만큼 내린다
                    if ((content.recyclerView as RecyclerView).layoutParams is FrameLayout.LayoutParams) {
                        val p: ViewGroup.LayoutParams =
                            popup.binding.recyclerView.getLayoutParams()
                        val param = p as FrameLayout.LayoutParams
                        param.topMargin = (view.getParent() as ViewGroup).height
                    }

                    // The data is set after show(), and notifyDataSetChanged makes the already
                    // visible list redraw with it.
                    popup.talkType = data
                    popup.adapter.notifyDataSetChanged()
                }
            }
            else -> { // 쿠폰 검색 context
                val activity = talkActivity
                val targetStore = activity.selectedStore.value
                if (targetStore != null) {
                    val intent = Intent(activity, SearchCouponActivity::class.java)
                    intent.putExtra("store_data", activity.selectedStore.value)
                    // The launched screen's result code and Intent are passed to
                    // CouponResultHandler.
                    activity.launchForResult(
                        intent,
                        CouponResultHandler(activity) as (Int, Intent?) -> Unit
                    )
                }
            }
        }
    }
}
