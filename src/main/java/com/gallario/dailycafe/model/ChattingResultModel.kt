/*
 * Carries a chat result's room and sequence details as a ResponseModel with a Void type argument.
 */
package com.gallario.dailycafe.model

/**
 * Every field defaults to an empty string, so omitted arguments never start as null.
 */
data class ChattingResultModel(var chattingroomNewCount: String? = "",
        var chattingroomNo: String? = "", var chattingSeq: String? = "", var rtype: String? = "", var alimiYn: String = "") : ResponseModel<Void>()
