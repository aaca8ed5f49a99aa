/*
 * Lists stores near the device location. onCreate assigns views to SearchActivityBase fields, then
 * init sets a fallback location, asks GpsTracker for a fix and attaches StoreAdapter to the
 * refresh list. searchNearBy records the chosen location, queues a reverse geocode request and
 * reloads from page 0 through loadStores. The loadStores callback replaces or extends the shared
 * stores list and advances page and hasMore. A keyword search is handed to
 * SearchBrandStoreActivity.
 */
package com.gallario.dailycafe.talk.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gallario.dailycafe.R
import com.gallario.dailycafe.model.ResponsePagingModel
import com.gallario.dailycafe.model.StoreModel
import com.gallario.dailycafe.widget.RefreshRecyclerView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.databinding.NearbyBrandStoreItemBinding
import app.databinding.SearchListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.ApiCallback
import app.talk.handlers.SearchActivityBase
import app.talk.handlers.SearchNearByLoadMoreListener
import app.talk.handlers.SearchNearByResponseCallback
import app.talk.handlers.SearchNearByResultHandler
import retrofit2.Call
import retrofit2.Response
import app.contacts.GpsTracker
import app.contacts.ToastHolder
import app.findpassword.ActivityClickDispatcher
import app.findpassword.NavigationClickDispatcher

class SearchNearByBrandStoreActivity: SearchActivityBase() {
    companion object {
        const val REQUEST_CODE = 0
        const val LOCATION_RETRY_CODE = 0
    }

    lateinit var gpsTracker : GpsTracker
    lateinit var binding : SearchListBinding
    val stores : ArrayList<StoreModel> = arrayListOf()
    lateinit var adapter: StoreAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Page index sent to rankStores; 0 means the next response replaces the list, and after each
     * response it takes the page number the server reports.
     */
    var page = 0
    /**
     * Set after each response from totalPageCnt compared with the requested page, e.g. 3 pages
     * total after requesting page 1 gives true.
     */
    @JvmField var hasMore = false
    /**
     * Null until searchNearBy runs; loadStores does nothing while it is null.
     */
    var currentLocation : Location? = null
    /**
     * Built with an empty provider name; init fills in its coordinates, and it is used whenever no
     * fix is available.
     */
    val defaultLocation = Location("")

    /**
     * With LOCATION_OK it searches at the tracker's location, or at defaultLocation when that is
     * null; with EXCEPTION_OTHER it calls itself again from the settings callback; any other
     * status loads nothing.
     */
    fun receiveMyPosition(){
        CoroutineScope(Dispatchers.Main).launch {
            when (gpsTracker.checkLocation()) {
                GpsTracker.LocationStatus.LOCATION_OK -> {
                    gpsTracker.location?.let { searchNearBy(it) } ?: searchNearBy(defaultLocation)
                }
                GpsTracker.LocationStatus.EXCEPTION_OTHER -> {
                    // Retry once the location settings request returns
                    gpsTracker.requestLocationSettings { _, _ -> receiveMyPosition() }
                }
                else -> {}
            }
        }
    }

    fun searchNearBy(location : Location){
        val params = LinkedHashMap<String,Any>()
        params["lat"] = location.latitude
        params["lng"] = location.longitude
        val call = apiCommService.reverseGeocode(params)
        // The casts fit the typed call and callback to enqueueCallQueued; the geocode result goes
        // to SearchNearByResponseCallback while the store load below starts without waiting for
        // it.
        enqueueCallQueued(call as retrofit2.Call<Any?>, SearchNearByResponseCallback(this) as ApiCallback<Any?>, false)
        // currentLocation must be set before loadStores, which returns early while it is null, and
        // page 0 makes the response replace the list.
        currentLocation = location
        page = 0
        loadStores()
    }

