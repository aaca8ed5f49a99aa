package com.kakao.sdk.user.model

/** Stand-in for the Kakao SDK's user (no Kakao service here): the Kakao member id and account. */
data class User(val id: Long?, val kakaoAccount: Account? = null)

/** The account's profile, and whether the person has yet to agree to share it. */
data class Account(val profileNeedsAgreement: Boolean? = null, val profile: Profile? = null)

data class Profile(val nickname: String?, val profileImageUrl: String? = null, val isDefaultImage: Boolean? = null)

/** What the SDK knows of a stored token. */
data class AccessTokenInfo(val id: Long?)
