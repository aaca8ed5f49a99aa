package com.gallario.dailycafe.model

/**
 * Only talkNo, talkCategoryNo, content and memberNo are non-null, and no parameter has a default,
 * so callers must pass every field explicitly. All fields are var and feed equals and hashCode, so
 * changing one after storing the instance in a HashSet or as a map key makes it unfindable.
 */
data class TalkModel(
        var talkNo: Long,                       // 토크번호
        var talkCategoryNo: Int,                // 토크카테고리번호
        var content: String,                    // 토크내용
        var memberNo: String,                   // 회원번호
        var nickname: String?,                    // 닉네임
        var greeting: String?,
        var profilePhotoUri: String?,           // 프로필사진URI
        var brandStoreType: Int?,               // 브랜드스토어 유형
        var brandStoreNo: String?,
        var brandStoreTitle: String?,           // 브랜드 스토어 명
        var brandStoreImage: String?,           // 브랜드 스토어 이미지
        var brandNo: String?,
        var recompanyId: String?,
        var dailymallNo: Long?,                 // 데일리몰 번호
        var goodsName: String?,                 // 상품명
        var goodsImageUrl: String?,             // 상품이미지
        var gradeSeq: String?,                  // 등급 시퀀스
        var grade: Float?,                      // 평점
        var regDate: String?,                   // 등록일시
        var hitCnt: Int?,                       // 히트수
        var rippleCnt: Int?,                    // 리플수
        var likeCnt: Int?,                      // 좋아요수
        var goodsPrice: Double?,                // 가격
        var discountRate: Float?,               // 할인률
        var discountPrice: Double?,             // 할인된 가격
        var likeYn: String?,                    // 좋아요여부
        var followYn: String?,                   // 팔로우여부
        var brandTitle: String?                 // 브랜드명
)
