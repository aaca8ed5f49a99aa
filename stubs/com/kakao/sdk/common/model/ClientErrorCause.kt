package com.kakao.sdk.common.model

/** Stand-in for the Kakao SDK's client-side error causes (no Kakao service here): the ones this app tells apart. */
enum class ClientErrorCause {
    /** The person closed the sign-in page. */
    Cancelled,

    /** No token is stored on this device. */
    TokenNotFound,
}
