package app.network;

import com.gallario.dailycafe.model.FollowingModel;
import com.gallario.dailycafe.model.ResponseModel;
import com.gallario.dailycafe.model.ResponsePagingModel;

import java.util.List;
import java.util.Map;

import rest.FieldMap;
import rest.FormUrlEncoded;
import rest.Post;

import restclient.ApiCall;

/**
 * Personal info endpoints, sent form-encoded from reqMap entries.
 */
public interface ApiExtraService {

    @FormUrlEncoded
    @Post("/my/info/followingList")
    ApiCall<ResponsePagingModel<List<FollowingModel>>> listFollowings(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @Post("/my/info/editAddressbook")
    ApiCall<ResponseModel<Void>> editAddressBook(@FieldMap Map<String, Object> reqMap);

}
