package com.kakao.sdk.auth.model

/** Stand-in for the Kakao SDK's token of a sign-in (no Kakao service here): the token and the scopes agreed to. */
data class OAuthToken(val accessToken: String, val scopes: List<String>? = null)
