/*
 * Builds the search screen's views by hand into a SearchBinding and drives two server-paged lists
 * from one trimmed keyword. The brand list is always fetched from page 0 with a row count that
 * grows with page, and each reply replaces it. The store list is fetched one page at a time and
 * appended, and the server's reply says which page to ask for next. search() resets both counters
 * and sends both calls. The hasMoreBrand and hasMore flags feed observers for the two more
 * buttons, and both replies end in updateNoData.
 */
package com.gallario.dailycafe.talk.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NearbyBrandStoreItemBinding
import app.databinding.SearchBinding
import app.listeners2.ActionClickListener2
import app.network.ApiCallback
import app.talk.handlers.MoreBrandStoreVisibility
import app.talk.handlers.MoreGeneralStoreVisibility
import app.talk.handlers.ObserverFunctionWrapper
import app.talk.handlers.SearchActivityBase
import callback.SelectionDialog
import com.bumptech.glide.Glide
import com.gallario.dailycafe.R
import com.gallario.dailycafe.model.BrandStoreModel
import com.gallario.dailycafe.model.ResponsePagingModel
import com.gallario.dailycafe.widget.CenteredIconButton
import com.gallario.dailycafe.widget.SearchEditText
import retrofit2.Call
import retrofit2.Response
import app.findpassword.ActivityClickDispatcher
import app.findpassword.ClickDispatcher
import app.findpassword.ClickHandler
import app.findpassword.NavigationClickDispatcher
import app.findpassword.ViewClickDispatcher

/**
 * Finds a brand or a store by keyword (the "keyword" extra starts a search): brands and stores in
 * two lists, each with its own order and "more" button, above the keyword's suggestions. A pick
 * goes back as "store_data".
 */
class SearchBrandStoreActivity : SearchActivityBase() {
    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Brand page size. For example, with page at 2 reloadList asks for 15 rows from page 0.
         */
        private const val BRAND_ROWS = 5
        /**
         * Fixed row count of each store page request.
         */
        private const val STORE_ROWS = 20

