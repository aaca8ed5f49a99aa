/*
 * Holds process-wide ad list, banner, filter, curation and publisher state in a singleton, each as
 * a plain value paired with a flow whose initial value is that same object.
 */
package com.tnkfactory.ad.off

import com.tnkfactory.ad.TnkRwdFilter
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.BannerItem
import com.tnkfactory.ad.rwd.PubInfo
import com.tnkfactory.ad.rwd.data.view.AdListCuration

import kotlinx.coroutines.flow.MutableStateFlow

import kotlinx.coroutines.flow.StateFlow

object TnkAdItemRepository  {
    /**
     * 반응형 변수들
     */
    val _stateUpdate: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * The same object as _stateUpdate, exposed only under the StateFlow type.
     */
    val stateUpdate: StateFlow<Boolean> = _stateUpdate

    val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    val _adList: ArrayList<AdListVo> = ArrayList()
    /**
     * adList starts with _adList as its value, so in-place edits to _adList show through
     * adList.value, but a StateFlow emits only when a new, unequal value is assigned, so
     * collectors are not notified.
     */
    val adList: StateFlow<ArrayList<AdListVo>> = MutableStateFlow(_adList)

    // Rwd
    val _bannerList: ArrayList<BannerItem> = ArrayList()
    val bannerList: MutableStateFlow<ArrayList<BannerItem>> = MutableStateFlow(_bannerList)



    /**
     * Reassigning this var does not change rwdFilter's value, which keeps the object captured at
     * initialization.
     */
    var _rwdFilter: TnkRwdFilter = TnkRwdFilter()
    var rwdFilter: MutableStateFlow<TnkRwdFilter> = MutableStateFlow(_rwdFilter)

    var _curation: ArrayList<AdListCuration> = ArrayList()
    var curation: MutableStateFlow<ArrayList<AdListCuration>> = MutableStateFlow(_curation)

    var _pubInfo = PubInfo()
    var pubInfo: MutableStateFlow<PubInfo> = MutableStateFlow(_pubInfo)



}
