/*
 * Bundles a join-path update request: mode, code, password and email as strings, plus optional
 * social-account, member and certification values.
 */
package com.gallario.dailycafe.model

/**
 * Every parameter has a default, so an empty instance can be built.
 */
data class UpdateJoinPathReqModel(
        var mode: String = "",
        var joinPathCode: String = "",
        var pwd: String = "",
        var email: String = "",
        var snsId: String? = null,
        var snsName: String? = null,
        var snsProfilePhoto: String? = null,
        var memberNo: String? = null,
        var profilePhotoUri: String = "",
        var nickname: String? = null,
        var enc_cert_data2: String? = null,
        var certNo: String? = null
) : RequestNewModel()
