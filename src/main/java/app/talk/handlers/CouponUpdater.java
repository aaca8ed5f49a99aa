/*
 * Fills the talk screen's coupon row from a CouponModel, or restores its defaults for null. A null
 * coupon shows the coupon icon at default size, clears the title, hides the delete button and
 * evaluation area, and zeroes the rating bar. A coupon sizes the image by whether it has a goods
 * image URL, loads it with Glide, and shows its name, the delete button and the evaluation area.
 * It then requests the member's grade and hands the reply to RatingResponseCallback, which writes
 * it into the rating bar.
 */
package app.talk.handlers;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.gallario.dailycafe.R;
import com.gallario.dailycafe.model.CouponModel;
import com.gallario.dailycafe.talk.ui.TalkActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CouponUpdater extends Lambda implements Function1 {
    
    public final TalkActivity activity;
    
    public CouponUpdater(TalkActivity activity) {
        super(1);
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(Object value) {
        // A non-null argument of any other type fails this cast with ClassCastException.
        CouponModel couponModel = (CouponModel) value;
        
        // ===== 쿠폰이 없는 경우(null)
        // -> 기본텍스트,아이콘 등록
        
        if (couponModel == null) {
            activity.binding.couponImage.setImageResource(R.drawable.coupon);
            // The params object is changed in place, so the default size takes effect without
            // assigning it back to the view.
            ViewGroup.LayoutParams layoutParams = activity.binding.couponImage.getLayoutParams();
            
            layoutParams.width = activity.getResources().getDimensionPixelSize(R.dimen.talkCouponDefaultWidth);
            layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.talkCouponDefaultHeight);
            
            activity.binding.couponTitleText.setText("");
            
            activity.binding.btnDeleteCoupon.setVisibility(View.GONE);
            
            activity.binding.layoutEvaluation.setVisibility(View.GONE);
            
            activity.binding.ratingBar.setRating(0f);
        } else {
            // ===== 쿠폰이미지가 없는경우(null 또는 빈문자열) 기본 크기,
            // 있는경우 아이콘 크기로 설정 후 이미지 로드
            
            if (couponModel.getGoodsImageUrl() == null || couponModel.getGoodsImageUrl().length() == 0) {
                // A null or empty goods image URL keeps the default frame size; otherwise the
                // square icon size is used.
                ViewGroup.LayoutParams layoutParams = activity.binding.couponImage.getLayoutParams();
                layoutParams.width = activity.getResources().getDimensionPixelSize(R.dimen.talkCouponDefaultWidth);
                layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.talkCouponDefaultHeight);
            } else {
                ViewGroup.LayoutParams layoutParams = activity.binding.couponImage.getLayoutParams();
                layoutParams.width = activity.getResources().getDimensionPixelSize(R.dimen.talkIconSize);
                layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.talkIconSize);
            }
            
            Glide.with(activity)
                 .load(couponModel.getGoodsImageUrl())
                 .into(activity.binding.couponImage);
            
            activity.binding.couponTitleText.setText(couponModel.getGoodsName());
            
            activity.binding.btnDeleteCoupon.setVisibility(View.VISIBLE);
            
            activity.binding.layoutEvaluation.setVisibility(View.VISIBLE);
            
            // Zeroed first so a previous coupon's stars are not left showing while the grade
            // request is pending, or if the reply carries no data.
            activity.binding.ratingBar.setRating(0);
            
            // ===== 쿠폰이 선택되어 있으면 별점 조회
            
            CouponModel couponValue = activity.couponLiveData.getValue();
            
            // This reads couponLiveData's current value rather than the argument, so no request is
            // made whenever the LiveData holds null.
            if (couponValue != null) {
                long dailymallNo = couponValue.getDailymallNo();
                
                // The map carries the member number, a fixed grade code and the coupon's
                // dailymallNo as gradeTargetNo.
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("memberNo", activity.getApp().getAccountHelper().getMemberNo());
                map.put("gradeCode", "3");
                map.put("gradeTargetNo", dailymallNo);
                
                // The result arrives through RatingResponseCallback.onSuccess, which sets
                // ratingBar only when the response model and its data are both non-null.
                activity.enqueueCall(activity.getApiCommService()
                                             .getUserGrade(map), new RatingResponseCallback(activity));
            }
        }
        return Unit.INSTANCE;
    }
}
