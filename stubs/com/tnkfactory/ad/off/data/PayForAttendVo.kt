package com.tnkfactory.ad.off.data

/** Stand-in for the TNK ad SDK's answer of an attendance payment: the points paid. */
class PayForAttendVo(val point: Int = 0)
