/*
 * Retrofit interface for two form-encoded POSTs under /my/info, one returning a paged following
 * list and one editing the address book; ApiFactory.followingApi supplies it.
 */
package app.network;

import com.gallario.dailycafe.model.FollowingModel;
import com.gallario.dailycafe.model.ResponseModel;
import com.gallario.dailycafe.model.ResponsePagingModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import retrofit2.Call;

public interface ApiExtraService {

    @FormUrlEncoded
    @POST("/my/info/followingList")
    Call<ResponsePagingModel<List<FollowingModel>>> listFollowings(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @POST("/my/info/editAddressbook")
    Call<ResponseModel<Void>> editAddressBook(@FieldMap Map<String, Object> reqMap);

}
