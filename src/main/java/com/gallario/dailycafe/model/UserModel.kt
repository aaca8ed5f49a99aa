/*
 * Holds one user's number, nickname, thumbnail URL and followingYn value, and extends no base
 * class.
 */
package com.gallario.dailycafe.model

data class UserModel(
        var idx: String? = "",
        var memberNo: String = "",
        var nickname: String? = "",
        var thumbnailUrl: String? = "",
        var followingYn: String = ""
)
