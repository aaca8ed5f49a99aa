/*
 * Loads one placement's ad list from the server, turns each ad into a view item and hosts a layout
 * that renders those items. The view is its own LifecycleOwner, so lifecycleScope can run the
 * fetch on IO and send listener callbacks on Main. Callers call loadAdList, wait for
 * didAdDataLoaded, then call showAdList, which needs pubInfo and a layout registered for
 * placementId. Later, update drops removed ads. Data flows from adList to adListViewItem and on to
 * placementViewLayout.
 */
package com.tnkfactory.ad.basic

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope

import app.tabs3.ScreenLockActivity

import com.tnkfactory.ad.PlacementEventListener
import com.tnkfactory.ad.TnkAdConfig
import com.tnkfactory.ad.TnkAdLayoutConfig
import com.tnkfactory.ad.TnkAdLayoutConfig.TnkPlacementAdListLayout
import com.tnkfactory.ad.TnkContext
import com.tnkfactory.ad.off.AdEventHandler
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.off.data.PlacementPubInfo
import com.tnkfactory.ad.off.data.isRemoved
import com.tnkfactory.ad.repository.rpc.parser.AdListParser
import com.tnkfactory.ad.rwd.CampaignType
import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.rwd.data.ResultState
import com.tnkfactory.ad.rwd.data.constants.ErrorCodes
import com.tnkfactory.ad.style.ITnkOffAdItem
import com.tnkfactory.framework.vo.ValueObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Basic Placement View
 */
