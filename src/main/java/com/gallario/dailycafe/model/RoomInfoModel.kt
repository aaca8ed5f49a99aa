package com.gallario.dailycafe.model

// 채팅방 상태
data class RoomInfoModel<T>(var title:String?,
                         var alarmYn:String,
                         var unreadIdx:String) : ResponseModel<T>()
