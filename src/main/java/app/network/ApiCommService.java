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

import httpclient.MultipartForm;
import httpclient.RequestContent;

import java.util.List;
import java.util.Map;

import rest.FieldMap;
import rest.FormUrlEncoded;
import rest.Multipart;
import rest.Part;
import rest.Post;

import restclient.ApiCall;

/**
 * Common and chatting endpoints, all POST. Each reqMap entry becomes one form field, so keys must
 * match the server's field names.
 */
public interface ApiCommService {

    @FormUrlEncoded
    @Post("/common/chatting/deleteChatting")
    ApiCall<ResponseModel<Void>> deleteChatting(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @Post("/common/chatting/createChattingRoom")
    ApiCall<ChattingResultModel> createChattingRoom(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @Post("/common/chatting/listChattingroom")
    ApiCall<ResponsePagingModel<List<ChattingRoomModel>>> listChattingRooms(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @Post("/common/grade/user")
    ApiCall<ResponseModel<Float>> getUserGrade(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @Post("/common/ncloud/reversegeocode")
    ApiCall<ResponseModel<String>> reverseGeocode(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @Post("/common/chatting/sendChatting")
    ApiCall<ChattingResultModel> sendChatting(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @Post("/common/chatting/listChatting")
    ApiCall<ResponsePagingModel<List<ChattingMessageModel>>> listChatting(@FieldMap Map<String, Object> reqMap);

    /**
     * Takes no fields, so it is sent without a form body.
     */
    @Post("/common/report/reasonList")
    ApiCall<ResponseModel<List<ReportReasonModel>>> listReportReasons();

    @FormUrlEncoded
    @Post("/common/report/proc")
    ApiCall<ChattingResultModel> processReport(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @Post("/common/deny/proc")
    ApiCall<ChattingResultModel> processDeny(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @Post("/common/follow/proc")
    ApiCall<ChattingResultModel> processFollow(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @Post("/common/report/check")
    ApiCall<ChattingResultModel> checkReport(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @Post("/common/chatting/deleteChattingroom")
    ApiCall<ChattingResultModel> deleteChattingRoom(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @Post("/common/intro/firstConnection")
    ApiCall<IntroModel> firstConnection(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @Post("/common/chatting/listChattingImage")
    ApiCall<ResponsePagingModel<List<ChattingMessageModel>>> listChattingImages(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @Post("/common/emoticon/list")
    ApiCall<ResponseModel<List<EmoticonModel>>> listEmoticons(@FieldMap Map<String, Object> reqMap);

    /**
     * Takes no fields, so it is sent without a form body.
     */
    @Post("/common/emoticon/categoryList")
    ApiCall<ResponseModel<List<EmoticonCategoryModel>>> listEmoticonCategories();

    @FormUrlEncoded
    @Post("/common/chatting/editChattingAlim")
    ApiCall<ChattingResultModel> editChattingAlarm(@FieldMap Map<String, Object> reqMap);

    @FormUrlEncoded
    @Post("/common/chatting/listChattingroomMember")
    ApiCall<RoomInfoModel<List<UserModel>>> listChattingRoomMembers(@FieldMap Map<String, Object> reqMap);

    /**
     * Multipart upload. The file part carries its own name. memberNo, imageCode and the width and
     * height go as separate named parts.
     */
    @Multipart
    @Post("/common/image/proc")
    ApiCall<FileUploadModel> uploadImage(@Part MultipartForm.Part file, @Part("memberNo") RequestContent memberNo,
                                         @Part("imageCode") RequestContent imageCode,
                                         @Part("imageWidth") RequestContent imageWidth,
                                         @Part("imageHeight") RequestContent imageHeight);

}
