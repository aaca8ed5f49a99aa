package com.tnkfactory.ad.off

import com.tnkfactory.ad.TnkRwdFilter
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.BannerItem
import com.tnkfactory.ad.rwd.PubInfo
import com.tnkfactory.ad.rwd.data.view.AdListCuration

import kotlinx.coroutines.flow.MutableStateFlow

import kotlinx.coroutines.flow.MutableStateFlow as j_2
import kotlinx.coroutines.flow.StateFlow as l_2

/**
 * A single shared instance, so every screen reads and writes the same state.
 */
object TnkAdItemRepository  {
    /**
     * 반응형 변수들
     */
    val _stateUpdate: j_2<Boolean> = MutableStateFlow(false)
    /**
     * The same object as _stateUpdate, exposed only under the l_2 type.
     */
    val stateUpdate: l_2<Boolean> = _stateUpdate

    val _isLoading: j_2<Boolean> = MutableStateFlow(false)
    val isLoading: l_2<Boolean> = _isLoading

    val _adList: ArrayList<AdListVo> = ArrayList()
    val adList: l_2<ArrayList<AdListVo>> = MutableStateFlow(_adList)

    // Rwd
    val _bannerList: ArrayList<BannerItem> = ArrayList()
    val bannerList: j_2<ArrayList<BannerItem>> = MutableStateFlow(_bannerList)



    /**
     * Reassigning _rwdFilter later leaves rwdFilter holding the object it was built from.
     */
    var _rwdFilter: TnkRwdFilter = TnkRwdFilter()
    var rwdFilter: j_2<TnkRwdFilter> = MutableStateFlow(_rwdFilter)

    var _curation: ArrayList<AdListCuration> = ArrayList()
    var curation: j_2<ArrayList<AdListCuration>> = MutableStateFlow(_curation)

    var _pubInfo = PubInfo()
    var pubInfo: j_2<PubInfo> = MutableStateFlow(_pubInfo)



}
