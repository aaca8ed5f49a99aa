package com.kakao.sdk.common.model

/** Stand-in for the Kakao SDK's client-side error (no Kakao service here). */
class ClientError(val reason: ClientErrorCause, message: String? = reason.name) : RuntimeException(message)
