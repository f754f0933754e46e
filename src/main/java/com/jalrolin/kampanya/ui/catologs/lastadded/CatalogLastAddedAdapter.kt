/*
 * Shows paged catalog entries as list rows. The PagingDataAdapter hands each loaded item to its
 * ViewHolder. The ViewHolder loads a rounded image with Glide, sets the badge and favorite icons
 * from the item's viewed state and fills the text fields. DataDiff lets paging updates match rows
 * by id. A row click marks an unviewed item as viewed on the item object itself, rebinds that row
 * and then passes the catalog to the listener.
 */
package com.jalrolin.kampanya.ui.catologs.lastadded

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import com.jalrolin.kampanya.data.response.catalogs.Image
import com.jalrolin.kampanya.ui.catologs.CatalogListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textview.MaterialTextView

class CatalogLastAddedAdapter(val listener:CatalogListener) :
    PagingDataAdapter<CatalogData, CatalogLastAddedAdapter.ViewHolder>(DataDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_catalog_right, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! needs a loaded item at this position, because getItem returns null for a paging
        // placeholder and that would throw.
        holder.bindView(getItem(position)!!, position)
    }

    /**
     * Both checks compare only id, so two items with the same id count as the same row with
     * unchanged contents.
     */
    object DataDiff : DiffUtil.ItemCallback<CatalogData>() {
        override fun areItemsTheSame(oldItem: CatalogData, newItem: CatalogData) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: CatalogData, newItem: CatalogData) =
            oldItem.id == newItem.id
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivFav : AppCompatImageView = itemView.findViewById(R.id.iv_catalog_fav)
        private val badge: AppCompatImageView = itemView.findViewById(R.id.iv_catalog_new_badge)
        private val image: AppCompatImageView = itemView.findViewById(R.id.iv_catalog)
        private val mtvTitle: MaterialTextView = itemView.findViewById(R.id.mtv_catalog_title)
        private val mtvDesc: MaterialTextView = itemView.findViewById(R.id.mtv_catalog_desc)
        private val mtvDate: MaterialTextView = itemView.findViewById(R.id.mtv_catalog_date)
        private val mtvPage: MaterialTextView = itemView.findViewById(R.id.mtv_catalog_page)
        private val ivClock: AppCompatImageView = itemView.findViewById(R.id.iv_catalog_clock)
        fun bindView(catalog: CatalogData, position: Int) {
            val images: List<Image>? = catalog.images
            // A new spinning drawable is made on each bind and shown as the placeholder until
            // Glide delivers the image.
            val progressDrawable = CircularProgressDrawable(itemView.context).apply {
                strokeWidth = 5f
                centerRadius = 30f
                start()
            }
            val img: String?
            if (catalog.showCover == true) {
                image.scaleType = ImageView.ScaleType.FIT_XY
                img = images?.firstOrNull()?.image
            } else {
                image.scaleType = ImageView.ScaleType.CENTER_INSIDE
                img = catalog.categoryImage
            }
            Glide.with(itemView.context)
                .load(img)
                .placeholder(progressDrawable)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(12)
                    )
                ).into(image)
            // Both icons are set on every branch because holders are reused. If not viewed (false
            // or null), the badge shows and the favorite is hidden. If viewed, the badge is hidden
            // and the favorite shows only when isFav is true.
            if(catalog.isViewed==true){
                badge.visibility = View.GONE
                if(catalog.isFav==true){
                    ivFav.visibility = View.VISIBLE
                }else{
                    ivFav.visibility=View.GONE
                }
            }else{
                badge.visibility = View.VISIBLE
                ivFav.visibility=View.GONE
            }
            mtvTitle.text = catalog.categoryName
            mtvDesc.text = catalog.caption
            mtvDate.text = catalog.descriptionText
            // The page count is the number of images, or 0 when the list is null.
            mtvPage.text = itemView.context.getString(R.string.prompt_page_count, images?.size ?: 0)
            // The text and clock colors change only when a color is present; otherwise they stay
            // as they are.
            catalog.descriptionTextColor?.let {
                mtvDate.setTextColor(it)
                ivClock.setColorFilter(it, PorterDuff.Mode.SRC_IN)
            }
            itemView.setOnClickListener {
                // A null isViewed is not marked. Setting the flag on the paged item and calling
                // notifyItemChanged rebinds the row, so the badge hides.
                if (catalog.isViewed==false){
                    getItem(position)?.isViewed=true
                    notifyItemChanged(position)
                }
                listener.onCatalogClicked(catalog)
            }
        }
    }
}
