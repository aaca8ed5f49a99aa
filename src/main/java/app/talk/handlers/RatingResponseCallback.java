package app.talk.handlers;

import app.network.ApiCallback;

import com.gallario.dailycafe.model.ResponseModel;
import com.gallario.dailycafe.talk.ui.TalkActivity;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 별점 조회 응답 처리 콜백.
 *
 * <p>서버에서 반환된 별점 값을 ratingBar 에 반영한다.
 */
public final class RatingResponseCallback extends ApiCallback {

    public final TalkActivity activity;

    /**
     * @param activity 별점을 ratingBar 에 반영할 TalkActivity
     */
    public RatingResponseCallback(TalkActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * 별점 조회 응답 처리.
     *
     * @param call     Call 객체
     * @param response HTTP Response
     * @param body     별점 값(Float) 을 포함한 ResponseModel
     *                 (null 이거나 getData() 가 null 인 경우 ratingBar 업데이트 없이 종료)
     */
    @Override
    public final void onSuccess(Call call, Response response, Object body) {
        ResponseModel model = (ResponseModel) body;
        if (model != null && model.getData() != null) {
            // The data must be a Float. Any other type, such as Double, throws ClassCastException
            // on this cast. When data is absent, the bar keeps its earlier value.
            float grade = (Float) model.getData();
            activity.binding.ratingBar.setRating(grade);
        }
    }
}
