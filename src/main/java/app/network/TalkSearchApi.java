/*
 * Retrofit interface for the store talk endpoints. Each method POSTs the given map as
 * form-url-encoded fields to a fixed path and returns a Call that has not run yet. The search
 * methods return ResponsePagingModel lists, while the detail and insert methods return
 * ResponseModel.
 */
package app.network;

import com.gallario.dailycafe.model.BrandStoreModel;
import com.gallario.dailycafe.model.CouponModel;
import com.gallario.dailycafe.model.ResponseModel;
import com.gallario.dailycafe.model.ResponsePagingModel;
import com.gallario.dailycafe.model.StoreModel;
import com.gallario.dailycafe.model.TalkModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TalkSearchApi {
    /**
     * The map's keys become form field names. Retrofit rejects a null map, key or value with an
     * exception when it builds the request.
     */
    @FormUrlEncoded
    @POST("/storetalk/store/rankPermitted")
    Call<ResponsePagingModel<List<StoreModel>>> rankStores(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/storetalk/talk/brand_search")
    Call<ResponsePagingModel<List<BrandStoreModel>>> searchBrands(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/storetalk/talk/brand_store_autocomplete")
    Call<ResponsePagingModel<List<BrandStoreModel>>> searchBrandStoreAutocomplete(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/storetalk/talk/store_search")
    Call<ResponsePagingModel<List<BrandStoreModel>>> searchStoresForTalk(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/storetalk/talk/coupon_search")
    Call<ResponsePagingModel<List<CouponModel>>> searchCoupons(@FieldMap Map<String, Object> params);

    /**
     * Which talk is fetched depends entirely on the keys the caller puts in params.
     */
    @FormUrlEncoded
    @POST("/storetalk/talk/detailPermitted")
    Call<ResponseModel<TalkModel>> getTalkDetail(@FieldMap Map<String, Object> params);

    /**
     * ResponseModel<Void> means the reply's payload is empty and only the wrapper's own fields
     * carry information.
     */
    @FormUrlEncoded
    @POST("/storetalk/talk/insertPermitted")
    Call<ResponseModel<Void>> insertTalk(@FieldMap Map<String, Object> params);
}
