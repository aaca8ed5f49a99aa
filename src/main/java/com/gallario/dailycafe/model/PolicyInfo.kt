/*
 * Pairs a nullable period with a nullable urlInfo string, either of which may be absent.
 */
package com.gallario.dailycafe.model

data class PolicyInfo(
    var period: String?,
    var urlInfo: String?
)
