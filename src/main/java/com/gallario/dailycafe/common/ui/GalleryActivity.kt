/*
 * Lets the member pick device photos. onCreate reads max_count, wires a GridView through
 * ThumbnailClickHandler and a horizontal strip through SelectedAdapter, then loads the photos at
 * once or after the read permission is granted. images holds every photo from MediaStore and
 * selectedImages holds the picks; both adapters read these lists from the activity, so code that
 * changes them must notify the matching adapter and call updateCountView. Taps go to
 * MultiActionClickListener on the grid, ActionClickListener on the strip and ViewClickListener on
 * the done button.
 */
package com.gallario.dailycafe.common.ui

import app.listeners2.ActionClickListener
import app.listeners2.MultiActionClickListener
import app.tabs.ViewClickListener
import android.Manifest
import android.content.ContentUris
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tabs3.ScreenLockActivity
import com.bumptech.glide.Glide
import com.gallario.dailycafe.R
import com.gallario.dailycafe.model.SelcetImageModel

/**
 * Picks up to max_count photos of the device: a grid of every photo, the picks in a strip below.
 * Done hands their file paths back under select_data.
 */
class GalleryActivity : ScreenLockActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * From API 33 photo access needs READ_MEDIA_IMAGES; older releases use
         * READ_EXTERNAL_STORAGE.
         */
        private val READ_PERMISSION =
            if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    }

    /** Every photo of the device, newest first. */
    @JvmField
    val images = ArrayList<SelcetImageModel>()

    /**
     * Kept in pick order; the grid's check mark tests membership with contains, which compares
     * models with equals.
     */
    @JvmField
    val selectedImages = ArrayList<SelcetImageModel>()

    /**
     * Also the value kept when the intent carries no max_count extra.
     */
    @JvmField
    var maxCount = 30

    lateinit var adapter: BaseAdapter
    lateinit var adapterSelected: RecyclerView.Adapter<SelectedAdapter.SelectedViewHolder>
    lateinit var layoutManager: LinearLayoutManager
    private lateinit var countText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        maxCount = intent.getIntExtra("max_count", 30)
        findViewById<TextView>(R.id.txtTitle).setText(R.string.photos)
        countText = findViewById(R.id.txtCount)
        adapter = ThumbnailClickHandler(this)
        findViewById<GridView>(R.id.gridView).adapter = adapter
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapterSelected = SelectedAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerView).let {
            it.layoutManager = layoutManager
            it.adapter = adapterSelected
        }
        // Back closes the picker without a pick.
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<View>(R.id.btnDone).setOnClickListener(ViewClickListener(this, 22))
        // Shows the count before any photo has loaded; with no extra it passes 0 and 30.
        updateCountView()
        // Without the grant, images stays empty until onRequestPermissionsResult loads it.
        if (ContextCompat.checkSelfPermission(this, READ_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            loadImages()
        } else {
            // Request code 2 is the value onRequestPermissionsResult matches on.
            requestPermissions(arrayOf(READ_PERMISSION), 2)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial, or an empty result from an interrupted request, loads nothing and leaves the
        // grid empty; no second request is made.
        if (requestCode == 2 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages()
        }
    }

    private fun loadImages() {
        // Cleared first, so a repeated load does not double the list.
        images.clear()
        val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
        // Queries external images on the main thread, newest DATE_ADDED first; a null cursor skips
        // the loop and leaves images empty, and use closes the cursor.
        contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { cursor ->
            while (cursor.moveToNext()) {
                // Index 0 is _ID and index 1 is DATA, in the order of columns; the content URI is
                // built from the id and the DATA path is stored beside it.
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))
                images.add(SelcetImageModel(uri.toString(), cursor.getString(1)))
            }
        }
        // Refreshes the grid only; selectedImages and the strip are left untouched.
        adapter.notifyDataSetChanged()
    }

    fun updateCountView() {
        // For example, 3 picks with a limit of 30 pass 3 and 30 to format_gallery_count.
        countText.text = getString(R.string.format_gallery_count, selectedImages.size, maxCount)
    }

    /** The grid of every photo; a tap picks a photo or lets it go. */
    class ThumbnailClickHandler(@JvmField val activity: GalleryActivity) : BaseAdapter() {
        companion object {
            const val CLICK_FLAG = 0
        }

        /**
         * Reads the activity's list on each call, so notifyDataSetChanged after a change to images
         * is enough to redraw the grid.
         */
        override fun getCount() = activity.images.size

        override fun getItem(position: Int) = activity.images[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses convertView when the grid offers one, so one view shows several positions
            // over time and every field below is reset on each call.
            val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.chat_gallery_item, parent, false)
            val model = activity.images[position]
            Glide.with(activity).load(model.ImageUri).into(view.findViewById<ImageView>(R.id.img))
            // Set on every call, because a reused view would otherwise keep the check state of the
            // photo it showed before.
            view.findViewById<View>(R.id.check).isSelected = activity.selectedImages.contains(model)
            // A new listener carrying this position's model replaces the one the reused view held.
            view.setOnClickListener(MultiActionClickListener(this, model, 3))
            return view
        }
    }

    /** The strip of picks; a tap lets a pick go. */
    class SelectedAdapter(private val activity: GalleryActivity) : RecyclerView.Adapter<SelectedAdapter.SelectedViewHolder>() {
        class SelectedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            companion object {
                const val VIEW_TYPE = 0
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SelectedViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_gallery_selected_item, parent, false))

        override fun getItemCount() = activity.selectedImages.size

        override fun onBindViewHolder(holder: SelectedViewHolder, position: Int) {
            // itemView is cast to ImageView, so the root of chat_gallery_selected_item has to be
            // an ImageView.
            Glide.with(activity).load(activity.selectedImages[position].ImageUri).into(holder.itemView as ImageView)
            // Set again at each bind, replacing the listener from the holder's previous item.
            holder.itemView.setOnClickListener(ActionClickListener(holder, activity, this, 2))
        }
    }
}
