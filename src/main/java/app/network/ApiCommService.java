/*
 * Retrofit interface for the shared chatting, report, deny, follow, emoticon, geocoding, intro and
 * image-upload endpoints. Most methods send a form-encoded POST whose fields come from the
 * caller's map and return a Call that the caller executes or enqueues. ApiFactory.chattingApi
 * builds the implementation with a 20-second timeout.
 */
package app.network;

import com.gallario.dailycafe.model.ChattingMessageModel;
import com.gallario.dailycafe.model.ChattingResultModel;
import com.gallario.dailycafe.model.ChattingRoomModel;
import com.gallario.dailycafe.model.EmoticonCategoryModel;
import com.gallario.dailycafe.model.EmoticonModel;
import com.gallario.dailycafe.model.FileUploadModel;
import com.gallario.dailycafe.model.IntroModel;
import com.gallario.dailycafe.model.ReportReasonModel;
import com.gallario.dailycafe.model.ResponseModel;
import com.gallario.dailycafe.model.ResponsePagingModel;
import com.gallario.dailycafe.model.RoomInfoModel;
import com.gallario.dailycafe.model.UserModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.POST;

import retrofit2.Call;

public interface ApiCommService {

    @FormUrlEncoded
    @POST("/common/chatting/deleteChatting")
    Call<ResponseModel<Void>> deleteChatting(@FieldMap Map<String, Object> reqMap);

    /**
     * Paths begin with '/', so Retrofit resolves them from the host root of the base URL and drops
     * any path segment the base URL carries.
     */
    @FormUrlEncoded
    @POST("/common/chatting/createChattingRoom")
    Call<ChattingResultModel> createChattingRoom(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @POST("/common/chatting/listChattingroom")
    Call<ResponsePagingModel<List<ChattingRoomModel>>> listChattingRooms(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @POST("/common/grade/user")
    Call<ResponseModel<Float>> getUserGrade(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @POST("/common/ncloud/reversegeocode")
    Call<ResponseModel<String>> reverseGeocode(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @POST("/common/chatting/sendChatting")
    Call<ChattingResultModel> sendChatting(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @POST("/common/chatting/listChatting")
    Call<ResponsePagingModel<List<ChattingMessageModel>>> listChatting(@FieldMap Map<String, Object> reqMap);

    /**
     * Takes no fields, so it is a plain POST with no form encoding, since Retrofit requires at
     * least one field for a form-encoded method.
     */
    @POST("/common/report/reasonList")
    Call<ResponseModel<List<ReportReasonModel>>> listReportReasons();

    @FormUrlEncoded
    @POST("/common/report/proc")
    Call<ChattingResultModel> processReport(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @POST("/common/deny/proc")
    Call<ChattingResultModel> processDeny(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @POST("/common/follow/proc")
    Call<ChattingResultModel> processFollow(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @POST("/common/report/check")
    Call<ChattingResultModel> checkReport(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @POST("/common/chatting/deleteChattingroom")
    Call<ChattingResultModel> deleteChattingRoom(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @POST("/common/intro/firstConnection")
    Call<IntroModel> firstConnection(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @POST("/common/chatting/listChattingImage")
    Call<ResponsePagingModel<List<ChattingMessageModel>>> listChattingImages(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @POST("/common/emoticon/list")
    Call<ResponseModel<List<EmoticonModel>>> listEmoticons(@FieldMap Map<String, Object> reqMap);

    /**
     * Also sent as a POST without form fields.
     */
    @POST("/common/emoticon/categoryList")
    Call<ResponseModel<List<EmoticonCategoryModel>>> listEmoticonCategories();

    @FormUrlEncoded
    @POST("/common/chatting/editChattingAlim")
    Call<ChattingResultModel> editChattingAlarm(@FieldMap Map<String, Object> reqMap);

    /**
     * The member list comes back wrapped in RoomInfoModel, not in the paging wrapper used by the
     * other list calls.
     */
    @FormUrlEncoded
    @POST("/common/chatting/listChattingroomMember")
    Call<RoomInfoModel<List<UserModel>>> listChattingRoomMembers(@FieldMap Map<String, Object> reqMap);

    /**
     * Multipart upload: the file part is sent as given and each RequestBody becomes a part named
     * by its annotation, so the caller must build all five parts first.
     */
    @Multipart
    @POST("/common/image/proc")
    Call<FileUploadModel> uploadImage(@Part MultipartBody.Part file, @Part("memberNo") RequestBody memberNo,
                                         @Part("imageCode") RequestBody imageCode,
                                         @Part("imageWidth") RequestBody imageWidth,
                                         @Part("imageHeight") RequestBody imageHeight);

}
