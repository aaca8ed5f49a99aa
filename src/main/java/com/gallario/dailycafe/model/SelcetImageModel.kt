package com.gallario.dailycafe.model

/**
 * Both default to an empty string rather than null, but null is still accepted.
 */
data class SelcetImageModel(var ImageUri:String? = "", // 실제 uri
                            var ImagePath:String? = ""  // 서버에서 받은 이미지 url
)