    fun init(){
        //- 기본 설정값은 서울시청 위치로
        defaultLocation.latitude = 37.566669
        defaultLocation.longitude = 126.978415
        binding.logoSmallView.isEnabled = false
        gpsTracker = GpsTracker(this@SearchNearByBrandStoreActivity)
        // Dispatchers.Main dispatches the coroutine after init returns, so the adapter below
        // exists before any store response can use it.
        receiveMyPosition()

        adapter = StoreAdapter()
        layoutManager = LinearLayoutManager(this)
        (binding.webView as RefreshRecyclerView).layoutManager = layoutManager
        (binding.webView as RefreshRecyclerView).adapter = adapter

        setupAutoCompleteList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // These base-class fields must be set before init and bindKeywordListeners run; the casts
        // throw ClassCastException at startup if the layout's views have other types.
        searchButton = binding.logoSmallView
        autoRecyclerView = binding.listView as RecyclerView
        keywordInput = binding.refreshList as EditText

        init()
        bindKeywordListeners()
        binding.backButton.setOnClickListener(ActivityClickDispatcher(this@SearchNearByBrandStoreActivity,6))
        binding.reloadButton.setOnClickListener(NavigationClickDispatcher(this@SearchNearByBrandStoreActivity,6))
        (binding.webView as RefreshRecyclerView).setOnRefreshListener(SearchNearByLoadMoreListener(this@SearchNearByBrandStoreActivity))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 101 is handled; any other code goes to the superclass alone.
        if (requestCode == 101) {
            // Note: If request is cancelled, the result arrays are empty.
            // If permission is granted, grantResult[0] will be PackageManager.PERMISSION_GRANTED
            if (grantResults.isNotEmpty() && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                receiveMyPosition()
            } else {
                val message = getString(R.string.could_not_determine_current_location)
                // The shared toast is cancelled first so repeated denials replace the message
                // instead of queueing toasts.
                ToastHolder.toast?.cancel()
                ToastHolder.toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
                ToastHolder.toast!!.setGravity(Gravity.CENTER, 0, 0)
                ToastHolder.toast!!.show()
                // A denial still loads a list, centred on the default location.
                searchNearBy(defaultLocation)
            }
        }
    }

    override fun onSearchDone() {
        val intent = Intent(this, SearchBrandStoreActivity::class.java)
        // The trimmed keyword goes out as the keyword extra, and SearchNearByResultHandler
        // receives the result code and data.
        val keyword:String = keywordInput.text.toString().trim()
        intent.putExtra("keyword",keyword)
        launchForResult(intent,
            SearchNearByResultHandler(this) as (Int, Intent?) -> Unit
            )
    }

    inner class StoreAdapter : RecyclerView.Adapter<StoreAdapter.StoreViewHolder>() {

        override fun getItemCount(): Int {
            return stores.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return StoreViewHolder(NearbyBrandStoreItemBinding.inflate(inflater, parent))
        }

        override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
            val item = stores[position]
            // A brand-level row (brandNo set, storeNo null or empty) shows brandTitle; every other
            // row, including one with a null brandNo, shows storeTitle.
            holder.titleView.text = if (item.brandNo != null && item.storeNo.isNullOrEmpty()) item.brandTitle else item.storeTitle
            // The store drawable is shown while the image loads and stays if loading fails.
            Glide.with(this@SearchNearByBrandStoreActivity).load(item.storeImageUri)
                .placeholder(R.drawable.store)
                .error(R.drawable.store)
                .into(holder.imageView)
            // The listener is rebuilt on each bind so it carries the item now at this position.
            holder.itemView.setOnClickListener(com.igaworks.adpopcorn.renewal.layout.custom.ActionClickListener(this@SearchNearByBrandStoreActivity,item,8))
        }

        inner class StoreViewHolder(binding:NearbyBrandStoreItemBinding) : RecyclerView.ViewHolder(binding.root) {
             val imageView = binding.tertiaryView as ImageView
             val titleView = binding.secondaryView as TextView
        }
    }


    fun loadStores(){
        val location = currentLocation ?: return
         val params = LinkedHashMap<String,Any>()
        params["type"] = 1
        params["latitude"] = location.latitude
        params["longitude"] = location.longitude
        params["talkStoreSearchYn"] = "y"
        params["isNear"] = true
        params["page"] = page
        // Each page asks for 30 nearby stores.
        params["addRows"] = 30
        val call = getApiStoreTalkService().rankStores(params)
        enqueueCallQueued(call as Call<Any?>,object: ApiCallback<Any?>(this) {
            override fun onSuccess(call: Call<Any?>,
                                    response: Response<Any?>,
                                    data: Any?) {
                val paging = data as ResponsePagingModel<*>?
                val startIndex = stores.size
                // wasReset captures page before it is overwritten below, and startIndex is the
                // size before any clearing, so on a reset it holds the old row count.
                val wasReset = page == 0
                if(page == 0){
                    stores.clear()
                }

                paging?.let { pagingModel ->
                    hasMore = pagingModel.totalPageCnt > page
                    page = pagingModel.page
                    (pagingModel.data as List<StoreModel>?)?.let { pageStores->
                        stores.addAll(pageStores)
                    }
                }

                // Example: with 30 rows, a page-1 response adding 30 calls
                // notifyItemRangeInserted(30, 30); a page-0 response redraws everything, and a
                // non-reset response that adds nothing sends no notification.
                if(!wasReset && stores.size > startIndex){
                    adapter.notifyItemRangeInserted(startIndex,stores.size - startIndex)
                }else if(wasReset || stores.size < startIndex){
                    // A page-0 refresh replaced the list, so a plain insert notification would
                    // not describe the change.
                    adapter.notifyDataSetChanged()
                }
            }

        }, false)
    }
}
