package app.talk.handlers;

import android.app.Activity;
import android.content.Intent;

import com.gallario.dailycafe.model.CouponModel;
import com.gallario.dailycafe.talk.ui.TalkActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * 쿠폰 선택 결과 처리 콜백.
 *
 * <p>결과 코드와 Intent 가 도착했을 때 호출.
 * RESULT_OK 이고 coupon 데이터가 있으면 couponLiveData 를 갱신한다.
 */
public final class CouponResultHandler extends Lambda implements Function2 {

    public final TalkActivity activity;

    public CouponResultHandler(TalkActivity activity) {
        super(2);
        this.activity = activity;
    }

    /**
     * 쿠폰이 선택되어 결과가 도착했을 때 실행.
     *
     * @param resultCodeObj Activity 결과 코드 (RESULT_OK = -1)
     * @param dataObj       반환된 Intent (coupon_data 포함 가능)
     *
     * 동작:
     * 1. RESULT_OK 이고 data 가 있으면 CouponModel 추출
     * 2. 기존 couponLiveData 값과 비교 → 다른 쿠폰이면 couponLiveData 갱신
     * 3. couponLiveData 가 null 이면 (초기 상태) 그냥 갱신
     */
    @Override
    public final Object invoke(Object resultCodeObj, Object dataObj) {
        // The code arrives boxed and is unboxed through Number, so a null result code would throw
        // here before any check runs.
        int resultCode = ((Number) resultCodeObj).intValue();
        Intent data = (Intent) dataObj;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                CouponModel coupon = (CouponModel) data.getParcelableExtra("coupon_data");
                if (coupon != null) {
                    CouponModel existing = activity.couponLiveData.getValue();
                    if (existing != null) {
                        // 기존 쿠폰과 번호가 다른 경우에만 교체
                        if (coupon.getDailymallNo() != existing.getDailymallNo()) {
                            activity.couponLiveData.setValue(coupon);
                        }
                    } else {
                        // 기존 쿠폰이 없으면 그냥 설정
                        activity.couponLiveData.setValue(coupon);
                    }
                }
            }
        }
        // Unit is returned on every path, including a cancelled result or a missing extra.
        return Unit.INSTANCE;
    }
}
