/*
 * Holds one following entry's member, profile and address-book fields; only idx and thumbnailUrl
 * accept null, though both still default to empty strings.
 */
package com.gallario.dailycafe.model

data class FollowingModel(
    var idx: String? = "",
    var followingSeq: String = "",
    var memberNo: String = "",
    var nickname: String = "",
    var thumbnailUrl: String? = "",
    var greeting: String = "",
    var hashtagWord: String = "",
    var phoneNo: String = "",
    var addressbookName: String = ""
)
