/*
 * Holds one chat room row; only idx and thumbnailUrl may be null, and no field has a default, so
 * every value must be passed.
 */
package com.gallario.dailycafe.model

data class ChattingRoomModel(
    var idx: String?,
    var chattingroomNo: String,
    var title: String,
    var memberNo: String,
    var nickname: String,
    var thumbnailUrl: String?,
    var content: String,
    var regDateStr: String,
    var readYn: String,
    var alarmYn: String
)
