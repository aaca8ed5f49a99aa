package com.gallario.dailycafe.model

/**
 * 채팅 메시지
 * */
data class ChattingMessageModel(var idx: String?, var chattingSeq: String, var chattingType: String,
                                var memberNo: String, var nickname: String?, var thumbnailUrl: String?, var content: String?,
                                var notReadCount: String?, var imageUri: String?, var imageUrl: String?,
                                var imageUrlMiddle: String?, var thumbnailImageUrl: String?,
                                var emoticonUrl: String?, var emoticonNo: String?, var cardNo: String?,
                                var cardImageUrl: String?, var cardMessage: String?, var dailymallNo: String?,
                                var goodsImageUrl: String?, var goodsName: String?, var buttonText: String?,
                                var linkUrl: String?,
                                var reportYn : String?,
                                var videoUrl : String?,
                                var regDate: String)
