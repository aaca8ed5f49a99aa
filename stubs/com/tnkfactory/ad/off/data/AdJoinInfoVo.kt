package com.tnkfactory.ad.off.data

/** Stand-in for the TNK ad SDK's join answer of an ad: where the member goes to take part. */
class AdJoinInfoVo(val appId: Long = 0, val url: String = "")
