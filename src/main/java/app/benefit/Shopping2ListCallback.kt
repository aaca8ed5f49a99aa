/*
 * Fills the Shopping2 screen from a shopping list response. Banners with exposeLocation "1" are
 * sorted and drive a looping banner pager with an "n/size" counter and a 5-second auto-scroll
 * timer. Categories are sorted, a leading "전체" entry is added, and they fill a horizontal list.
 * Shopping items are stored on the activity, and a separate copy backs the vertical list. The
 * activity fields bannerPosition, bannerTimer, shoppingItems and bannerItems carry state to the
 * page callback, scroll task and click listeners built here.
 */
package app.benefit

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.ApiCallback
import benefit.ui.BannerAdapter
import benefit.ui.CategoryAdapter
import benefit.ui.ShoppingListAdapter
import com.gallario.dailycafe.benefit.ui.Shopping2Activity
import com.gallario.dailycafe.model.BenefitBanner
import com.gallario.dailycafe.model.BenefitShopping
import com.gallario.dailycafe.model.Category
import com.gallario.dailycafe.model.ShoppingListInfoResModel
import retrofit2.Call
import retrofit2.Response
import java.util.Timer
import app.benefit.ShoppingBannerSortComparator
import app.benefit.ShoppingAutoScrollTask
import app.benefit.CategorySortComparator

class Shopping2ListCallback(
    private val activity: Shopping2Activity
): ApiCallback<ShoppingListInfoResModel>(activity) {

    override fun onSuccess(
        call: Call<ShoppingListInfoResModel>,
        response: Response<ShoppingListInfoResModel>,
        data: ShoppingListInfoResModel?
    ) {
        val resModel = data
        super.onSuccess(call, response, resModel)

        if (resModel != null) {
            // filterTo writes into a fresh ArrayList, so sorting it leaves resModel.bannerList in
            // its original order.
            val bannerList = resModel.bannerList
                .filterTo(ArrayList<BenefitBanner>()) { it.exposeLocation == "1" }
            bannerList.sortWith(ShoppingBannerSortComparator<BenefitBanner>())

            // With no banners the whole banner area is hidden; the counter only shows when there
            // are at least two banners.
            if (bannerList.size > 0) {
                activity.binding.adminBannerLayout.visibility = View.VISIBLE
                if (bannerList.size > 1) {
                    activity.binding.bannerCountText.visibility = View.VISIBLE
                } else {
                    activity.binding.bannerCountText.visibility = View.GONE
                }
                val pager = activity.binding.adminBannerPager
                val bannerClickListener = Shopping2BannerClickListener(activity)
                val size = bannerList.size
                pager.adapter = BannerAdapter(activity, bannerList, bannerClickListener)
                // start in the middle of a large page range so the banners can loop both ways
                pager.setCurrentItem(if (size > 1) 1073741823 - 1073741823 % size else 0, false)
                // The start page is a multiple of size, so the counter begins at the first banner.
                // With 3 banners, 1073741823 % 3 is 0, so the page is 1073741823 and the counter
                // reads "1/3". With 4 banners, the page is 1073741820 and the counter also reads
                // "1/4".
                activity.bannerPosition = activity.binding.adminBannerPager.currentItem
                activity.binding.bannerCountText.text =
                    "${activity.bannerPosition % bannerList.size + 1}/${bannerList.size}"
                activity.binding.adminBannerPager.registerOnPageChangeCallback(
                    Shopping2BannerPageCallback(activity, bannerList))
                if (bannerList.size > 1) {
                    // The timer first fires after 5000 ms and then every 5000 ms. It is kept in
                    // activity.bannerTimer, and a single banner gets no timer.
                    val timer = Timer()
                    timer.schedule(ShoppingAutoScrollTask(activity), 5000L, 5000L)
                    activity.bannerTimer = timer
                }
            } else {
                activity.binding.adminBannerLayout.visibility = View.GONE
            }

            val categoryList = resModel.categoryList
            val categoryView = activity.binding.categoryRecyclerView
            categoryList.sortWith(CategorySortComparator<Category>())
            categoryView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            // The "전체" entry (id -1) is inserted after sorting, so it stays at index 0 whatever
            // order the comparator produces.
            categoryList.add(0, Category(-1, "전체", -1, true))
            val categoryClickListener = Shopping2CategoryClickListener(categoryList, activity, categoryView)
            categoryView.adapter = CategoryAdapter(activity, categoryList, categoryClickListener)

            val shoppingList = resModel.shoppingList
            activity.shoppingItems = shoppingList
            // bannerItems is a new list holding the same items, so adding or removing entries in
            // it does not change shoppingItems.
            val copiedItems = ArrayList<BenefitShopping>()
            activity.bannerItems = copiedItems
            copiedItems.addAll(shoppingList)

            activity.binding.shoppingRecyclerView.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            val shoppingView = activity.binding.shoppingRecyclerView
            val items = activity.bannerItems
            shoppingView.adapter = ShoppingListAdapter(activity, items, Shopping2ItemClickListener(activity))
        }
    }

    override fun onError(
        call: Call<ShoppingListInfoResModel>,
        response: Response<ShoppingListInfoResModel>
    ) {
        super.onError(call, response)
    }
}
