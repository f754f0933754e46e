/*
 * Shows catalogs as RecyclerView rows, binding each CatalogData to an inflated row whose cover or
 * category picture Glide loads. Assigning the catalogs property redraws the whole list. The inner
 * ViewHolder reads the adapter's listener, showDeleteIcon and catalogs, so each row either offers
 * a remove button or shows 'new' and favorite markers. Tapping a row first marks it viewed in the
 * current list and redraws that row, then hands the item to the listener.
 */
package com.jalrolin.kampanya.ui.catologs

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textview.MaterialTextView

/**
 * The catalogs list may start as null, and showDeleteIcon chooses between remove-button rows and
 * badge rows for the whole adapter.
 */
class CatalogListAdapter(
    catalogs: List<CatalogData>? = null,
    val listener: CatalogListener,
    val showDeleteIcon: Boolean = false
) :
    RecyclerView.Adapter<CatalogListAdapter.ViewHolder>() {

    var catalogs: List<CatalogData>? = catalogs
        set(value) {
            field = value
            // Every row is rebound because no difference between the old and new lists is
            // computed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_catalog_right, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This is only called for positions below getItemCount, which returns 0 while catalogs is
        // null.
        holder.bindView(catalogs!![position], position)
    }

    override fun getItemCount(): Int {
        return catalogs?.size ?: 0
    }

    //region INNER CLASSES
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivFav = itemView.findViewById<AppCompatImageView>(R.id.iv_catalog_fav)
        private val badge = itemView.findViewById<AppCompatImageView>(R.id.iv_catalog_new_badge)
        private val image = itemView.findViewById<AppCompatImageView>(R.id.iv_catalog)
        private val imageMarket = itemView.findViewById<AppCompatImageView>(R.id.iv_catalog_market)
        private val mtvTitle = itemView.findViewById<MaterialTextView>(R.id.mtv_catalog_title)
        private val mtvDesc = itemView.findViewById<MaterialTextView>(R.id.mtv_catalog_desc)
        private val mtvDate = itemView.findViewById<MaterialTextView>(R.id.mtv_catalog_date)
        private val mtvPage = itemView.findViewById<MaterialTextView>(R.id.mtv_catalog_page)
        private val btnRmv = itemView.findViewById<AppCompatImageButton>(R.id.btn_remove_from_list)
        private val ivClock = itemView.findViewById<AppCompatImageView>(R.id.iv_catalog_clock)

        /**
         * The position passed here is captured by the row's click handler, which uses it later to
         * update and redraw this row.
         */
        fun bindView(catalog: CatalogData, position: Int) {
            val images = catalog.images
            // A fresh spinner is built on every bind and stays as the placeholder until Glide
            // finishes loading the picture.
            val circularProgressDrawable =
                CircularProgressDrawable(itemView.context).apply {
                    strokeWidth = 5f
                    centerRadius = 30f
                    start()
                }
            // A showCover of false or null falls to the category picture. Only one of the two
            // image views is visible at a time, and INVISIBLE keeps the hidden one's space in the
            // layout.
            if (catalog.showCover == true) {
                images?.firstOrNull()?.image.let { imgUrl ->
                    imageMarket.visibility = View.INVISIBLE
                    image.visibility = View.VISIBLE
                    Glide.with(itemView.context)
                        .load(imgUrl)
                        .placeholder(circularProgressDrawable)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(12)))
                        .into(image)
                }
            } else {
                catalog.categoryImage.let { imgUrl ->
                    image.visibility = View.INVISIBLE
                    imageMarket.visibility = View.VISIBLE
                    Glide.with(itemView.context)
                        .load(imgUrl)
                        .placeholder(circularProgressDrawable)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(12)))
                        .into(imageMarket)
                }
            }
            // In delete mode the badge and favorite icon are not touched here, so they keep
            // whatever visibility the layout or an earlier binding gave them.
            if (showDeleteIcon) {
                btnRmv.visibility = View.VISIBLE
                btnRmv.setOnClickListener {
                    // The remove button does nothing unless the listener also implements
                    // CatalogListenerWithDelete.
                    if (listener is CatalogListenerWithDelete) {
                        listener.onDeleteCatalogClicked(catalog)
                    }
                }
            } else {
                // if the user has viewed the catalog previously, hide the 'new' badge
                if (catalog.isViewed == true) {
                    badge.visibility = View.GONE
                    // if the catalog is marked as a favorite, show the favorite icon
                    if (catalog.isFav == true) {
                        ivFav.visibility = View.VISIBLE
                    } else {
                        ivFav.visibility = View.GONE
                    }
                } else {
                    badge.visibility = View.VISIBLE
                    ivFav.visibility = View.GONE
                }
            }
            // set text colors
            catalog.descriptionTextColor?.let { mtvDate.setTextColor(it) }
            // SRC_IN tints the clock icon in the same colour as the date text, so both match.
            catalog.descriptionTextColor
                ?.let { ivClock.setColorFilter(it, PorterDuff.Mode.SRC_IN) }
            // title
            mtvTitle.text = catalog.categoryName
            // description
            mtvDesc.text = catalog.caption
            // catalog starting date
            mtvDate.text = catalog.descriptionText
            // number of pages
            mtvPage.text =
                itemView.context.getString(R.string.prompt_page_count, images?.size ?: 0)
            // For example, the first tap on an unviewed item at position 3 sets
            // catalogs[3].isViewed to true. It then calls notifyItemChanged(3), and the rebind
            // hides the 'new' badge. Later taps skip straight to the listener.
            itemView.setOnClickListener {
                // mark this catalog as 'viewed'
                if (catalog.isViewed != true) {
                    catalogs?.get(position)?.isViewed = true
                    notifyItemChanged(position)
                }
                listener.onCatalogClicked(catalog)
            }
        }
    }
    //endregion

}
