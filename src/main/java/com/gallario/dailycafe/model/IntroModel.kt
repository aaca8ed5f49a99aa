package com.gallario.dailycafe.model

/**
 * Extends ResponseModel<Void>, so no typed payload. Only imgHost, recentVersion and
 * recentVersionCode are non-null; every other field may be absent.
 */
data class IntroModel (
    var host: String?,                                      // 서비스 요청 호스트 (공통)
    var imgHost: String,                                    // 배너 이미지 도메인 (필요시)
    var recentVersion: String,                              // 구글 업데이트 버전
    var recentVersionCode: Long,                            // 현재 버전 확인
    var forceupdateYn: String?,                             // 강제업데이트 flag
    var updateTitle: String?,                               // 업데이트 제목
    var updateDesc: String?,                                // 업데이트 설명
    var updateLinkUrl: String?,                             // 구글플레이 마켓 링크
    var introBackgroundImageUrl: String?,                   // 공지사항 팝업 배경 이미지
    var noticeList: List<NoticeModel>?                      // 공지사항 팝업 내용
) : ResponseModel<Void>()
