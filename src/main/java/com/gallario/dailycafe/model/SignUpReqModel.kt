package com.gallario.dailycafe.model

import android.os.Build

/**
 * Req를 붙인 클래스는 서버에 요청하는 Map형태의 객체에 대한 DataBinder Model 입니다.
 */
data class SignUpReqModel (
    // 회원정보
    // 이메일 또는 sns 회원정보 중 하나.
    // email + pwd
    var joinPathCode: String? = null, // 가입 경로 1: 이메일 가입, 2: SNS 가입
    // sns
    var snsId: String? = null,

    var snsName: String? = null,
    var snsProfilePhoto: String? = null,  // sns 프로필

    var email: String = "",
    var pwd: String = "",

    var osCode: String = "1", // 고객이 가진 OS 코드(1: AOS, 2:iOS)
    // 고객 앱의 FCM 리스너코드
    var registrationId: String = "",

    // 닉네임
    var nickname: String = "",
    // 로그인 휴대폰번호
    var loginPhoneNo: String = "",
    // 인증 휴대폰번호
    var phoneNo: String = "",

    // 가입시 반영되는 프로필
    var profilePhotoUri: String? = null,
    // 추천인 코드
    var recommendCode: String = "",

    // OS 버전
    var osVersion: String = Build.VERSION.RELEASE,
    // 통신사
    var networkOperation: String = "",
    // 디바이스 모델
    var deviceModel: String = Build.MODEL,

    // KCP 본인 인증을 위해 전달할 정보들
    var ordrIdxx: String? = null,
    var authPhoneNo:String? = null,
    var enc_cert_data2:String? = null,
    // 위치 정보 약관에 동의 하였는지
    var locServiceYn:String?= null,
    // 고객 혜택 수신 동의 여부
    var benefitReceiveYn:String?= null,

    var certNo:String? = null
): RequestNewModel()
