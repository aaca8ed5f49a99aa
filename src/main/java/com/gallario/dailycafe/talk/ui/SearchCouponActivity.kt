/*
 * Lists the coupons of one brand store, page by page, and lets the user change their order.
 * onCreate reads the store, wires the list and the sort button, and asks for page 0. loadCoupons
 * sends brandNo, storeNo, the sort code, the page and the row count, and its callback merges the
 * answer into coupons, which CouponAdapter reads. The page and hasMore fields carry the paging
 * state between calls: changeSortType sets page back to 0 so the next answer replaces the list,
 * while later answers are appended.
 */
package com.gallario.dailycafe.talk.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.tabs3.ScreenLockActivity
import app.talk.handlers.SearchCouponLoadMoreListener
import callback.SelectionDialog
import com.igaworks.adpopcorn.renewal.layout.RouterClickListener
import com.bumptech.glide.Glide
import com.gallario.dailycafe.R
import com.gallario.dailycafe.model.BrandStoreModel
import com.gallario.dailycafe.model.CouponModel
import com.gallario.dailycafe.model.ResponsePagingModel
import com.gallario.dailycafe.widget.RefreshRecyclerView
import retrofit2.Call
import retrofit2.Response
import app.findpassword.ClickHandler
import app.findpassword.ViewClickDispatcher

/** The coupons of the store in "store_data", sorted and paged; a pick goes back as "coupon_data". */
class SearchCouponActivity : ScreenLockActivity() {
    companion object {
        const val REQUEST_CODE = 0
        const val DEFAULT_VALUE = 0
        const val INIT_MARKER = 0
        /**
         * Rows asked for per page, sent as addRows on every request.
         */
        private const val ROWS = 20
    }

    /**
     * Set from each answer: true while the server reports more pages than the one it returned. It
     * stays false until the first answer arrives, and a null body sets it to false.
     */
    @JvmField var hasMore = false
    /**
     * Page sent with the next request; 0 asks for the first page and makes the answer replace the
     * list.
     */
    @JvmField var page = 0
    lateinit var sortDialog: SelectionDialog
    @JvmField var sortType = SelectionDialog.CouponSortType.POPULAR
    /** The orders the sort button offers. */
    @JvmField val couponList = arrayListOf(*SelectionDialog.CouponSortType.values())
    /**
     * Backing list of CouponAdapter. It is cleared only when an answer to a page-0 request
     * arrives, so the old rows stay visible while a new order loads.
     */
    @JvmField val coupons = ArrayList<CouponModel>()
    var store: BrandStoreModel? = null
    lateinit var recyclerView: RefreshRecyclerView
    lateinit var btnSort: Button
    lateinit var txtNoData: TextView
    val adapter = CouponAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_coupon)
        store = intent.getParcelableExtra("store_data")
        sortDialog = SelectionDialog(this)
        recyclerView = findViewById(R.id.recyclerView)
        btnSort = findViewById(R.id.btnSort)
        txtNoData = findViewById(R.id.txtNoData)
        // The title is the brand's title when the store number is null or empty, and the store's
        // own title otherwise; without a store extra the title is null.
        findViewById<TextView>(R.id.txtTitle).text = store?.let { if (it.storeNo.isNullOrEmpty()) it.brandTitle else it.storeTitle }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Called when a scroll settles at the end of the list, as RefreshRecyclerView does.
        recyclerView.setOnRefreshListener(SearchCouponLoadMoreListener(this))
        // The button always shows the current order, POPULAR at first.
        btnSort.setText(sortType.textResId)
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener(ViewClickDispatcher(this, 7))
        btnSort.setOnClickListener(ClickHandler(this, 7))
        loadCoupons()
    }

    /** Orders the list anew, from its first page. */
    fun changeSortType(type: SelectionDialog.CouponSortType) {
        sortType = type
        btnSort.setText(type.textResId)
        // Back to the first page, so the answer replaces the list instead of being added to it.
        page = 0
        loadCoupons()
    }

    /** The next page of coupons; the first page replaces the list. */
    fun loadCoupons() {
        val params = LinkedHashMap<String, Any>()
        // A missing store sends empty numbers instead of leaving the keys out.
        params["brandNo"] = store?.brandNo ?: ""
        params["storeNo"] = store?.storeNo ?: ""
        params["sort"] = sortType.code
        params["page"] = page
        params["addRows"] = ROWS
        // The page that was asked for is kept here, because page is overwritten by the answer;
        // only an answer to page 0 clears the list.
        val requested = page
        enqueueCallQueued(getApiStoreTalkService().searchCoupons(params) as Call<Any?>, object : ApiCallback<Any?>(this) {
            override fun onSuccess(call: Call<Any?>, response: Response<Any?>, body: Any?) {
                // A null body still runs the steps below: the list is cleared only for page 0,
                // page keeps its value and hasMore turns false.
                val paging = body as ResponsePagingModel<List<CouponModel>>?
                if (requested == 0) coupons.clear()
                paging?.data?.let { coupons.addAll(it) }
                // The answer's page is the next one to ask for.
                page = paging?.page ?: page
                // Example: totalPageCnt 3 with page 2 gives true, and page 3 gives false.
                hasMore = paging != null && paging.totalPageCnt > paging.page
                adapter.notifyDataSetChanged()
                // The empty notice is decided after the merge, so it also shows after a first page
                // with no rows.
                txtNoData.visibility = if (coupons.isEmpty()) View.VISIBLE else View.GONE
            }
        }, false)
    }

    inner class CouponAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = coupons.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.activity_search_coupon_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val coupon = coupons[position]
            holder.itemView.findViewById<TextView>(R.id.name).text = coupon.goodsName
            holder.itemView.findViewById<TextView>(R.id.company).text = coupon.recompanyName
            // The coupon drawable stands in while the picture loads and when its address fails.
            Glide.with(this@SearchCouponActivity).load(coupon.goodsImageUrl).placeholder(R.drawable.coupon).error(R.drawable.coupon)
                .into(holder.itemView.findViewById<ImageView>(R.id.img))
            // A tap hands this coupon to a listener built with this activity and kind 6.
            holder.itemView.setOnClickListener(RouterClickListener(this@SearchCouponActivity, coupon, 6))
        }
    }
}
