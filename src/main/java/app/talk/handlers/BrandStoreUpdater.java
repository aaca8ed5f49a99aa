/*
 * Shows the chosen store or brand in the talk header. A null model restores the shop icon, clears
 * the title, and hides the delete and coupon controls. A model sizes the image by whether it has
 * an image URL, loads the image with Glide, picks the brand or store title, and shows the delete
 * button. Both paths clear couponLiveData, except when suppressCouponReset lets one non-null
 * update skip it.
 */
package app.talk.handlers;

import app.contacts.Utils2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallario.dailycafe.R;
import com.gallario.dailycafe.model.BrandStoreModel;
import com.gallario.dailycafe.talk.ui.TalkActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin Function1 callback whose only state is the activity it updates; super(1) hands the arity
 * to Lambda.
 */
public final class BrandStoreUpdater extends Lambda implements Function1 {
    
    public final TalkActivity activity;
    
    public BrandStoreUpdater(TalkActivity activity) {
        super(1);
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(Object value) {
        // A non-null argument of any other type fails this cast with ClassCastException.
        BrandStoreModel brandStoreModel = (BrandStoreModel) value;

        // ===== 매장을 선택하지 않은 경우(null) → 기본텍스트, 아이콘 등록 =====
        
        if (brandStoreModel == null) {
            // The params object is changed in place, so the default width and height apply without
            // assigning it back to the view.
            ViewGroup.LayoutParams layoutParams = activity.binding.brandImage.getLayoutParams();
            
            layoutParams.width = activity.getResources().getDimensionPixelSize(R.dimen.talkStoreDefaultWidth);
            layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.talkStoreDefaultHeight);
            activity.binding.brandImage.setImageResource(R.drawable.shop);
            
            activity.binding.brandTitleText.setText("");
            
            activity.binding.btnDeleteBrand.setVisibility(View.GONE);
            activity.binding.layoutCoupon.setVisibility(View.GONE);
            /* couponLiveData 를 null 로 갱신하여 쿠폰 UI 를 기본 상태로 초기화한다. */
            activity.couponLiveData.setValue(null);
            return Unit.INSTANCE;
        }
        
        // ===== 스토어 이미지가 없는경우 기본 크기, 있는경우 아이콘 크기로 설정 후 이미지 로드
        
        if (brandStoreModel.getImage() == null || brandStoreModel.getImage().length() == 0) {
            ViewGroup.LayoutParams layoutParams = activity.binding.brandImage.getLayoutParams();
            layoutParams.width = activity.getResources().getDimensionPixelSize(R.dimen.talkStoreDefaultWidth);
            layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.talkStoreDefaultHeight);
        } else {
            // A non-empty image URL switches the frame to the smaller square icon size before
            // Glide loads it.
            ViewGroup.LayoutParams layoutParams = activity.binding.brandImage.getLayoutParams();
            layoutParams.width = activity.getResources().getDimensionPixelSize(R.dimen.talkIconSize);
            layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.talkIconSize);
        }
        
        Glide.with(activity)
             .load(brandStoreModel.getImage())
             .into(activity.binding.brandImage);

        TextView textView = null;

        // ==== 브랜드만 선택된 경우(storeNo 없음) 브랜드명, 그 외에는 매장명 표시

        if (brandStoreModel.getBrandNo() != null
                && (brandStoreModel.getStoreNo() == null || brandStoreModel.getStoreNo().isEmpty()))
            textView = activity.binding.brandTitleText;
        else
            textView = activity.binding.brandTitleText;

        // The brand title is used only when brandNo is set and storeNo is null or empty. For
        // example, brandNo set with storeNo "" shows getBrandTitle(), while any non-empty storeNo,
        // or a null brandNo, shows getStoreTitle().
        textView.setText(brandStoreModel.getBrandNo() != null
                        && (brandStoreModel.getStoreNo() == null
                        || brandStoreModel.getStoreNo().isEmpty())
                ? brandStoreModel.getBrandTitle() : brandStoreModel.getStoreTitle());

        activity.binding.btnDeleteBrand.setVisibility(View.VISIBLE);
        // The coupon row appears only when Utils2.INSTANCE.isNonEmptyValue accepts brandNo, so a
        // model without a brand number hides it.
        activity.binding.layoutCoupon.setVisibility(
                Utils2.INSTANCE.isNonEmptyValue(brandStoreModel.getBrandNo()) ? View.VISIBLE : View.GONE);
        
        // suppressCouponReset 이 true 면 쿠폰 초기화를 한 번 건너뛰고,
        // 이후 즉시 false 로 복귀 (다음 스토어 변경 시에는 정상적으로 초기화)
        if (!activity.suppressCouponReset) {
            activity.couponLiveData.setValue(null);
        }
        // The flag is cleared after the check, so it covers exactly one non-null update; the null
        // path returns earlier and leaves the flag as it was.
        activity.suppressCouponReset = false;
        return Unit.INSTANCE;
    }
}
