/*
 * Fills the Shopping screen from a shopping list response. Banners with exposeLocation "1" are
 * sorted and drive a looping pager with an "n/size" counter and a 5-second auto-scroll timer.
 * Categories are sorted, a leading "전체" entry is added, and they fill a horizontal list. Shopping
 * items are stored on the activity, and a separate copy backs the vertical list. After that it
 * loads the slide-in and slide-out animations and wires the sticky-header scroll view to handlers
 * built on the activity. State reaches the pager listener, scroll task and handlers through
 * activity fields.
 */
package app.benefit

import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.ApiCallback
import app.contacts.Utils2
import benefit.ui.BannerAdapter
import benefit.ui.CategoryAdapter
import benefit.ui.ShoppingListAdapter
import com.gallario.dailycafe.R
import com.gallario.dailycafe.benefit.ui.ShoppingActivity
import com.gallario.dailycafe.model.BenefitBanner
import com.gallario.dailycafe.model.BenefitShopping
import com.gallario.dailycafe.model.Category
import com.gallario.dailycafe.model.ShoppingListInfoResModel
import retrofit2.Call
import retrofit2.Response
import java.util.Timer
import app.benefit.ShoppingBannerSortComparator
import app.benefit.BannerClickHandler
import app.benefit.ShoppingBannerPageListener
import app.benefit.ShoppingBannerScrollTask
import app.benefit.CategorySortComparator
import app.benefit.CategorySelectHandler
import app.benefit.ShoppingItemClickHandler
import app.benefit.ShoppingHideViewHandler
import app.benefit.ShoppingShowHeaderLambda
import app.benefit.ShoppingMinHeightLambda
import app.benefit.ShoppingHideLambda
import app.benefit.ShoppingShowLambda

class ShoppingListCallback(
    private val activity: ShoppingActivity
): ApiCallback<ShoppingListInfoResModel>(activity) {

    override fun onSuccess(
        call: Call<ShoppingListInfoResModel>,
        response: Response<ShoppingListInfoResModel>,
        data: ShoppingListInfoResModel?
    ) {
        val resModel = data
        super.onSuccess(call, response, resModel)

        if (resModel != null) {
            // filterTo builds a new ArrayList, so the sort below does not reorder
            // resModel.bannerList.
            val bannerList = resModel.bannerList
                .filterTo(ArrayList<BenefitBanner>()) { it.exposeLocation == "1" }
            bannerList.sortWith(ShoppingBannerSortComparator<BenefitBanner>())

            // An empty banner list hides the banner area; the "n/size" text is shown only for two
            // or more banners.
            if (bannerList.size > 0) {
                activity.binding.constraintLayout.visibility = View.VISIBLE
                if (bannerList.size > 1) {
                    activity.binding.textView.visibility = View.VISIBLE
                } else {
                    activity.binding.textView.visibility = View.GONE
                }
                val pager = activity.binding.viewPager
                // BannerClickHandler is cast to a function type from BenefitBanner to Unit, which
                // is the form passed to BannerAdapter.
                val bannerClickListener = BannerClickHandler(activity) as (BenefitBanner) -> Unit
                val size = bannerList.size
                pager.adapter = BannerAdapter(activity, bannerList, bannerClickListener)
                // start in the middle of a large page range so the banners can loop both ways
                pager.setCurrentItem(if (size > 1) 1073741823 - 1073741823 % size else 0, false)
                // Because the start page is a multiple of size, bannerPosition % size is 0 at
                // first. With 3 banners, the page is 1073741823 and the text is "1/3". With 5
                // banners, the page is 1073741820 and the text is "1/5".
                activity.bannerPosition = activity.binding.viewPager.currentItem
                activity.binding.textView.text =
                    "${activity.bannerPosition % bannerList.size + 1}/${bannerList.size}"
                activity.binding.viewPager.registerOnPageChangeCallback(
                    ShoppingBannerPageListener(activity, bannerList))
                if (bannerList.size > 1) {
                    // The task first runs after 5000 ms and repeats every 5000 ms. The timer is
                    // stored in activity.bannerTimer only when there is more than one banner.
                    val timer = Timer()
                    timer.schedule(ShoppingBannerScrollTask(activity), 5000L, 5000L)
                    activity.bannerTimer = timer
                }
            } else {
                activity.binding.constraintLayout.visibility = View.GONE
            }

            val categoryList = resModel.categoryList
            val categoryView = activity.binding.recyclerView
            categoryList.sortWith(CategorySortComparator<Category>())
            categoryView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            // The "전체" entry with id -1 is added after sorting, so it always sits first in the
            // category row.
            categoryList.add(0, Category(-1, "전체", -1, true))
            val categoryClickListener = CategorySelectHandler(categoryList, activity, categoryView)
            categoryView.adapter = CategoryAdapter(activity, categoryList, categoryClickListener)

            val shoppingList = resModel.shoppingList
            activity.shoppingItems = shoppingList
            // bannerItems is its own ArrayList filled from shoppingList, so changing its entries
            // leaves shoppingItems as the full response list.
            val copiedItems = ArrayList<BenefitShopping>()
            activity.bannerItems = copiedItems
            copiedItems.addAll(shoppingList)

            activity.binding.recyclerView2.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            val shoppingView = activity.binding.recyclerView2
            val items = activity.bannerItems as ArrayList<BenefitShopping>
            shoppingView.adapter = ShoppingListAdapter(activity, items, ShoppingItemClickHandler(activity))

            // Both animations are stored on the activity before the scroll view handlers are
            // assigned, so they are already set when any of those handlers first runs.
            activity.slideInAnimation = AnimationUtils.loadAnimation(
                activity, R.anim.drawup
            )

            activity.slideOutAnimation = AnimationUtils.loadAnimation(
                activity, R.anim.drawdown
            )

            Utils2.dpToPx(activity, 44f)

            // The header view and all five handlers are attached to the scroll view only after a
            // non-null response, so a null body leaves the scroll view unconfigured.
            val scrollView = activity.binding.scrollView
            scrollView.header = activity.binding.header.root
            scrollView.freeListener = ShoppingHideViewHandler(activity)
            scrollView.stickListener = ShoppingShowHeaderLambda(activity)
            scrollView.setHeaderHeight = ShoppingMinHeightLambda(activity)
            scrollView.drawDownListener = ShoppingHideLambda(activity)
            scrollView.drawUpListener = ShoppingShowLambda(activity)
        }
    }

    override fun onError(
        call: Call<ShoppingListInfoResModel>,
        response: Response<ShoppingListInfoResModel>
    ) {
        super.onError(call, response)
    }
}
