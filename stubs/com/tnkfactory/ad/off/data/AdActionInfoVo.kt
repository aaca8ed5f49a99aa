package com.tnkfactory.ad.off.data

/** Stand-in for the TNK ad SDK's action of an ad (an attendance), and whether it was paid. */
class AdActionInfoVo(val appId: Long = 0) {
    var payYn = false
}