@Suppress("unchecked_cast")
@SuppressLint("ViewConstructor")
@Keep
class AdPlacementView(private val activity: Activity) : LinearLayout(activity),
    LifecycleOwner {
    /**
     * Set by loadAdList. getBasicAdItem and initView look up the layout config by this key and
     * throw NullPointerException when it is null or has no entry.
     */
    var placementId: String? = null
    /**
     * Assigned only after a response with ret_cd 0, so calling showAdList before that throws
     * UninitializedPropertyAccessException in initView.
     */
    lateinit var pubInfo: PlacementPubInfo

    /**
     * Backs getLifecycle and therefore lifecycleScope, which runs the fetch and every listener
     * callback.
     */
    val lifecycleRegistry by lazy { LifecycleRegistry(this) }
    override fun getLifecycle(): Lifecycle
        = lifecycleRegistry

    /**
     * Kept here and pushed into placementViewLayout when one exists; initView also copies it, so a
     * value set before showAdList still reaches the layout.
     */
    var pageRowCount = 0
        set(value) {
            field = value
            // 한 페이지의 row 개수
            placementViewLayout?.pageRowCount = value
        }
    /**
     * Forwarded the same way as pageRowCount.
     */
    var spanCount = 1
        set(value) {
            field = value
            placementViewLayout?.spanCount = value
        }
    /**
     * Placement Event Listener
     */
    var placementEventListener: PlacementEventListener? = null

    /**
     * Read once, when the view is built. getBasicAdItem and initView look up placementId in its
     * placementLayout map and cast the entry to TnkPlacementAdListLayout.
     */
    var layoutConfig: TnkAdLayoutConfig = TnkAdConfig.getLayoutConfig()

    /**
     * Ad Data
     */
    val adList = ArrayList<AdListVo>()

    /**
     * Ad View Item Model
     */
    val adListViewItem = ArrayList<ITnkOffAdItem>()

    val tnkContext by lazy {
        // The cast needs the activity to be a ScreenLockActivity. The init block reads tnkContext, so
        // any other Activity type throws ClassCastException while the view is being constructed.
        TnkContext(activity as ScreenLockActivity)
    }

    /**
     * Null until showAdList, and callers use safe calls on it, so setters and update do not reach
     * a layout before then.
     */
    var placementViewLayout: PlacementViewLayout? = null

    init {
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED)

        // An attached view goes straight to RESUMED; a detached one waits for attach. Each
        // listener removes itself, so it fires once.
        if (isAttachedToWindow) lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED)
        else addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                removeOnAttachStateChangeListener(this)
                lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED)
            }

            override fun onViewDetachedFromWindow(v: View?) {
            }
        })
        // Pairs with the check above: a detached view sits at CREATED until it is attached, and an
        // attached one drops to CREATED on its first detach.
        if (!isAttachedToWindow) lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED)
        else addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
            }

            override fun onViewDetachedFromWindow(v: View?) {
                removeOnAttachStateChangeListener(this)
                lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED)
            }
        })
        // 광고 Event 처리
        tnkContext.eventHandler.setOnAdEventListener(object : AdEventHandler.OnAdEventListener {
            override fun onClick(adid: String, appName: String) {
                // Click events are relayed to placementEventListener on the main thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    placementEventListener?.didAdItemClicked(adid, appName)
                }
            }
        })
    }

    /**
     * Returns at once and fetches in the background. Parsed ads are appended without clearing
     * adList, so two successful calls leave both results in it.
     */
    fun loadAdList(placementId: String) {
        this.placementId = placementId

        lifecycleScope.launch(Dispatchers.IO) {
            when (val response = TnkCore.getServiceTask().getPlacementAdList(placementId.toString())) {
                is ResultState.Success -> {
                    try {
                        // 결과를 변환하여 사용한다.
                        val vo = response.value

                        // If a key is missing or has another type, these casts throw; the outer
                        // catch only prints the error, so the listener gets no callback.
                        val jResult = vo["result"] as ValueObject
                        val ret_cd = jResult["ret_cd"] as Int
                        // A nonzero ret_cd logs its message, tells the listener the load failed
                        // and stops; adList is left unchanged.
                        if (ret_cd != 0) {
                            Log.d("TNK_AD", ErrorCodes.getErrorMessage(ret_cd))
                            withContext(Dispatchers.Main) {
                                placementEventListener?.didFailedToLoad(ErrorCodes.getErrorMessage(ret_cd))
                            }
                            return@launch
                        }
                        val jPub = vo["pub_info"] as ValueObject
                        pubInfo = AdListParser.parsePlacementPubInfo(jPub)

                        adList.addAll(AdListParser.parseAdListItem(vo["ad_list"] as ValueObject))

                        try {
                            // A failure here is caught and printed, and the load still counts as a
                            // success.
                            CampaignType.updateCampaignType(context, pubInfo.ctype_surl)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // 광고 요청 성공에 따른 콜백 호출
                        lifecycleScope.launch(Dispatchers.Main) {
                            // Launched as a separate coroutine rather than run through
                            // withContext, so the IO coroutine ends without waiting for the
                            // callback.
                            placementEventListener?.didAdDataLoaded(placementId, pubInfo.cust_data)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                is ResultState.Error -> {
                    withContext(Dispatchers.Main) {
                        placementEventListener?.didFailedToLoad(response.e.message)
                        Log.d("ResultState.Error", "${response.e.code} : ${response.e.message}")
                    }
                }
                else -> {
                    // Any ResultState other than Success or Error is reported as a generic
                    // failure.
                    withContext(Dispatchers.Main) {
                        placementEventListener?.didFailedToLoad("unknown error")
                        Log.d("ResultState.Error", "unknown error")
                    }
                }
            }
        }
    }

    fun getBasicAdItem(adItem: AdListVo): ITnkOffAdItem {
        val placementLayout = layoutConfig.placementAdConfig.placementLayout[placementId]
        // viewClass picks the item implementation that ITnkOffAdItem.newInstance builds for this
        // ad.
        return ITnkOffAdItem.newInstance(tnkContext, (placementLayout!! as TnkPlacementAdListLayout).viewClass, adItem)
    }


    fun initView(placementId: String): PlacementViewLayout {
        val placementLayout = layoutConfig.placementAdConfig.placementLayout[placementId]
        // The layout class must have a public constructor taking an Activity; otherwise
        // getConstructor throws NoSuchMethodException.
        val constructor = (placementLayout!! as TnkPlacementAdListLayout).viewLayout.java.getConstructor(Activity::class.java)
        return (constructor.newInstance(activity) as PlacementViewLayout).also {
            it.pubInfo = this@AdPlacementView.pubInfo
            it.placementEventListener = this@AdPlacementView.placementEventListener
            it.spanCount = this@AdPlacementView.spanCount
            it.pageRowCount = this@AdPlacementView.pageRowCount
        }
    }

    /**
     * Each call maps all of adList into adListViewItem again and builds a new layout. For example,
     * with 4 loaded ads, a first call returns 4 and a second returns 8.
     */
    fun showAdList(): Int {
        Log.d("showAdList", "" + adList.size)
        // Make to AdListViewItem Type
        adListViewItem.addAll(adList.map { item -> getBasicAdItem(item) })

        placementViewLayout = initView(placementId!!).also {
            // The layout is first bound to this view and then given the items.
            it.initView(this)
            it.update(adListViewItem)
        }
        return adListViewItem.size
    }

    /**
     * Prunes items whose ad is marked removed, then re-renders them or hides the view, and returns
     * what remains. For example, 5 items with 2 removed gives 3, so the layout is updated and 3 is
     * returned.
     */
    fun update(): Int {
        // Filtering into a separate list first means removeAll does not change adListViewItem
        // while it is being iterated.
        adListViewItem.filter { p -> p.adItem.isRemoved }
            .also { l ->
                adListViewItem.removeAll(l)
            }
        // 업데이트할 광고 리스트가 존재하는 경우 리얼 업데이트 수행
        if (adListViewItem.size > 0) {
            placementViewLayout?.update(adListViewItem)
        } else {
            // Hides the whole view; nothing here sets it visible again.
            visibility = GONE
        }
        return adListViewItem.size
    }
}
