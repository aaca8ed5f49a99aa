/*
 * Builds one image tab per emoticon category from an API response and adds it to the pager of a
 * CommonWriteActivity. Each tab stores its normal and selected image URLs as view tags, which
 * updateTabTypefaces reads to swap icons on selection. Each tab's EmoticonFragment receives its
 * category number.
 */
package app.emoticon.write

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import app.chat.EmoticonFragment
import app.network.ApiCallback
import com.bumptech.glide.Glide
import com.gallario.dailycafe.R
import app.databinding.TabImgIndicatorBinding
import com.gallario.dailycafe.model.EmoticonCategoryModel
import com.gallario.dailycafe.model.ResponseModel
import retrofit2.Call
import retrofit2.Response

class EmoticonTabsCallback(private val activity: CommonWriteActivity) : ApiCallback<Any>(activity) {

    override fun onSuccess(
        call: Call<Any>,
        response: Response<Any>,
        data: Any?
    ) {
        // Null data or a null list adds no tabs.
        val responseModel = data as ResponseModel<List<EmoticonCategoryModel>>?
        responseModel?.data?.let {
            // A single listener is shared by every tab added in this call.
            val listener = TabListener(activity)

            for (category in it) {
                // Tab
                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Inflated against the tab layout for layout parameters but not attached; addTab
                // places it.
                val tabBinding = TabImgIndicatorBinding.bind(
                    inflater.inflate(R.layout.tab_img_indicator, activity.tabLayout, false)
                )

                // Tab - Layout
                val tabRoot = tabBinding.root

                // 이미지가 교체될 때 사용됨
                tabRoot.setTag(R.id.image_url_normal, category.emoticonCategoryImageUrl)
                tabRoot.setTag(R.id.image_url_selected, category.emoticonCategoryImageUrlOn)

                // Tab - Image
                Glide.with(activity).load(category.emoticonCategoryImageUrl).into(tabBinding.img)

                // Fragment Argument
                val bundle = Bundle().apply {
                    putString("category_no", category.emoticonCategoryNo)
                }

                // Tabs are added in the order the categories arrive, each with its own
                // "category_no" argument.
                activity.addTab(tabRoot, EmoticonFragment::class.java, bundle, listener)
            }
        }
    }
}
