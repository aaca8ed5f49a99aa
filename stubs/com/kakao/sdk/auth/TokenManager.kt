package com.kakao.sdk.auth

import com.kakao.sdk.auth.model.OAuthToken

/** Stand-in for the Kakao SDK's token store (no Kakao service here): the token of this device's last sign-in. */
class TokenManager {
    /**
     * Kept in memory only, while the Kakao SDK saves the token on the device.
     */
    var token: OAuthToken? = null

    companion object {
        val instance = TokenManager()
    }
}
