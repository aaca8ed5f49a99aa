package app.talk.handlers;

import app.network.ApiCallback;

import callback.SelectDialog;

import com.gallario.dailycafe.model.BrandStoreModel;
import com.gallario.dailycafe.model.CouponModel;
import com.gallario.dailycafe.model.ResponseModel;
import com.gallario.dailycafe.model.TalkModel;
import com.gallario.dailycafe.talk.ui.BindContentCoroutineKt;
import com.gallario.dailycafe.talk.ui.TalkActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 톡 정보 로딩 성공 콜백.
 *
 * <p>TalkModel 을 받아 다음을 초기화:
 * - 톡 정보(talkModel) 저장
 * - 일반/오픈 페스터 LiveData 전환 (talkCategoryNo == 1 → 일반, 그 외 → 오픈)
 * - 브랜드/스토어 LiveData 초기 세팅 (brandStoreType 이 0 이 아닌 경우)
 * - 쿠폰 LiveData 초기 세팅 (dailymallNo 가 있는 경우)
 * - 별점(ratingBar) 초기값 반영 (gradeSeq 가 있는 경우, 없으면 0)
 * - content 반영 (BindContentCoroutine 실행)
 */
public final class TalkResponseCallback extends ApiCallback {

    public final TalkActivity activity;

    /**
     * @param activity 초기화 대상 TalkActivity
     */
    public TalkResponseCallback(TalkActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * 톡 정보 응답 처리.
     *
     * @param call     원본 Call
     * @param response HTTP Response
     * @param body     TalkModel 을 포함한 ResponseModel
     */
    @Override
    public final void onSuccess(Call call, Response response, Object body) {
        ResponseModel model = (ResponseModel) body;
        // A null body or null data leaves every field untouched, including the rating bar and
        // content.
        if (model != null && model.getData() != null) {
            TalkModel talkModel = (TalkModel) model.getData();
            activity.talkModel = talkModel;
            // 일반 페스터(1) vs 오픈 페스터(기타) 유형 설정
            if (talkModel.getTalkCategoryNo() == 1) {
                activity.pesterTypeLiveData.setValue(SelectDialog.PesterType.GENERAL);
            } else {
                activity.pesterTypeLiveData.setValue(SelectDialog.PesterType.OPEN_PESTER);
            }
            // A missing type counts as non-zero, so only an explicit 0 leaves brandStoreLiveData
            // unchanged.
            if (talkModel.getBrandStoreType() == null || talkModel.getBrandStoreType() != 0) {
                // 매장 정보를 BrandStoreModel 로 조립해 LiveData 에 세팅
                BrandStoreModel brandStore = new BrandStoreModel(
                        null, null, null, null, null, 31, null);
                brandStore.setBrandNo(talkModel.getBrandNo());
                // storeNo 는 type 2, 3 일 때만 설정
                brandStore.setStoreNo(talkModel.getBrandStoreType() != null
                        && (talkModel.getBrandStoreType() == 2 || talkModel.getBrandStoreType() == 3)
                        ? talkModel.getBrandStoreNo() : null);
                // Null titles are skipped, so the new model keeps whatever it already holds for
                // that field.
                if (talkModel.getBrandStoreTitle() != null) {
                    brandStore.setStoreTitle(talkModel.getBrandStoreTitle());
                }
                if (talkModel.getBrandTitle() != null) {
                    brandStore.setBrandTitle(talkModel.getBrandTitle());
                }
                brandStore.setImage(talkModel.getBrandStoreImage());
                activity.selectedStore.setValue(brandStore);
            }
            if (talkModel.getDailymallNo() != null) {
                // 쿠폰 정보를 CouponModel 로 조립해 LiveData 에 세팅
                long dailymallNo = talkModel.getDailymallNo();
                CouponModel coupon = new CouponModel(null, null, 0L, null, 15, null);
                coupon.setDailymallNo(dailymallNo);
                if (talkModel.getGoodsName() != null) {
                    coupon.setGoodsName(talkModel.getGoodsName());
                }
                coupon.setGoodsImageUrl(talkModel.getGoodsImageUrl());
                activity.couponLiveData.setValue(coupon);
            }
            // 별점 이력(gradeSeq)이 있으면 이전 별점 복원, 없으면 초기 상태(0)로 설정
            Object rating = null;
            // The grade is restored only when both gradeSeq and grade are present. For example,
            // gradeSeq set and grade 4 gives 4.0; gradeSeq set and grade null gives 0.
            if (talkModel.getGradeSeq() != null) {
                Number grade = talkModel.getGrade();
                if (grade != null) {
                    float g = grade.floatValue();
                    activity.binding.ratingBar.setRating(g);
                    rating = Unit.INSTANCE;
                }
            }
            if (rating == null) {
                activity.binding.ratingBar.setRating(0.0f);
            }
            // The content is stored on the activity before the coroutine is launched, so it is
            // already set when the binding runs later on the main dispatcher.
            activity.content = talkModel.getContent();
            // content 를 메인 디스패처의 코루틴에서 반영
            BindContentCoroutineKt.bindContent(activity, talkModel.getContent());
        }
    }
}
