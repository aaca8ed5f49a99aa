/*
 * Shows a chat room's photos in a ViewPager. onCreate builds ViewPagerTabBinding from
 * activity_image_gallery, attaches ImagePagerAdapter over imageUrls and asks the server for the
 * room's images, which ImageListCallback receives. imageUrls is the one list that the adapter and
 * the title both read, so after it changes the adapter must be notified, or the pager shows stale
 * pages. GalleryPageListener follows page changes, and selectPage writes the position as one-based
 * text.
 */
package com.gallario.dailycafe.chat.ui

import app.ui.listeners.ClickDispatcher
import app.tabs.ViewClickListener
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import app.chat.GalleryPageListener
import app.chat.ImageListCallback
import app.contacts.Utils2
import app.databinding.ViewPagerTabBinding
import app.network.ApiCallback
import app.tabs3.ScreenLockActivity
import com.bumptech.glide.Glide
import com.gallario.dailycafe.R
import com.gallario.dailycafe.model.ResponsePagingModel
import com.gallario.dailycafe.widget.BaseViewPager
import retrofit2.Call

/**
 * The photos of a chat room (room_no), one a page, opened at current_image; the shown one can be
 * saved into Downloads or shared.
 */
class ImageGalleryActivity : ScreenLockActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    @JvmField
    val imageUrls = ArrayList<String>()

    lateinit var pagerAdapter: PagerAdapter
    lateinit var binding: ViewPagerTabBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_image_gallery, null, false) as ConstraintLayout
        // The views are looked up on root rather than on the activity, so this works before
        // setContentView has attached the tree.
        binding = ViewPagerTabBinding(root, root.findViewById<ImageButton>(R.id.btnBack), root.findViewById<ImageButton>(R.id.btnSave),
            root.findViewById<ImageButton>(R.id.btnShare), root.findViewById(R.id.divider), root.findViewById<ConstraintLayout>(R.id.layoutTitle),
            root.findViewById<TextView>(R.id.txtTitle), root.findViewById<BaseViewPager>(R.id.viewPager))
        setContentView(root)
        pagerAdapter = ImagePagerAdapter()
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.addOnPageChangeListener(GalleryPageListener(this))
        binding.actionButton.setOnClickListener(ClickDispatcher(this, 19))
        binding.tabView.setOnClickListener(ViewClickListener(this, 19))
        // isNotEmpty guards a tap that comes before the list arrives; otherwise the pager's
        // currentItem indexes imageUrls directly.
        binding.tabLayout.setOnClickListener {
            if (imageUrls.isNotEmpty()) Utils2.preloadImage(this, imageUrls[binding.viewPager.currentItem])
        }
        val map = LinkedHashMap<String, Any>()
        map["memberNo"] = app.accountHelper.memberNo
        // A missing room_no is sent as an empty string rather than left out of the map.
        map["chattingroomNo"] = intent.getStringExtra("room_no") ?: ""
        enqueueCallQueued(apiCommService.listChattingImages(map) as Call<ResponsePagingModel<*>?>,
            ImageListCallback(this) as ApiCallback<ResponsePagingModel<*>?>, false)
    }

    /** Shows which photo of how many is on screen. */
    fun selectPage(position: Int) {
        // position is zero-based, so the first of 12 photos passes 1 and 12 to format_page_count.
        binding.titleView.text = getString(R.string.format_page_count, position + 1, imageUrls.size)
    }

    inner class ImagePagerAdapter : PagerAdapter() {
        /**
         * Read by the pager on every notifyDataSetChanged; if the list grows without that call,
         * ViewPager throws IllegalStateException when it sees the changed count.
         */
        override fun getCount() = imageUrls.size

        /**
         * instantiateItem returns the page's view itself as the key, so an identity check is
         * enough.
         */
        override fun isViewFromObject(view: View, item: Any) = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = ImageView(container.context)
            // Glide is bound to the activity, so a pending load stops when the activity is
            // destroyed; the image fills in asynchronously after the page is added.
            Glide.with(this@ImageGalleryActivity).load(imageUrls[position]).into(image)
            container.addView(image)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // The key is the ImageView made in instantiateItem, so it can be removed from the
            // container directly.
            container.removeView(item as View)
        }
    }
}