        @JvmField
        val `$stable` = 0
    }

    lateinit var binding: SearchBinding
    @JvmField val brandItems = ArrayList<BrandStoreModel>()
    lateinit var adapterBrand: RecyclerView.Adapter<*>
    @JvmField val storeItems = ArrayList<BrandStoreModel>()
    lateinit var adapterGeneral: RecyclerView.Adapter<*>
    lateinit var brandSortDialog: SelectionDialog
    lateinit var generalSortDialog: SelectionDialog
    /**
     * Every CouponSortType value, in declaration order.
     */
    @JvmField val sortOptions = arrayListOf(*SelectionDialog.CouponSortType.values())
    /** The brand list's order. */
    @JvmField var sortType = SelectionDialog.CouponSortType.POPULAR
    /** The store list's order. */
    @JvmField var orderType = SelectionDialog.CouponSortType.POPULAR
    /** Brand pages shown: each "more" shows one more page of brands. */
    @JvmField var page = 0
    /** The store list's next page. */
    @JvmField var offset = 0
    /**
     * Store list flag. It is true while the last reply's totalPageCnt is above its page, and the
     * observer at the hasMore.observe call watches it.
     */
    @JvmField val hasMore = MutableLiveData(false)
    @JvmField val hasMoreBrand = MutableLiveData(false)
    /**
     * True only when the trimmed input is non-empty, so input made only of spaces gives false.
     */
    @JvmField val searchEnabled = MutableLiveData(false)
    /** The keyword the lists were searched with. */
    var keyword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_search_brand_store, null, false)
        // The binding is assembled from views found by id, so every id passed here must exist in
        // the inflated layout. The last argument is null.
        binding = SearchBinding(root as ConstraintLayout, root.findViewById<ImageButton>(R.id.btnBack), root.findViewById<CenteredIconButton>(R.id.btnMoreBrandStore),
            root.findViewById<CenteredIconButton>(R.id.btnMoreGeneralStore), root.findViewById<ImageButton>(R.id.btnSearch), root.findViewById<Button>(R.id.btnSortBrand),
            root.findViewById<Button>(R.id.btnSortGeneral), root.findViewById(R.id.divider), root.findViewById(R.id.layoutBrand), root.findViewById(R.id.layoutGeneral),
            root.findViewById<SearchEditText>(R.id.editTextKwd), root.findViewById(R.id.txtBrand), root.findViewById(R.id.txtGeneral), root.findViewById(R.id.txtNoData),
            root.findViewById<RecyclerView>(R.id.recyclerViewAuto), root.findViewById<RecyclerView>(R.id.recyclerViewBrand), root.findViewById<RecyclerView>(R.id.recyclerViewGeneral), null)
        setContentView(root)
        brandSortDialog = SelectionDialog(this)
        generalSortDialog = SelectionDialog(this)

        // These base-class fields are assigned before the two setup calls that follow, so those
        // calls see this screen's views.
        searchButton = binding.closeButton
        keywordInput = binding.editText as SearchEditText
        autoRecyclerView = binding.recyclerView as RecyclerView
        setupAutoCompleteList()
        bindKeywordListeners()
        keywordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                searchEnabled.value = s.toString().trim().isNotEmpty()
            }
        })

        // Both lists use the same adapter class, and the flag picks which title a row shows.
        adapterBrand = StoreAdapter(brandItems, true)
        adapterGeneral = StoreAdapter(storeItems, false)
        (binding.searchHistoryList as RecyclerView).layoutManager = LinearLayoutManager(this)
        (binding.searchHistoryList as RecyclerView).adapter = adapterBrand
        (binding.recentHistoryList as RecyclerView).layoutManager = LinearLayoutManager(this)
        (binding.recentHistoryList as RecyclerView).adapter = adapterGeneral
        // Each flag drives a handler that is given this activity, so changing the flag's value is
        // enough to update its button.
        hasMoreBrand.observe(this, ObserverFunctionWrapper(MoreBrandStoreVisibility(this)))
        hasMore.observe(this, ObserverFunctionWrapper(MoreGeneralStoreVisibility(this)))
        (binding.positiveButton as Button).setText(sortType.textResId)
        (binding.negativeButton as Button).setText(orderType.textResId)

        binding.backButton.setOnClickListener(ClickHandler(this, 6))
        binding.positiveButton.setOnClickListener(ClickDispatcher(this, 8))
        binding.negativeButton.setOnClickListener(NavigationClickDispatcher(this, 5))
        // Shows one more brand page by refetching the brand list with a larger row count. The
        // store list and its offset are left untouched.
        binding.searchButton.setOnClickListener {
            page++
            reloadList()
        }
        binding.menuButton.setOnClickListener(ActivityClickDispatcher(this, 5))

        val extra = intent.getStringExtra("keyword")
        // A missing or blank extra leaves the screen waiting for input. Otherwise the keyword goes
        // into the box first, because search() reads it back from there.
        if (!extra.isNullOrBlank()) {
            keywordInput.setText(extra)
            search()
        }
    }

    /** The keyboard's Done and the search button. */
    override fun onSearchDone() = ViewClickDispatcher(this, 6).onClick(searchButton)

    /** Searches brands and stores for the keyword, each list from its first page. */
    fun search() {
        keyword = keywordInput.text.toString().trim()
        // Drops any pending message 1 on the base handler before the suggestion list is hidden.
        handler.removeMessages(1)
        autoRecyclerView.visibility = View.GONE
        // Both lists restart at their first page. refresh() zeroes offset again on its own.
        page = 0
        offset = 0
        reloadList()
        refresh()
    }

    /**
     * Changes only the brand order and its button label. Nothing is refetched until reloadList
     * runs again.
     */
    fun applySort(sort: SelectionDialog.CouponSortType) {
        sortType = sort
        (binding.positiveButton as Button).setText(sort.textResId)
    }

    /**
     * Changes only the store order and its label. The next loadStores call uses it.
     */
    fun applyOrder(sort: SelectionDialog.CouponSortType) {
        orderType = sort
        (binding.negativeButton as Button).setText(sort.textResId)
    }

    /** The brand list, its shown pages at once; each answer replaces the list. */
    fun reloadList() {
        // LinkedHashMap keeps the parameters in insertion order.
        val params = LinkedHashMap<String, Any>()
        params["keyword"] = keyword
        params["sort"] = sortType.code
        params["page"] = 0
        // Page 0 asks for 5 rows and page 1 asks for 10, so the whole visible list comes back in
        // one reply.
        params["addRows"] = BRAND_ROWS * (page + 1)
        // The brand reply is passed to this callback first, and the wrapper below then works out
        // the more flag.
        val brandCallback = SearchBrandStoreCallback(this) as ApiCallback<Any?>
        enqueueCallQueued(getApiStoreTalkService().searchBrands(params) as Call<Any?>, object : ApiCallback<Any?>(this) {
            override fun onSuccess(call: Call<Any?>, response: Response<Any?>, body: Any?) {
                brandCallback.onSuccess(call, response, body)
                // This runs after brandCallback, so it compares against whatever rows brandItems
                // now holds. A null body counts as 0 and hides the button; totalCnt 12 with 10
                // rows held gives true.
                hasMoreBrand.value = ((body as ResponsePagingModel<*>?)?.totalCnt ?: 0) > brandItems.size
                updateNoData()
            }
        }, false)
    }

    /** The store list from its first page. */
    fun refresh() {
        offset = 0
        loadStores()
    }

    /** The store list's next page; the first page replaces the list. */
    fun loadStores() {
        val params = LinkedHashMap<String, Any>()
        params["keyword"] = keyword
        params["sort"] = orderType.code
        params["page"] = offset
        params["addRows"] = STORE_ROWS
        // The offset is captured when the request is sent, so the reply knows whether it answered
        // the first page even if offset changes in the meantime.
        val requested = offset
        enqueueCallQueued(getApiStoreTalkService().searchStoresForTalk(params) as Call<Any?>, object : ApiCallback<Any?>(this) {
            override fun onSuccess(call: Call<Any?>, response: Response<Any?>, body: Any?) {
                val paging = body as ResponsePagingModel<List<BrandStoreModel>>?
                if (requested == 0) storeItems.clear()
                paging?.data?.let { storeItems.addAll(it) }
                // The answer's page is the next one to ask for.
                offset = paging?.page ?: offset
                // For example, totalPageCnt 3 with page 2 gives true. When page reaches
                // totalPageCnt, or the body is null, the button hides.
                hasMore.value = paging != null && paging.totalPageCnt > paging.page
                // The list may have been cleared and refilled, so the whole adapter is refreshed.
                adapterGeneral.notifyDataSetChanged()
                updateNoData()
            }
        }, false)
    }

    private fun updateNoData() {
        // Shown only when both lists are empty, and each reply rechecks it after it changes its
        // own list.
        binding.searchStatus.visibility = if (brandItems.isEmpty() && storeItems.isEmpty()) View.VISIBLE else View.GONE
    }

    /** A brand row shows the brand, a store row the store; a tap returns it. */
    inner class StoreAdapter(private val items: List<BrandStoreModel>, private val brands: Boolean) : RecyclerView.Adapter<StoreAdapter.Holder>() {
        inner class Holder(val item: NearbyBrandStoreItemBinding) : RecyclerView.ViewHolder(item.root)

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(NearbyBrandStoreItemBinding.inflate(LayoutInflater.from(parent.context), parent))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val model = items[position]
            (holder.item.secondaryView as TextView).text = if (brands) model.brandTitle else model.storeTitle
            // The store drawable shows while the image loads and also if it fails to load.
            Glide.with(this@SearchBrandStoreActivity).load(model.image).placeholder(R.drawable.store).error(R.drawable.store)
                .into(holder.item.tertiaryView as ImageView)
            // A new listener is set on every bind, so a recycled row always carries its current
            // model.
            holder.itemView.setOnClickListener(ActionClickListener2(this@SearchBrandStoreActivity, model, 6))
        }
    }
}
