/*
 * Holds the member number, verified phone number, certification data and certificate number for a
 * phone-number update request.
 */
package com.gallario.dailycafe.model

/**
 * Every field defaults to null, so callers can leave any of them unset.
 */
data class UpdateAuthPhoneNoReqModel(
        var memberNo: String? = null,       // 회원번호
        var authPhoneNo: String? = null,    // 인증휴대폰번호
        var enc_cert_data2: String? = null, // 인증정보
        var certNo: String? = null          // 인증번호
) : RequestNewModel()
